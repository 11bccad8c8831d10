/*
 * Casts each item to OrderStudyGradeInfo, so the adapter must hold only grades; the selected flag
 * is applied to the name view on every bind, which resets recycled rows.
 */
package pa

import android.view.View
import android.widget.TextView
import com.soltador.lib.coremodel.data.bean.OrderStudyGradeInfo
import com.soltador.module.course.R
import r1.ItemHolder

/** One study grade; a chosen grade shows selected. */
class StudyGradeViewHolder(view: View) : ItemHolder(view) {
    override fun bind(item: Any) {
        val grade = item as OrderStudyGradeInfo
        val name = itemView.findViewById<TextView>(R.id.mTvName)
        name.text = grade.name
        name.isSelected = grade.selected
    }
}
