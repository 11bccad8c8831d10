/*
 * Shows a single "view all N lessons" label for a column, where N is ColumnInfo.getLesson() and 0
 * when the item is null.
 */
package app.course.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.module.course.R;

import app.city.BaseHolder;

/**
 * 课程结束 查看更多总课时 ViewHolder
 */
public final class CourseEndMoreHolder extends BaseHolder {

    public CourseEndMoreHolder(View itemView) {
                super(itemView);
            }

    /**
     * For a lesson count of 12 the text reads 查看全部12课时.
     */
    public void bind(ColumnInfo item) {
        ((TextView) itemView.findViewById(R.id.mTvCourseEndMore))
                .setText("查看全部" + (item != null ? item.getLesson() : 0) + "课时");
    }

    /**
     * Returns false, so long presses go unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
