/*
 * Fills one page of a sticker category's grid, starting at offset into the category's sticker
 * list. Each cell shows a thumbnail that Glide loads from the URL StickerUrlResolver builds from
 * the sticker's category and name, and its description label is hidden. Cells are recycled through
 * a view holder stored in the view's tag.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.soltador.lib.common.R.id
import com.soltador.lib.common.R.layout
import com.soltador.lib.common.data.StickerCategory
import com.soltador.lib.common.data.StickerItem
import com.soltador.lib.common.view.widget.EmojiPanelView
import kotlin.math.min
import sticker.StickerUrlResolver

class StickerAdapter(
    private var context: Context?,
    private var category: StickerCategory?,
    private var offset: Int
) : BaseAdapter() {

    /**
     * Caches the cell's child views so recycled cells skip the findViewById lookups.
     */
    class StickerViewHolder {
        var thumbImage: ImageView? = null
        var descLabel: TextView? = null
    }

    override fun getCount(): Int {
        val count = category?.stickers?.size ?: 0
        // The count is the stickers left after offset, capped at the page size. For example, 25
        // stickers, offset 16 and page size 8 give min(9, 8) = 8.
        return min(count - offset, EmojiPanelView.getPageSize())
    }

    override fun getItem(position: Int): Any? {
        return category?.stickers?.get(offset + position)
    }

    override fun getItemId(position: Int): Long {
        return (offset + position).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        val viewHolder: StickerViewHolder
        if (view == null) {
            view = View.inflate(context, layout.nim_sticker_picker_view, null)
            viewHolder = StickerViewHolder()
            viewHolder.thumbImage = view.findViewById<View>(id.sticker_thumb_image) as ImageView
            viewHolder.descLabel = view.findViewById<View>(id.sticker_desc_label) as TextView
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as StickerViewHolder
        }

        val itemIndex = offset + position
        // Past the end of the list, the cell is returned without binding a sticker.
        if (category?.stickers!!.size <= itemIndex) {
            return view
        }

        val sticker: StickerItem? = category?.stickers?.get(itemIndex)

        if (sticker != null) {
            var thumbFileUrl: String? = StickerUrlResolver.resolveUrl(sticker.category, sticker.name)
            Glide.with(context!!)
                    .load(thumbFileUrl!!)
                    .into(viewHolder.thumbImage!!)

            viewHolder.descLabel?.visibility = View.GONE
        }
        return view
    }

}
