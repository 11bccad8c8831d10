/*
 * Binds one tab of a popularity group strip: the group name, shortened when long, and a selected
 * style for the row at the selected position. The caller passes the selected index and the list
 * size. Each row uses them to choose its style and to decide whether to draw its end line.
 */
package app.home.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.city.BaseHolder;
import app.util.ViewUtils;
import app.util.ResourceUtils;
import com.soltador.lib.coremodel.data.bean.PopularityGroupInfo;
import com.victor.screen.match.library.R;

public final class PopularityGroupHolder extends BaseHolder {
    public PopularityGroupHolder(View itemView) {
        super(itemView);
    }

    public final void bind(PopularityGroupInfo data, int mSelectedPos, int size) {
        String groupName = data == null ? null : data.getGroupingName();
        // Names longer than five characters keep the first three characters, then "...", then
        // everything from index 4. For example, "ABCDEFG" shows as "ABC...EFG", and the character
        // at index 3 does not appear.
        if ((groupName == null ? 0 : groupName.length()) > 5) {
            StringBuilder stringBuilder = new StringBuilder();
            String str = data == null ? null : data.getGroupingName();
            stringBuilder.append(str == null ? null : str.substring(0, 3));
            stringBuilder.append("...");
            String str2 = data == null ? null : data.getGroupingName();
            stringBuilder.append(str2 == null ? null : str2.substring(4));
            itemView.<TextView>findViewById(R.id.mTvTeacherName).setText(stringBuilder.toString());
        } else {
            itemView.<TextView>findViewById(R.id.mTvTeacherName).setText(data == null ? null : data.getGroupingName());
        }
        // Both branches set the indicator, bold and size explicitly, because a recycled row may
        // carry the other state. Selected rows get the indicator, bold text and dp_32; other rows
        // get an invisible indicator, regular text and dp_28.
        if (getBindingAdapterPosition() == mSelectedPos) {
            ViewUtils.INSTANCE.show(itemView.<ImageView>findViewById(R.id.mIvIndicator));
            itemView.<TextView>findViewById(R.id.mTvTeacherName).getPaint().setFakeBoldText(true);
            itemView.<TextView>findViewById(R.id.mTvTeacherName).setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.INSTANCE.getDimension(R.dimen.dp_32));
        } else {
            ViewUtils.INSTANCE.makeInvisible(itemView.<ImageView>findViewById(R.id.mIvIndicator));
            itemView.<TextView>findViewById(R.id.mTvTeacherName).getPaint().setFakeBoldText(false);
            itemView.<TextView>findViewById(R.id.mTvTeacherName).setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.INSTANCE.getDimension(R.dimen.dp_28));
        }

        // Only the last row, at size - 1, hides its end divider; every other row shows it.
        if (getBindingAdapterPosition() == size - 1) {
            ViewUtils.INSTANCE.hide(itemView.<View>findViewById(R.id.mLineEnd));
        } else {
            ViewUtils.INSTANCE.show(itemView.<View>findViewById(R.id.mLineEnd));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
