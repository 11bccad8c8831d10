/*
 * Binds one rating comment from a CommentInfo: avatar, name, HTML content with its color tags
 * stripped, a date, and an optional nested list of images. The images arrive as one JSON string
 * that is parsed into a list of URLs. That list is shown through a new
 * CourseScoreImageListAdapter, which gets this holder's item click listener and its adapter
 * position. When the string is empty, the image list is hidden instead.
 */
package app.course.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.CommentInfo;
import com.soltador.module.course.R;

import adapter.BaseListAdapter;
import app.city.BaseHolder;
import course.adapter.CourseScoreImageListAdapter;
import app.support.JsonUtils;
import app.util.CourseFormatter;
import app.util.DateUtils;
import app.util.ImageUtils;
import app.util.ViewUtils;

/**
 * 评论 ViewHolder
 */
public final class CommentHolder extends BaseHolder {

    public CommentHolder(View itemView) {
                super(itemView);
            }

    public void bind(CommentInfo item) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(),
                (ShapedImageView) itemView.findViewById(R.id.mCivScoreAvatar),
                item != null ? item.getVirHeadImg() : null,
                com.soltador.lib.common.R.mipmap.ic_avatar_place_holder);
        ((TextView) itemView.findViewById(R.id.mTvScoreName)).setText(item != null ? item.getName() : null);
        ((TextView) itemView.findViewById(R.id.mTvScoreContent)).setText(Html.fromHtml(
                CourseFormatter.INSTANCE.stripColorTags(item != null && item.getMarkContent() != null ? item.getMarkContent() : "")
        ));
        ((TextView) itemView.findViewById(R.id.mTvScoreTime)).setText(
                DateUtils.INSTANCE.formatTimestamp(item != null ? item.getCreateAt() : 0L, "yyyy-MM-dd"));
        Context context = itemView.getContext();
        // A new adapter is built on every bind. It receives the binding position as an int read
        // now, so the value is not updated if the row later moves.
        BaseListAdapter<String, RecyclerView.ViewHolder> adapter = new CourseScoreImageListAdapter(context,
                getItemClickListener(), getBindingAdapterPosition());
        // A null item and a null images field both become the empty string, which takes the hide
        // branch below.
        String images = item != null ? item.getImgs() != null ? item.getImgs() : "" : "";
        if (TextUtils.isEmpty(images)) {
            // This branch does not detach or clear the adapter, so the list is only hidden, not
            // emptied.
            ViewUtils.INSTANCE.hide((RecyclerView) itemView.findViewById(R.id.mRvEvaluateImage));
        } else {
            ViewUtils.INSTANCE.show((RecyclerView) itemView.findViewById(R.id.mRvEvaluateImage));
            // Each URL string in the parsed JSON list becomes one image item; a list of two URLs
            // gives two images.
            adapter.addAll(JsonUtils.INSTANCE.parseStringList(images));
            ((RecyclerView) itemView.findViewById(R.id.mRvEvaluateImage)).setAdapter(adapter);
        }
    }

    /**
     * Long presses are not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
