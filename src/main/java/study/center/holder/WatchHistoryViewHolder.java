/*
 * Binds one WatchHistoryInfo into a row that shows only a poster and a title. The poster is the
 * centre image of the cover extend info, with the horizontal placeholder mipmap passed as the
 * error image, and the title is the content name.
 */
package study.center.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CoverUrlExtendInfo;
import com.soltador.lib.coremodel.data.bean.WatchHistoryInfo;
import com.soltador.module.study.center.R;

import app.city.BaseHolder;
import app.util.ImageUtils;

public final class WatchHistoryViewHolder extends BaseHolder {

   public WatchHistoryViewHolder(View itemView) {
      super(itemView);
   }

   /**
    * Returning false leaves long presses unconsumed.
    */
   @Override
   public boolean onLongClick(View v) {
      return false;
   }

   public final void bind(WatchHistoryInfo bean) {
      // A null bean or null cover info passes a null URL to loadUrlWithError, and a null bean also
      // leaves the title text null.
      CoverUrlExtendInfo coverUrlExtendVo = bean == null ? null : bean.getCoverUrlExtendVo();
      ImageUtils.Companion
         .getLazyInstance()
         .loadUrlWithError(itemView.getContext(),
            (ShapedImageView) itemView
               .findViewById(R.id.mIvPoster),
            coverUrlExtendVo == null ? null : coverUrlExtendVo.getCentre(),
            com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
      ((TextView) itemView
         .findViewById(R.id.mTvTitle))
         .setText(bean == null ? null : bean.getContentName());
   }
}
