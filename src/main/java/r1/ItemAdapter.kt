package r1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The list's ItemAdapter, set on the RecyclerView the first time it is asked for. */
fun RecyclerView.adapter(): ItemAdapter {
    (adapter as? ItemAdapter)?.let { return it }
    return ItemAdapter().also { adapter = it }
}

/** A row that shows one item of an ItemAdapter. */
abstract class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)
}

/**
 * A plain list: every row is made from the registered layout by the registered holder factory,
 * and a tap on a row reports (adapter, item, row view, position).
 */
class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
    private var layoutId = 0
    private var factory: ((View) -> ItemHolder)? = null
    private var onItemClick: ((ItemAdapter, Any, View, Int) -> Unit)? = null
    private val items = ArrayList<Any>()

    fun register(layoutId: Int, factory: (View) -> ItemHolder): ItemAdapter {
        this.layoutId = layoutId
        this.factory = factory
        return this
    }

    fun setOnItemClick(listener: (ItemAdapter, Any, View, Int) -> Unit) {
        onItemClick = listener
    }

    fun getItems(): List<Any> = items

    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = factory!!(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(this, items[position], view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(items[position])
}
