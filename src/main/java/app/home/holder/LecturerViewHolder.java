/*
 * Binds a lecturer search or list row: the avatar image, the lecturer name with the keyword
 * coloured, and the lecturer's label. bindLecturer works only from its arguments and keeps no
 * state.
 */
package app.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.module.home.R;

import app.city.BaseHolder;
import app.util.ImageUtils;
import app.util.ResourceUtils;
import app.util.SpanUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LecturerViewHolder extends BaseHolder {
  public LecturerViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView,"itemView");
  }

  /**
   * keyword may be null. The name and the keyword are both turned into non-null strings before the
   * highlighting call.
   */
  public final void bindLecturer(LecturerInfo data,String keyword) {
    ImageUtils lazyInstance = ImageUtils.Companion.getLazyInstance();
    Context context = this.itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context,"itemView.context");
    String url = null;
    lazyInstance.loadUrlWithError(context, (ShapedImageView) this.itemView.findViewById(R.id.mCivAvatar), data != null ? data.getCoverUrl() : null, com.soltador.lib.common.R.mipmap.ic_avatar_place_holder);
    SpanUtils spanUtils = SpanUtils.INSTANCE;
    TextView textView = (TextView) this.itemView.findViewById(R.id.lecturerName);
    // Matches of the keyword inside the name are drawn in this fixed colour by
    // SpanUtils.setColoredText.
    int color = ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_EB4F3A);
    // A null data or a null name gives "", so setColoredText always receives a string.
    String lecturerName = "";
    if(data != null) {
      String lecturerName2 = data.getLecturerName();
      if(lecturerName2 != null) {
        lecturerName = lecturerName2;
      }
    }
    // A null keyword becomes "", so the name is shown without forcing a match.
    String keywordText = keyword == null ? "" : keyword;
    spanUtils.setColoredText(textView, color, lecturerName, keywordText);
    ((TextView) this.itemView.findViewById(R.id.mTvLecturerLabel)).setText(data != null ? data.getLecturerLabel() : url);
  }

  /**
   * Returning false leaves the long press unconsumed.
   */
  @Override
  public boolean onLongClick(View v) {
    Intrinsics.checkNotNullParameter(v,"v");
    return false;
  }
}
