package com.calritia.app.bsafe.modules.screen.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of items of type T, which it owns. setAll replaces the list,
 * addAllToBottom appends a page.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>(), BindableAdapter<T> {

    @JvmField
    protected val items: MutableList<T> = mutableListOf()

    fun getItems(): List<T> = items

    override fun getItemCount(): Int = items.size

    fun setAll(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addAllToBottom(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun setData(items: List<T>?) = setAll(items.orEmpty())

    protected fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
