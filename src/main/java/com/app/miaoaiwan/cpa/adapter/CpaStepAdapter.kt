/*
 * Shows a task's steps either as list rows or, with card set, as full-size pages inside a
 * ViewPager2. Each item shows its position out of the total, the step text and the step image.
 * Taps on perform and extend go to the OperateListener. In list mode, extend asks for the card
 * dialog at that position. In card mode, it moves to the next card or, on the last card, asks to
 * leave. mStepListener lets the detail screen redraw every instance when the task state changes.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.woochen.common_config.util.GlideUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.fragment.PreviewStepDialogFragment

/**
 * Steps of a CPA task: in the detail list (card = false) or as full cards in the step dialog.
 */
class CpaStepAdapter(
    private val context: Context,
    private val steps: List<CpaDetailBean.Step>,
    private val packageName: String,
    private val card: Boolean
) : RecyclerView.Adapter<CpaStepAdapter.Holder>() {

    /**
     * Every callback has an empty default, so an implementer overrides only the ones its mode
     * uses.
     */
    interface OperateListener {
        fun showExtendDialog(adapterPosition: Int) {}
        fun performView(packageName: String) {}
        fun toDesPage(position: Int) {}
        fun exitExtend() {}
    }

    interface StepListener {
        fun notifyDataChange()
    }

    var operateListener: OperateListener? = null
    /**
     * One fixed object per adapter, so the same instance can be registered with the detail screen
     * and later removed again.
     */
    val mStepListener = object : StepListener {
        override fun notifyDataChange() = notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cpa_step, parent, false)
        /**
         * ViewPager2 requires pages that fill it, so card pages get MATCH_PARENT both ways; list
         * rows keep the layout's own params.
         */
        if (card) view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun getItemCount() = steps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val step = steps[position]
        val v = holder.itemView
        // For example, the third of five steps shows "3/5".
        v.findViewById<TextView>(R.id.tv_step_index).text = "${position + 1}/${steps.size}"
        v.findViewById<TextView>(R.id.tv_step_text).text = step.text
        v.findViewById<ImageView>(R.id.iv_step_image).apply {
            GlideUtil.load(context, step.image, this)
            // Only list rows open the preview on an image tap, and the adapter position is read at
            // tap time.
            if (!card) setOnClickListener { PreviewStepDialogFragment.newInstance(holder.adapterPosition, steps, "", 0, packageName).show(context) }
        }
        v.findViewById<View>(R.id.tv_step_perform).setOnClickListener { operateListener?.performView(packageName) }
        v.findViewById<TextView>(R.id.tv_step_extend).apply {
            setText(if (card) R.string.cpa_step_next else R.string.cpa_step_extend)
            setOnClickListener {
                // Read at tap time. For example, in card mode with 4 steps, position 2 calls
                // toDesPage(3) and position 3 calls exitExtend.
                val pos = holder.adapterPosition
                if (!card) operateListener?.showExtendDialog(pos)
                else if (pos + 1 < steps.size) operateListener?.toDesPage(pos + 1)
                else operateListener?.exitExtend()
            }
        }
    }
}
