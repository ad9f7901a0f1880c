/*
 * Inflates one fixed layout through data binding for every view type. On bind, it recovers the
 * binding from the item view as B, lets the subclass fill it from the item, then applies pending
 * bindings at once.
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

/** Rows of one data-binding layout whose binding is B. */
abstract class SimpleDataBindingAdapter<M, B : ViewDataBinding>(
    val mContext: Context,
    private val layout: Int,
    diffCallback: DiffUtil.ItemCallback<M>
) : ListAdapter<M, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The binding is null when the item view carries no binding.
     */
    protected abstract fun onBindItem(binding: B?, item: M?, holder: RecyclerView.ViewHolder?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(mContext), layout, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to B is not checked here, so layout must be a layout whose generated binding
        // class is B.
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        onBindItem(binding, getItem(position), holder)
        // Applies the subclass's variable changes now rather than on the next frame.
        binding?.executePendingBindings()
    }
}
