/*
 * Holds a private copy of the rows and gives RecyclerView one holder per row. The subclass
 * inflates the binding in createViewHolder, and onBindViewHolder passes that binding, with the
 * item at the position, to bindViewHolder. No rows appear until setItems is called.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items, one binding per row: subclasses create the row
 * binding and fill it for an item.
 */
abstract class BaseListAdapter<VB : VDB, VDB : ViewDataBinding, T> :
    RecyclerView.Adapter<BaseListAdapter.BindingHolder<VB>>() {

    private val items = ArrayList<T>()

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindViewHolder(binding: VDB, item: T, position: Int)

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter. Every row
     * is redrawn, with no change animation.
     */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    fun getAt(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(createViewHolder(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        bindViewHolder(holder.binding, items[position], position)
    }

    class BindingHolder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
