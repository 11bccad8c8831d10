/*
 * Fills a teacher row. The cover image is loaded from coverUrl, with a placeholder used on error,
 * and the name and introduction go into their TextViews. lecturerLabel becomes a set of label
 * views in the FlowLayout. bindLabels can run again on a recycled row because both of its paths
 * clear the FlowLayout first.
 */
package app.home.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.city.BaseHolder
import app.util.ImageUtils
import com.soltador.lib.common.view.widget.FlowLayout
import com.soltador.lib.common.view.widget.ShapedImageView
import com.soltador.lib.coremodel.data.bean.TeacherInfo
import com.soltador.module.home.R
import com.soltador.lib.common.R as CommonR

class TeacherInfoViewHolder(itemView: View) : BaseHolder(itemView) {

    fun bindTeacher(teacherInfo: TeacherInfo?, belong: String?) {
        ImageUtils.instance.loadUrlWithError(itemView.context,itemView.findViewById<ShapedImageView>(R.id.mIvPoster),teacherInfo?.coverUrl,CommonR.mipmap.img_placeholder_horizontal)
        itemView.findViewById<TextView>(R.id.mTvLecturerName).text = teacherInfo?.lecturerName
        itemView.findViewById<TextView>(R.id.mTvBriefIntroduction).text = teacherInfo?.briefIntroduction
        bindLabels(teacherInfo?.lecturerLabel?:"")
    }

    fun bindLabels(lecturerLabel: String) {
        // An empty label string clears the labels from an earlier bind and returns.
        if (TextUtils.isEmpty(lecturerLabel)) {
            itemView.findViewById<FlowLayout>(R.id.mFlLabel).removeAllViews()
            return
        }

        // Each piece of lecturerLabel split on ';' becomes one inflated cell; for example "A;B;"
        // gives three cells, the last with empty text, and a string with no ';' gives a single
        // cell.
        val flLabelSource = ArrayList<TextView>()
        val inflater = LayoutInflater.from(itemView.context)
        var inflate: TextView?

        itemView.findViewById<FlowLayout>(R.id.mFlLabel).removeAllViews()

        if (lecturerLabel.contains(";")) {
            for (s in lecturerLabel.split(";")) {
                // Inflating with a null parent leaves the cell unattached; it reaches the
                // FlowLayout only through setViews below.
                inflate = inflater?.inflate(R.layout.fl_search_tutor_label_cell, null) as TextView
                inflate.text = s
                flLabelSource.add(inflate)
            }
        } else {
            inflate = inflater?.inflate(R.layout.fl_search_tutor_label_cell, null) as TextView
            inflate.text = lecturerLabel
            flLabelSource.add(inflate)
        }

        itemView.findViewById<FlowLayout>(R.id.mFlLabel).setViews(flLabelSource)
    }

    override fun onLongClick(v: View): Boolean {
        return false
    }
}
