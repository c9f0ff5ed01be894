/*
 * Inflates a real movie-circle row and fills its description view with old text, as a reused row
 * would have. It then binds a circle parsed with Gson whose description is an empty string. The
 * title must show the circle's title, and the description view must become GONE.
 */
package com.ss.android.ugc.live.movie.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ss.android.ugc.live.movie.model.MovieCircle;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A row of the movie circles list shows the circle's title, and hides the description line of a
 * circle that has none instead of keeping a recycled row's text.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieCircleViewHolderTest {
    @Test
    public void circleWithoutDescriptionShowsTitleAndHidesDescription() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // attachToRoot is false, so the row gets layout params from the parent without being added
        // to it.
        View row = LayoutInflater.from(app).inflate(R.layout.item_movie_circle, parent, false);
        MovieCircleViewHolder holder = new MovieCircleViewHolder(row);
        TextView desc = (TextView) row.findViewById(R.id.zj);
        desc.setText("left from the last circle");

        // The description is present but empty, which must count as having none.
        MovieCircle circle = new Gson().fromJson("{\"id\":7,\"title\":\"Classics\",\"description\":\"\"}", MovieCircle.class);
        holder.bind(circle, 0);

        TextView title = (TextView) row.findViewById(R.id.zi);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Classics", title.getText().toString());
        // GONE rather than INVISIBLE, so the line takes no space in the row.
        assertEquals(View.GONE, desc.getVisibility());
    }
}
