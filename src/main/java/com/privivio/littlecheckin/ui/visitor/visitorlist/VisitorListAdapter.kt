/*
 * Holds the day's SignInOut records and binds each to an item_visitor row. When there are no
 * records and an empty view has been set, the adapter reports a single placeholder row. That row's
 * FrameLayout takes the empty view at bind time. setNewData and setEmptyView each refresh the
 * whole list, since either can change the row count.
 */
package com.privivio.littlecheckin.ui.visitor.visitorlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privivio.littlecheckin.R
import com.privivio.littlecheckin.data.signinout.SignInOut

/**
 * The visitor rows of the day (name, purpose). With no rows the empty view is shown in their
 * place; a row click goes to the item click listener with its position.
 */
class VisitorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(adapter: VisitorListAdapter, view: View, position: Int)
    }

    var data: List<SignInOut> = emptyList()
        private set
    private var emptyView: View? = null
    private var onItemClickListener: OnItemClickListener? = null

    fun setEmptyView(view: View) {
        emptyView = view
        // The row count can switch between 0 and 1 when the empty view appears, so the whole list
        // is refreshed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setNewData(items: List<SignInOut>?) {
        // A null list is treated as empty, which shows the empty view if one is set.
        data = items ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * With no data: 1 placeholder row if an empty view is set, otherwise 0. With 3 records: 3.
     */
    override fun getItemCount() = if (data.isEmpty() && emptyView != null) 1 else data.size

    /**
     * Only the placeholder row exists while data is empty, so every position then is the empty
     * type.
     */
    override fun getItemViewType(position: Int) = if (data.isEmpty()) TYPE_EMPTY else TYPE_VISITOR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EMPTY) {
            // A plain FrameLayout wraps the empty view so the same view can be moved into
            // whichever holder is bound.
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(frame) {}
        }
        return VisitorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_visitor, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is VisitorViewHolder) {
            val frame = holder.itemView as FrameLayout
            frame.removeAllViews()
            // A view can have only one parent, so it is detached from any earlier frame before
            // being added. Adding it while still attached would throw.
            emptyView?.let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it) }
            return
        }
        val signInOut = data[position]
        holder.textViewName.text = signInOut.name
        holder.textViewPurpose.text = signInOut.visitPurpose
        holder.itemView.setOnClickListener { view ->
            val adapterPosition = holder.adapterPosition
            // NO_POSITION means the row is being removed or rebound, so the click is ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, view, adapterPosition)
            }
        }
    }

    class VisitorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewName: TextView = view.findViewById(R.id.textViewName)
        val textViewPurpose: TextView = view.findViewById(R.id.textViewPurpose)
    }

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_VISITOR = 1
    }
}
