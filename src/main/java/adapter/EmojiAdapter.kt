/*
 * Supplies one page of the emoji grid. Cells from startIndex onward show emoji drawables from
 * EmojiManager. A delete cell sits at EmojiPanelView's delete index or right after the last emoji,
 * whichever comes first.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import app.util.EmojiManager
import com.soltador.lib.common.R.id
import com.soltador.lib.common.R.layout
import com.soltador.lib.common.R.mipmap
import com.soltador.lib.common.view.widget.EmojiPanelView
import kotlin.math.min

/**
 * 表情apater
 */

class EmojiAdapter internal constructor(
    internal var context: Context?,
    internal var startIndex: Int
) : BaseAdapter() {


    override fun getCount(): Int {
        // The count is the emojis left plus one delete cell, capped at a full page. For example,
        // 30 emojis, startIndex 27 and delete index 20 give min(4, 21) = 4 cells.
        return min(
            EmojiManager.getEmojiCount() - startIndex + 1,
            EmojiPanelView.getDeleteIndex() + 1
        )
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return (startIndex + position).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val convertView: View?
        val emojiIv: ImageView
        var resId = 0

        // A new cell is inflated on every call, and convertView is not reused.
        convertView = View.inflate(context, layout.nim_emoji_item, null)
        emojiIv = convertView
            .findViewById(id.imgEmoji)
        val emojiCount = EmojiManager.getEmojiCount()
        val index = startIndex + position
        // In the 4-cell example, position 3 maps to index 30, which equals emojiCount, so it gets
        // the delete icon.
        if (position == EmojiPanelView.getDeleteIndex() || index == emojiCount) {
            resId = mipmap.nim_emoji_del
            emojiIv.setBackgroundResource(resId)
        } else if (index < emojiCount) {
            val d = EmojiManager.getEmojiDrawable(context!!, index)
            emojiIv.setBackgroundDrawable(d)
        }
        return convertView
    }
}
