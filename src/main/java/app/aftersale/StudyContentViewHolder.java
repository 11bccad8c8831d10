/*
 * Shows one study-content string as the row's only text. The string is passed straight to the
 * view.
 */
package app.aftersale;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;

import com.soltador.module.shopping.cart.R;

import org.jetbrains.annotations.NotNull;

/**
 * 学习内容
 */
public final class StudyContentViewHolder extends BaseHolder {

    public StudyContentViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    public final void bind(String studyContent) {
        ((TextView) itemView.findViewById(R.id.mTvStudyContent)).setText(studyContent);
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(@NotNull View v) {
        return false;
    }
}
