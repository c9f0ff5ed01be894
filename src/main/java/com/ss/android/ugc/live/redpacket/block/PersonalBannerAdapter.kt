/*
 * setList swaps the banner list and makes the pager rebuild every page, because getItemPosition
 * answers POSITION_NONE. Each page is a plain ImageView made in instantiateItem and is its own key
 * object, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.ss.android.ugc.live.redpacket.block

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.model.PolarisTab
import com.ss.android.ugc.core.utils.ImageUtil

/**
 * Banner pages of the red packet page. With two or more banners the pager loops (the count is
 * Int.MAX_VALUE and positions wrap); a tap opens the banner's page.
 */
class PersonalBannerAdapter(private val context: Context, private val inflater: LayoutInflater) : PagerAdapter() {
    private var banners: List<PolarisTab.Banner> = emptyList()

    fun setList(list: List<PolarisTab.Banner>?) {
        banners = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * With one banner the count is 1 and nothing loops; with none it is 0, so the pager asks for
     * no page and the modulo below never divides by zero.
     */
    override fun getCount(): Int = if (banners.size > 1) Int.MAX_VALUE else banners.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The position wraps onto the list: with 3 banners, position 7 shows banners[1].
        val banner = banners[position % banners.size]
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageUtil.loadImage(imageView, banner.imageUrl)
        imageView.setOnClickListener {
            if (!banner.url.isNullOrEmpty()) Polaris.startPolaris(context, banner.url, true)
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
