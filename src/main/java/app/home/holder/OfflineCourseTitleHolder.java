/*
 * Sets the given string as the offline course section title; a null string clears the text.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import app.city.BaseHolder;
import com.soltador.module.home.R;

public final class OfflineCourseTitleHolder extends BaseHolder {
    public OfflineCourseTitleHolder(View itemView) {
        super(itemView);
    }

    public final void bind(String data) {
        itemView.<TextView>findViewById(R.id.mTvOfflineCourseTitle).setText(data);
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
