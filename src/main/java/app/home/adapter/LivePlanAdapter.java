/*
 * Each bind rebuilds the day row from scratch: it inflates one cell per shown session, gives each
 * cell the id of its status cell and wires the click handlers. Whether a day is expanded comes
 * only from plan.isExpand(), which this adapter never changes. The listener has to flip that flag
 * and rebind the row for the "more" toggle to take effect.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.HotLiveInfo;
import com.soltador.lib.coremodel.data.bean.LivePlanInfo;
import com.soltador.module.home.R;

import java.util.List;

import adapter.BaseListAdapter;
import app.util.ImageUtils;
import app.util.ResourceUtils;

/**
 * The live schedule: one row per day with its sessions, the first COLLAPSED_COUNT of them until
 * the day is expanded. A session reports its click with the id of its status cell, its index in
 * the day as position and the day's position as id; the day's "more" reports the day's position.
 */
public final class LivePlanAdapter extends BaseListAdapter<LivePlanInfo, RecyclerView.ViewHolder> {

    /**
     * Example: a day with 5 sessions shows 3 while collapsed.
     */
    public static final int COLLAPSED_COUNT = 3;

    /** Session status 0 not started, 1 live, 2 paused, 3 over: the cell id of each. */
    private static final int[] STATE_CELLS = {R.id.mClLivePlanNotStartedCell, R.id.mClLivePlanLivingCell,
            R.id.mClLivePlanLivePauseCell, R.id.mClLivePlanLiveOver};

    public LivePlanAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflateView(R.layout.rv_live_plan_cell, parent)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, LivePlanInfo plan, final int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.mTvLivePlanDate)).setText(plan != null ? plan.getDate() : null);
        // A null plan or null room list means 0 sessions. Then no cells are built and "more" is
        // hidden.
        List<HotLiveInfo> rooms = plan != null ? plan.getLiveRooms() : null;
        int size = rooms != null ? rooms.size() : 0;
        boolean expand = plan != null && plan.isExpand();
        // Example: 5 sessions show 3 collapsed and 5 expanded; 2 sessions show 2 either way.
        int shown = expand ? size : Math.min(size, COLLAPSED_COUNT);

        LinearLayout container = row.findViewById(R.id.mLlLivePlanRooms);
        // Recycled rows still hold the previous day's cells, which would otherwise pile up.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(row.getContext());
        String[] states = ResourceUtils.getStringArray(R.array.home_live_plan_states);
        for (int i = 0; i < shown; i++) {
            HotLiveInfo room = rooms.get(i);
            View cell = inflater.inflate(R.layout.rv_live_plan_room_cell, container, false);
            // An out-of-range status such as -1 or 7 is treated as 0 (not started). The same index
            // picks both the cell id and the label from home_live_plan_states.
            int status = room.getStatus() >= 0 && room.getStatus() < STATE_CELLS.length ? room.getStatus() : 0;
            // Cells with the same status share an id, so the listener reads the status from
            // v.getId().
            cell.setId(STATE_CELLS[status]);
            ((TextView) cell.findViewById(R.id.mTvLivePlanName)).setText(room.getName());
            List<String> teachers = room.getTeacherNames();
            ((TextView) cell.findViewById(R.id.mTvLivePlanTeacher)).setText(teachers != null ? TextUtils.join("、", teachers) : null);
            ((TextView) cell.findViewById(R.id.mTvLivePlanState)).setText(states[status]);
            ImageUtils.Companion.getLazyInstance().loadUrlWithError(row.getContext(), (ShapedImageView) cell.findViewById(R.id.mIvLivePlanCover),
                    room.getImgUrl(), com.soltador.lib.common.R.mipmap.img_placeholder_horizontal);
            // The loop index is copied into a final so the lambda can capture it.
            final int roomIndex = i;
            cell.setOnClickListener(v -> {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(null, v, roomIndex, position);
                }
            });
            container.addView(cell);
        }

        TextView more = row.findViewById(R.id.mTvLivePlanMore);
        // The toggle appears only above COLLAPSED_COUNT, so a day with exactly 3 sessions has
        // none.
        more.setVisibility(size > COLLAPSED_COUNT ? View.VISIBLE : View.GONE);
        more.setText(expand ? R.string.home_live_plan_less : R.string.home_live_plan_more);
        more.setOnClickListener(v -> {
            if (getItemClickListener() != null) {
                // The day's position is passed as both position and id. The listener tells this
                // apart from a session click by the view's id.
                getItemClickListener().onItemClick(null, v, position, position);
            }
        });
    }
}
