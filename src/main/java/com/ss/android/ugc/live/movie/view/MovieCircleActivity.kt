package com.ss.android.ugc.live.movie.view

import android.os.Bundle
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.livelite.R

/**
 * Host of the movie circle list ("//film_circle_list"): the fragment shows its own title bar,
 * whose back button closes this screen.
 */
class MovieCircleActivity : DiAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_host)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, MovieCircleFragment.inst(true))
                    .commitAllowingStateLoss()
        }
    }
}
