/*
 * Shows one golden-sentence label from a FlagHolder and renders its selection state. A flagged
 * item gets a tinted background and a checked icon. An unflagged or null item gets a neutral
 * background and the normal icon.
 */
package app.course.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.module.course.R;

import app.city.BaseHolder;
import model.FlagHolder;
import app.util.ResourceUtils;

/**
 * 金句
 */
public final class GoldenSentenceHolder extends BaseHolder {

  public GoldenSentenceHolder(View itemView) {
    super(itemView);
  }

  public void bind(FlagHolder item) {
    ((TextView) itemView.findViewById(R.id.mTvGoldenSentence)).setText(item != null ? item.getLabel() : null);
    // A null item counts as not flagged.
    final boolean isFlag = item != null && item.isFlag();
    // Both branches set the background and the icon, so a recycled row never keeps the previous
    // item's selection look.
    if (isFlag) {
      ((ConstraintLayout) itemView.findViewById(R.id.mClGoldenSentence)).setBackgroundColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_FDEDEB));
      ((ImageView) itemView.findViewById(R.id.mIvCheck)).setImageResource(com.soltador.lib.common.R.mipmap.ic_shopping_checked);
    } else {
      ((ConstraintLayout) itemView.findViewById(R.id.mClGoldenSentence)).setBackgroundColor(ResourceUtils.INSTANCE.getColor(com.soltador.lib.common.R.color.color_F9F9F9));
      ((ImageView) itemView.findViewById(R.id.mIvCheck)).setImageResource(com.soltador.lib.common.R.mipmap.ic_shopping_normal);
    }
  }

  @Override
  public boolean onLongClick(View v) {
    return false;
  }
}
