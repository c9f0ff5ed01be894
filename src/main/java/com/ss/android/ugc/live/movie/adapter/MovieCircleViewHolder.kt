/*
 * Fills one movie-circle row in a list and reports it to analytics. Each bind call sets the cover
 * avatar, shows the title and description only when they are non-empty, and logs a show event. It
 * also sets a click listener that logs a click event and routes to "//movie_item" with the
 * circle's id. The views are bound once in init, so every later bind can use them.
 */
package com.ss.android.ugc.live.movie.adapter

import com.ss.android.ugc.livelite.R

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bytedance.router.Router
import com.ss.android.ugc.core.utils.ImageLoader
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.movie.model.MovieCircle

class MovieCircleViewHolder(itemView: View) : BaseViewHolder<MovieCircle>(itemView) {

    private var item: MovieCircle? = null

    @BindView(R.id.image)
    lateinit var cover: HSImageView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.desc)
    lateinit var desc: TextView

    init {
        // Fills the lateinit view fields; if bind ran before this, reading them would throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, itemView)
    }

    /**
     * When flag is true it submits "movie_module_show", and when false "movie_module_click"; both
     * events carry the circle's id and title as module_id and module_name.
     */
    fun mocShowOrClick(it: MovieCircle, flag: Boolean){
        V3Utils.newEvent().put("event_page", "movie_class").put("module_type", "class")
            .put("module_id", it.id).put("module_name", it.title)
            .submit(if (flag) "movie_module_show" else "movie_module_click")
    }

    override fun bind(data: MovieCircle?, position: Int) {
        data?.let {
            item = it
            ImageLoader.bindAvatar(cover, it.avatar)
            // A null or empty title sets the view to GONE, so it takes no space and the stale text
            // from a recycled row is never seen.
            if (!TextUtils.isEmpty(it.title)) {
                title.visibility = View.VISIBLE
                title.text = it.title
            } else {
                title.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.desc)) {
                desc.visibility = View.VISIBLE
                desc.text = it.desc
            } else {
                desc.visibility = View.GONE
            }

            // The show event fires on every bind, so a row that is bound again while scrolling
            // logs again.
            mocShowOrClick(it, true)
        }

        // The listener captures this call's data and replaces any listener from an earlier bind;
        // when data is null, a click does nothing.
        val action: (View) -> Unit = {
            data?.let {
                mocShowOrClick(it, false)

                Router.buildRoute(itemView.context, "//movie_item")
                    .withParam("extra_key_id", it.id).open()
            }
        }
        itemView?.setOnClickListener(action)

    }

}
