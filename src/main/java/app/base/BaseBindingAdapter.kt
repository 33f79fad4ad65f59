/*
 * Generic list adapter: subclasses say how to inflate a row binding and how to fill it. The
 * adapter keeps the submitted items, counts them and hands each bound holder its item by position.
 */
package app.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list of [T], each row inflated through [createBinding] and filled by
 * [onBind].
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<VB>>() {

    private var items: List<T> = emptyList()

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun onBind(binding: VB, item: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        // A copy, so later edits to the list passed in do not change what the adapter shows until
        // the next submit.
        items = list.toList()
        // No diff is done, so each submit rebinds every row.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        onBind(holder.binding, items[position], position)
    }

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
