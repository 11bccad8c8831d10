/*
 * Shows one exercise in a header row and the answers to it in the rows below. The exercise comes
 * from setExerciseInfo rather than from the list, so the caller sets it before the header is
 * bound. The answers are the list items, looked up with the header count taken off the row
 * position.
 */
package course.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.AnswerInfo;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.course.holder.AnswerHolder;
import app.course.holder.ExerciseHolder;

/**
 * 课程练习：题目在表头，其下为学员的回答
 */
public final class PracticeAdapter extends BaseListAdapter<AnswerInfo, RecyclerView.ViewHolder> {

    /**
     * Held apart from the answer list; null until setExerciseInfo is called.
     */
    private ExerciseInfo exerciseInfo;

    public PracticeAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    public void setExerciseInfo(ExerciseInfo exerciseInfo) {
        this.exerciseInfo = exerciseInfo;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ExerciseHolder(inflateView(R.layout.rv_course_practise_header_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new AnswerHolder(inflateView(R.layout.rv_course_practise_content_cell, parent));
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, AnswerInfo item, int position) {
        ExerciseHolder holder = (ExerciseHolder) viewHolder;
        // Clicks on the exercise header reach the adapter's listener; answer rows get no listener.
        holder.setItemClickListener(getItemClickListener());
        // The answer item passed in is not used; the header shows exerciseInfo, or null if it was
        // never set.
        holder.bind(exerciseInfo);
    }

    // Rows below the header hold the answers, so the row position is shifted by the header.
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, AnswerInfo item, int position) {
        ((AnswerHolder) viewHolder).bind(getItem(position - headerCount));
    }
}
