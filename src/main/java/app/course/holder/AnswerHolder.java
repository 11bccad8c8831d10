/*
 * Fills one answer row from an AnswerInfo: the avatar, the user name, the answer text and a
 * formatted creation time. Each field falls back to null, or to zero for the time, when the item
 * is null, and long presses are left to other handlers.
 */
package app.course.holder;

import android.view.View;
import android.widget.TextView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.AnswerInfo;
import com.soltador.module.course.R;

import app.city.BaseHolder;
import app.util.DateUtils;
import app.util.ImageUtils;

/**
 * 回答 ViewHolder
 */
public final class AnswerHolder extends BaseHolder {

    public AnswerHolder(View itemView) {
                super(itemView);
            }

    public void bind(AnswerInfo item) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mCivAvatar), item != null ? item.getHeadImg() : null,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder);
        ((TextView) itemView.findViewById(R.id.mTvName)).setText(item != null ? item.getUserName() : null);
        ((TextView) itemView.findViewById(R.id.mTvAnswer)).setText(item != null ? item.getAnswer() : null);
        // A null item or a null creation time is formatted as timestamp 0, so the time view is
        // always given text and never keeps a recycled row's value.
        Long createTime = item != null ? item.getCreateTime() : null;
        ((TextView) itemView.findViewById(R.id.mTvTime)).setText(DateUtils.INSTANCE.formatTimestamp(createTime != null ? createTime : 0L, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Returning false means the long press is not consumed here.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
