/*
 * Fills the course outline list from ColumnInfo items. Each row shows the content name and a
 * duration in whole minutes, and toggles the playing, trial and last-play markers. The playing
 * marker compares each item with playingMaterialId. The setter does not notify, so callers must
 * rebind rows to see a change. No header holders are built, since createHeaderViewHolder returns
 * null.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.module.course.R;

import java.math.BigDecimal;

import app.city.BaseHolder;
import app.util.ViewUtils;
import kotlin.text.StringsKt;

/**
 * Flat course outline: one row per column, the playing one marked; the trial tag on rows that can
 * be watched before buying (trial flag 0 and goods type 2).
 */
public final class ColumnListAdapter extends BaseListAdapter<ColumnInfo, RecyclerView.ViewHolder> {

    public String playingMaterialId;

    public ColumnListAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    public final void setPlayingMaterialId(String playingMaterialId) {
        this.playingMaterialId = playingMaterialId;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(inflateView(R.layout.rv_course_group_content_cell, parent));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ColumnInfo item, int position) {
        ((BaseHolder) holder).setItemClickListener(getItemClickListener());
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.mTvContentName)).setText(item != null ? item.getContentName() : null);
        // seconds, shown in whole minutes, at least one
        String materialDes = item != null ? item.getMaterialDes() : null;
        // materialDes is parsed as a decimal count of seconds; text that is not a number gives
        // null and so a duration of 0.
        BigDecimal seconds = materialDes != null ? StringsKt.toBigDecimalOrNull(materialDes) : null;
        // longValue drops the fraction: "125.9" becomes 125 seconds, shown as 125 / 60 = 2
        // minutes; anything under 60, including 0, shows 1 minute.
        long duration = seconds != null ? seconds.longValue() : 0L;
        ((TextView) row.findViewById(R.id.mTvDuration)).setText(duration < 60 ? "1分钟" : (duration / 60) + "分钟");
        // TextUtils.equals treats two nulls as equal, so with no playing id set, a row whose
        // material id is null is also marked playing.
        boolean playing = item != null && TextUtils.equals(playingMaterialId, item.getMaterialId());
        if (playing) {
            ViewUtils.INSTANCE.show(row.findViewById(R.id.mTvPlaying));
        } else {
            ViewUtils.INSTANCE.hide(row.findViewById(R.id.mTvPlaying));
        }
        // Both codes must match, trial flag 0 and goods type 2; Integer.equals keeps a null flag
        // or type from matching.
        boolean trial = item != null && Integer.valueOf(0).equals(item.getFragmentTrialFlag())
                && Integer.valueOf(2).equals(item.getGoodsType());
        if (trial) {
            ViewUtils.INSTANCE.show(row.findViewById(R.id.mTvTry));
        } else {
            ViewUtils.INSTANCE.hide(row.findViewById(R.id.mTvTry));
        }
        // The last-play marker is hidden on every row.
        ViewUtils.INSTANCE.hide(row.findViewById(R.id.mTvLastPlay));
    }
}
