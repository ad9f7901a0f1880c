/*
 * Inflates each row's layout through data binding, choosing the layout by view type. Each holder
 * only wraps the binding's root. On bind, the binding is found again from the item view and
 * handed, with the item, to the subclass, and pending bindings are then applied at once.
 */
package com.app.miaoaiwan.home.dialog.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Rows of several data-binding layouts, one per view type. */
abstract class MultiTypeDataBindingAdapter<M>(val mContext: Context, diffCallback: DiffUtil.ItemCallback<M>) :
    ListAdapter<M, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Unless a subclass overrides getItemViewType, RecyclerView passes 0 for every row.
     */
    protected abstract fun getLayoutResId(viewType: Int): Int

    protected abstract fun onBindItem(binding: ViewDataBinding?, item: M?, holder: RecyclerView.ViewHolder?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(mContext), getLayoutResId(viewType), parent, false)
        // An anonymous holder is enough because the binding is looked up from itemView on bind and
        // never stored.
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getBinding returns null for a view that has no binding, which is why onBindItem takes a
        // nullable binding.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        onBindItem(binding, getItem(position), holder)
        // Applies the variables the subclass just set during this bind, so the row is not drawn
        // with the previous item's values until the next frame.
        binding?.executePendingBindings()
    }
}
