package com.ss.android.ugc.live.movie.view

import android.os.Bundle
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.livelite.R

/**
 * Host of one movie circle's movies ("//movie_item"): the circle id comes as the
 * "extra_key_id" extra that MovieCircleViewHolder puts.
 */
class MovieItemActivity : DiAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_host)
        if (savedInstanceState == null) {
            val circleId = intent.getLongExtra("extra_key_id", 0)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, MovieItemFragment.inst(circleId))
                    .commitAllowingStateLoss()
        }
    }
}
