/*
 * Binds an OrderGiftsInfo in an ItemAdapter row, and the cast means the adapter must hold only
 * gifts. The check box is set from the gift's selected flag on each bind, so a recycled row never
 * keeps another gift's check state.
 */
package pa

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageUtils
import com.soltador.lib.coremodel.data.bean.OrderGiftsInfo
import com.soltador.module.course.R
import r1.ItemHolder

/** One gift of the order: its check box (the chosen gift), picture and name. */
class FreeGiftViewHolder(view: View) : ItemHolder(view) {
    override fun bind(item: Any) {
        val gift = item as OrderGiftsInfo
        itemView.findViewById<CheckBox>(R.id.mChkCheck).isChecked = gift.selected
        ImageUtils.get().loadUrl(itemView.context, itemView.findViewById<ImageView>(R.id.mIvPoster), gift.giftsImg)
        itemView.findViewById<TextView>(R.id.mTvContentName).text = gift.giftsName
    }
}
