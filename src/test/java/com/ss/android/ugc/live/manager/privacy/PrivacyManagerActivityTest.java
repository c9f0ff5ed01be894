package com.ss.android.ugc.live.manager.privacy;

import android.widget.CheckedTextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class PrivacyManagerActivityTest {

    @Test
    public void blocksOfTheScreenOpenedInTheAppShowTheSignedInUser() {
        User signedIn = new User();
        signedIn.setAllowShowLocation(false);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(signedIn);

        PrivacyManagerActivity activity = Robolectric.buildActivity(PrivacyManagerActivity.class).setup().get();

        // The location block got its user center from the app graph: a user who hides the location
        // sees the "hide" switch on.
        CheckedTextView hideLocation = activity.findViewById(R.id.j7);
        assertTrue(hideLocation.isChecked());
        // Each switch on the page says what its check means.
        CheckedTextView findByContacts = activity.findViewById(R.id.j4);
        assertEquals(Arrays.asList("Let friends find me by phone contacts", "Hide my location"),
                Arrays.asList(findByContacts.getText().toString(), hideLocation.getText().toString()));
    }
}
