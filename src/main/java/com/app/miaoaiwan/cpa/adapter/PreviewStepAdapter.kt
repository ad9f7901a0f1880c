/*
 * Pages through a task's step images: each page is a new ImageView that GlideUtil fills from the
 * step's image address, added full size to the pager container and removed again in destroyItem.
 * Taps go to the one listener set by setOnItemClickListener, with the page index captured when
 * that page was built.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.woochen.common_config.util.GlideUtil
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

/** Full-screen step images; a tap on an image reports its position. */
class PreviewStepAdapter(private val context: Context, private val steps: List<CpaDetailBean.Step>) : PagerAdapter() {
    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    /**
     * Null until set, so taps made before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getCount() = steps.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so a page matches its view
     * only by identity.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        GlideUtil.load(context, steps[position].image, image)
        image.setOnClickListener { listener?.onClick(position) }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
