/*
 * Binds a teacher row: the cover, a title made of the lecturer name and optional HTML content, and
 * the lecturer labels joined with a bar. onClick passes taps to the item click listener that
 * BaseHolder holds, with a position shifted down by one.
 */
package app.home.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.TeacherInfo;
import com.soltador.module.home.R;

import app.city.BaseHolder;
import app.util.ImageUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TeacherViewHolder extends BaseHolder {
  public TeacherViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView,"itemView");
  }

  /**
   * Overrides BaseHolder's click handling. If no item click listener is set, the tap does nothing.
   */
  @Override
  public void onClick(View view) {
    Intrinsics.checkNotNullParameter(view,"view");
    AdapterView.OnItemClickListener getItemClickListener = getItemClickListener();
    if (getItemClickListener != null) {
      // The reported position is the binding adapter position minus one, so position 3 is reported
      // as 2. The parent is null and the id is 0.
      getItemClickListener.onItemClick(null, view, getBindingAdapterPosition() - 1, 0);
    }
  }

  public final void bindTeacher(TeacherInfo data) {
    ImageUtils mUtils = ImageUtils.Companion.getLazyInstance();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context,"itemView.context");
    mUtils.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mIvPoster), data != null ? data.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);

    // Empty or null content shows only the lecturer name. A null data also takes this branch and
    // clears the title.
    if (TextUtils.isEmpty(data != null ? data.getContent() : null)) {
      ((TextView) this.itemView.findViewById(R.id.mTvContentName)).setText(data != null ? data.getLecturerName() : null);
    } else {
      TextView textView = (TextView) this.itemView.findViewById(R.id.mTvContentName);
      StringBuilder sb = new StringBuilder();
      sb.append(data != null ? data.getLecturerName() : null);
      sb.append('：');
      // Html.fromHtml parses the content, and appending it as an Object stores only its toString.
      // Markup is reduced to plain text, and any spans are dropped.
      sb.append((Object) Html.fromHtml(data != null ? data.getContent() : null));
      textView.setText(sb.toString());
    }
    // label parts separated by ';' are shown separated by '|', without a trailing one
    String lecturerLabel = data != null ? data.getLecturerLabel() : null;
    // Each ';' becomes '|'. A null label gives "" on the next line.
    String str = lecturerLabel != null ? StringsKt.replace(lecturerLabel, ";", "|", false) : null;
    str = str != null ? str : "";
    // Only one trailing bar is removed: "A;B;" becomes "A|B", while "A;;" becomes "A|".
    if (StringsKt.endsWith(str, "|", false)) {
      str = str.substring(0, StringsKt.getLastIndex(str));
      Intrinsics.checkNotNullExpressionValue(str,"this as java.lang.String…ing(startIndex, endIndex)");
    }
    ((TextView) this.itemView.findViewById(R.id.mTvLecturerName)).setText(str);
  }

  @Override
  public boolean onLongClick(View v) {
    Intrinsics.checkNotNullParameter(v,"v");
    return false;
  }
}
