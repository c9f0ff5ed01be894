/*
 * Shows the list of movie circles in a RecyclerView with pull-to-refresh and an optional title
 * bar. The inst factory stores two flags in the arguments. onCreateView inflates the layout and
 * binds the view fields. onViewCreated then calls setupViews, which applies the title flag, gets
 * the list view model, attaches the adapter, sends each list the view model emits to the adapter,
 * and starts loading. onSetAsPrimaryFragment logs a tab-enter event and uses firstEnter so that
 * only the first entry of a default tab counts as "default".
 */
package com.ss.android.ugc.live.movie.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout
import com.ss.android.ugc.core.di.activity.DiFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.main.fragment.PrimaryFragment
import com.ss.android.ugc.live.movie.adapter.MovieCircleAdapter
import com.ss.android.ugc.live.movie.vm.MovieCircleListViewModel
import com.ss.android.ugc.livelite.R

class MovieCircleFragment() : DiFragment(), PrimaryFragment {

    companion object {
        @JvmStatic
        fun inst(withTitle: Boolean,fromDefault: Boolean = false): MovieCircleFragment {
            return MovieCircleFragment().apply {
                val data = Bundle().apply {
                    putBoolean("with_title", withTitle)
                    putBoolean("default_tab",fromDefault)
                }
                arguments = data
            }
        }
    }

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: I18nSwipeRefreshLayout
    @BindView(R.id.titlebar)
    lateinit var titleLayout: View
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    lateinit var circleAdapter: MovieCircleAdapter

    /**
     * Stays true until the first onSetAsPrimaryFragment call, so that only the first entry can be
     * reported as "default".
     */
    private var firstEnter = true

    private lateinit var listViewModel: MovieCircleListViewModel

    @OnClick(R.id.back)
    fun onClickBack() {
        activity?.onBackPressed()
    }

    override fun onUnsetAsPrimaryFragment() {
        // nothing
    }

    override fun onSetAsPrimaryFragment() {
        var enterType = "click"
        // Both missing arguments and a missing key read as false.
        val fromDefault = arguments?.getBoolean("default_tab", false) ?: false

        // With fromDefault true, the first call logs "default" and every later call logs "click";
        // with fromDefault false, every call logs "click".
        if (fromDefault && firstEnter){
            enterType = "default"
        }
        V3Utils.newEvent().put("enter_type",enterType).put("tab_name","movie").submit("top_tab_enter")
        // Cleared after every call, whatever enter type was logged.
        firstEnter = false
    }

    private fun setupViews() {
        arguments?.let {
            // A missing key defaults to true, so the title bar shows; if arguments is null, the
            // whole block is skipped and the title text is never set.
            val withTitle = it.getBoolean("with_title", true)
            titleLayout.visibility = if (!withTitle) View.GONE else View.VISIBLE
            title.setText(R.string.a78)
        }

        // The view model is scoped to this fragment, so it lives as long as the fragment does, not
        // just its view.
        listViewModel = ViewModelProviders.of(this, viewModelFactory).get(MovieCircleListViewModel::class.java)
        recyclerView.layoutManager = SSLinearLayoutManager(activity)
        recyclerView.adapter = circleAdapter
        // The observer is tied to this fragment's lifecycle, and each emitted list replaces the
        // adapter's data through setData.
        listViewModel.getMovieCircleListData().observe(this, android.arch.lifecycle.Observer { circleAdapter.setData(it) })
        // Starts loading in the view model; the results reach the adapter only through the
        // observer registered above.
        listViewModel.start()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews needs the fields that ButterKnife bound during onCreateView, so it runs here,
        // after inflation.
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fh, container, false).apply {
            // Binds the annotated fields and the back-button click to the inflated root; this must
            // happen before setupViews reads them.
            ButterKnife.bind(this@MovieCircleFragment, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
