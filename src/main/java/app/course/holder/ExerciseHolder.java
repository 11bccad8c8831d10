/*
 * Binds an exercise row with a title, an expandable subject text and an expand/collapse button. A
 * runnable posted after bind shows the button only when the laid-out subject exceeds two lines. A
 * click on the button toggles the ExpandableTextView and then relabels the button from the view's
 * new collapsed state.
 */
package app.course.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ExpandableTextView;
import com.soltador.lib.coremodel.data.bean.ExerciseInfo;
import com.soltador.module.course.R;

import app.city.ItemClickViewHolder;
import app.util.ViewUtils;

/**
 * 作业 ViewHolder
 */
public final class ExerciseHolder extends ItemClickViewHolder {

  public ExerciseHolder(View itemView) {
                super(itemView);
            }

  /**
   * The holder sets itself as the button's click listener on every bind, so clicks arrive in
   * onClick below.
   */
  public void bind(ExerciseInfo item) {
    ((TextView) itemView.findViewById(R.id.mTvTitle)).setText(item != null ? item.getTitle() : null);
    ((ExpandableTextView) itemView.findViewById(R.id.mTvSubject)).setText(item != null ? item.getSubject() : null);
    // The expand button is shown only when the subject runs past two lines. The line count
    // exists once the text is laid out, so it is read after this layout pass.
    itemView.post(() -> {
    if (((ExpandableTextView) itemView.findViewById(R.id.mTvSubject)).getLineCount() > 2) {
      ViewUtils.INSTANCE.show((TextView) itemView.findViewById(R.id.mTvExpand));
        } else {
      ViewUtils.INSTANCE.hide((TextView) itemView.findViewById(R.id.mTvExpand));
    }
    });
    ((TextView) itemView.findViewById(R.id.mTvExpand)).setOnClickListener(this);
    }

  @Override
  public void onClick(View v) {
    // The base click handling runs first; the expand button is then handled here as well.
    super.onClick(v);
    // A null view gives a null id, which skips the toggle.
    Integer id = v != null ? v.getId() : null;
    if (id != null && id == R.id.mTvExpand) {
      ((ExpandableTextView) itemView.findViewById(R.id.mTvSubject)).toggle();
      // The label is picked after toggle(), so it matches the new state: collapsed shows 展开 and
      // expanded shows 收起.
      if (((ExpandableTextView) itemView.findViewById(R.id.mTvSubject)).isCollapsed()) {
        ((TextView) itemView.findViewById(R.id.mTvExpand)).setText("展开");
        } else {
        ((TextView) itemView.findViewById(R.id.mTvExpand)).setText("收起");
        }
        }
        }
    }
