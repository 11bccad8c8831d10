/*
 * Holds an item view that gets no data: bind ignores its LearningInfo, and long presses are left
 * unconsumed.
 */
package study.center.holder;

import android.view.View;

import com.soltador.lib.coremodel.data.bean.LearningInfo;

import app.city.BaseHolder;

public final class PlaceholderViewHolder extends BaseHolder {

   public PlaceholderViewHolder(View itemView) {
      super(itemView);
   }

   @Override
   public boolean onLongClick(View v) {
      return false;
   }

   public final void bind(LearningInfo bean) {
   }
}
