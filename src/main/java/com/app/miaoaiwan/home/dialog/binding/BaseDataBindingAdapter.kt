/*
 * Serves as a base ListAdapter for data-binding rows. Subclasses pick a layout for each view type
 * and fill a binding, while this class inflates the rows and forwards click, long-click and
 * touch-down events. The binding is not stored in the holder. onCreateViewHolder attaches it to
 * the row's root view, and onBindViewHolder finds it again through DataBindingUtil.getBinding
 * before it calls onBindItem. List changes go through submitList, which diffs the lists with the
 * given DiffUtil.ItemCallback.
 */
package com.app.miaoaiwan.home.dialog.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingAdapter<M, B : ViewDataBinding>(mContext: Context, diffCallback: DiffUtil.ItemCallback<M>) :
    ListAdapter<M, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Used to build the LayoutInflater; only subclasses may replace it.
     */
    var mContext = mContext
        protected set
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    private var mOnItemTouchListener: OnItemTouchListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(v: View, position: Int)
    }

    interface OnItemTouchListener {
        fun onItemTouch(v: View, event: MotionEvent)
    }

    protected abstract fun getLayoutResId(viewType: Int): Int
    protected abstract fun onBindItem(binding: B, item: M, holder: RecyclerView.ViewHolder)


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        mOnItemLongClickListener = onItemLongClickListener
    }

    fun setOnItemTouchListener(onItemTouchListener: OnItemTouchListener?) {
        mOnItemTouchListener = onItemTouchListener
    }

    override fun submitList(list: List<M>?) {
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(mContext),
            getLayoutResId(viewType), parent, false
        )
        // The holder keeps no binding field, because DataBindingUtil has already tied the binding
        // to this root view, where onBindViewHolder looks it up.
        val holder = BaseBindingViewHolder(binding.getRoot())
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, not when the holder is created,
                    // so it follows inserts and moves. It can be RecyclerView.NO_POSITION while
                    // the row is being removed.
                    val position: Int = holder.getAdapterPosition()
                    mOnItemClickListener!!.onItemClick(v, position)
                }
            }
        })
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (mOnItemLongClickListener != null) {
                    val position: Int = holder.getAdapterPosition()
                    mOnItemLongClickListener!!.onItemLongClick(v, position)
                    // The long click is consumed only when a listener exists, which stops a normal
                    // click from also firing after it.
                    return true
                }
                return false
            }
        })
        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (mOnItemTouchListener != null) {
                        mOnItemTouchListener!!.onItemTouch(v, event)
                    }
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // handling above still runs. Only ACTION_DOWN is forwarded.
                return false
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView: View = holder.itemView
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView)
        // The cast to B is unchecked, so the layout from getLayoutResId must generate binding type
        // B.
        onBindItem(binding as B, getItem(position), holder)
        // Applies the new values at once instead of on the next frame, so a recycled row never
        // draws with the previous item's data.
        binding?.executePendingBindings()
    }

    class BaseBindingViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
