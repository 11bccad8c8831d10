/*
 * Shows a course outline as collapsible sections. Each top-level ColumnInfo in columns becomes a
 * section with a header and a footer, plus one lesson cell per entry of its getColumnVos list
 * while its expand flag is set. The expansion state lives on the ColumnInfo objects themselves.
 * The expand and collapse methods therefore change the flag first, then ask SectionedAdapter
 * either to animate that one section or to redraw every section. Item binding compares each
 * lesson's material id with playingMaterialId and lastPlayMaterialId to mark the lesson now
 * playing and the one last played; otherwise it decides whether the trial label shows. The setters
 * only store values and trigger no refresh.
 */
package course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.common.view.widget.MusicIndicator;
import com.soltador.lib.coremodel.data.bean.ColumnInfo;
import com.soltador.module.course.R;

import app.sections.SectionViewHolder;
import app.sections.SectionedAdapter;
import app.util.TextViewDrawableUtils;
import app.util.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 章节适配器
 */
public final class ColumnExpandableAdapter extends SectionedAdapter {

    /**
     * When greater than zero, getSectionCount returns this value instead of columns.size(). It
     * must then not exceed the list size, because header and item binding index columns by section
     * position and List.get throws past the end.
     */
    public int fixedGroupCount;
    /**
     * Top-level groups, each carrying its child lessons in getColumnVos and its own expand flag; a
     * null list gives zero sections.
     */
    public List<ColumnInfo> columns;
    /**
     * Context handed to TextViewDrawableUtils when setting the duration icon.
     */
    public Context context2;
    /**
     * Compared with TextUtils.equals, so a null value here matches a lesson whose material id is
     * also null.
     */
    public String playingMaterialId;
    /**
     * Chooses which label the item cell updates: true updates the last-played label, false updates
     * the trial label.
     */
    public boolean showLastPlay;
    public String lastPlayMaterialId;

    public final void setShowLastPlay(boolean showLastPlay) {
        this.showLastPlay = showLastPlay;
    }

    public final void setLastPlayMaterialId(String lastPlayMaterialId) {
        this.lastPlayMaterialId = lastPlayMaterialId;
    }


    /**
     * Stores the reference only; the adapter is not notified, so a caller must invalidate or
     * expand a group afterwards for the change to show.
     */
    public final void setColumns(List<ColumnInfo> columns) {
        this.columns = columns;
    }

    public final void setPlayingMaterialId(String playingMaterialId) {
        this.playingMaterialId = playingMaterialId;
    }

    public final void collapseGroup(int groupPosition) {
        this.collapseGroup(groupPosition, false);
    }

    /**
     * The flag is cleared before the redraw, so getItemCountInSection already reports 0 for this
     * group. With animate, only this section is collapsed through SectionedAdapter; otherwise
     * every section is invalidated.
     */
    public final void collapseGroup(int groupPosition, boolean animate) {
        List<ColumnInfo> columns = this.columns;
        ColumnInfo column = columns != null ? columns.get(groupPosition) : null;

        if (column != null) {
            column.setExpand(false);
        }
        if (animate) {
            this.collapseSection(groupPosition);
        } else {
            this.invalidateSections();
        }
    }

    /**
     * Sets every group's flag first and then redraws once, rather than once per group.
     */
    public final void expandAll() {
        List<ColumnInfo> columns = this.columns;
        if (columns != null) {
            for (ColumnInfo column : columns) {
                column.setExpand(true);
            }
        }

        this.invalidateSections();
    }

    public final void expandGroup(int groupPosition) {
        this.expandGroup(groupPosition, false);
    }

    /**
     * Mirror of collapseGroup: the flag is set first, so the section's item count is already its
     * child list size when the section is expanded or redrawn.
     */
    public final void expandGroup(int groupPosition, boolean animate) {
        List<ColumnInfo> columns = this.columns;
        ColumnInfo column = columns != null ? columns.get(groupPosition) : null;

        if (column != null) {
            column.setExpand(true);
        }
        if (animate) {
            this.expandSection(groupPosition);
        } else {
            this.invalidateSections();
        }
    }


    /**
     * Returns null when the group index is at or past getSectionCount, or the child index is at or
     * past the child count. For example, a group with 3 children gives null for childPosition 3.
     * Negative indices are not checked.
     */
    public final ColumnInfo getChild(int groupPosition, int childPosition) {
        if (groupPosition >= this.getSectionCount()) {
            return null;
        } else {
            List<ColumnInfo> columns = this.columns;
            ColumnInfo column = columns != null ? columns.get(groupPosition) : null;
            List<ColumnInfo> children = column != null ? column.getColumnVos() : null;
            int childCount = children != null ? children.size() : 0;

            if (childPosition >= childCount) {
                return null;
            } else {
                return children != null ? children.get(childPosition) : null;
            }
        }
    }

    /**
     * A null columns list or a null entry counts as collapsed.
     */
    public final boolean isGroupExpanded(int position) {
        List<ColumnInfo> columns = this.columns;
        ColumnInfo column = columns != null ? columns.get(position) : null;
        return column != null ? column.isExpand() : false;
    }


    @Override
    public int getFooterLayoutId(int section) {
        return R.layout.rv_course_group_footer_cell;
    }

    @Override
    public void onBindHeaderViewHolder(SectionViewHolder holder, int sectionPosition) {
        List<ColumnInfo> columns = this.columns;
        ColumnInfo column = columns != null ? columns.get(sectionPosition) : null;
        TextView mTvColumnTitle = holder != null ? (TextView)holder.findView(R.id.mTvColumnTitle) : null;
        ImageView mIvArrowDown = holder != null ? (ImageView)holder.findView(R.id.mIvArrowDown) : null;

        boolean expanded = column != null ? column.isExpand() : false;

        if (expanded) {
            if (mIvArrowDown != null) {
                mIvArrowDown.setRotation(180.0F);
            }
        } else if (mIvArrowDown != null) {
            mIvArrowDown.setRotation(0.0F);
        }

        if (mTvColumnTitle != null) {
            mTvColumnTitle.setText(column != null ? column.getContentName() : null);
        }
    }

    public ColumnExpandableAdapter(Context context){
        super(context);
        this.context2 = context;

    }

    @Override
    public int getItemCountInSection(int section) {
        boolean expanded = this.isGroupExpanded(section);
        if (!expanded) {
            return 0;
        }

        int count = 0;
        List<ColumnInfo> columns = this.columns;
        if (columns != null) {
            ColumnInfo column = columns.get(section);
            List<ColumnInfo> columnVos = column != null ? column.getColumnVos() : null;
            if (columnVos != null) {
                count = columnVos.size();
            }
        }

        return count;
    }

    @Override
    public int getHeaderLayoutId(int section) {
        return R.layout.rv_course_group_header_cell;
    }

    @Override
    public int getItemLayoutId(int section) {
        return R.layout.rv_course_group_content_cell;
    }

    @Override
    public boolean hasHeader(int section) {
        // Every section gets a header and a footer, whatever its expansion state or child count.
        return true;
    }

    @Override
    public boolean hasFooter(int section) {
        return true;
    }

    @Override
    public void onBindItemViewHolder(SectionViewHolder holder, int sectionPosition, int itemPosition) {
        List<ColumnInfo> childs;
        ColumnInfo child;
        ColumnInfo parent;
        parent = columns != null ? columns.get(sectionPosition) : null;
        childs = parent != null ? parent.getColumnVos() : null;
        child = childs != null ? childs.get(itemPosition) : null;

        ConstraintLayout mClOutline = (ConstraintLayout) holder.findView(R.id.mClOutline);
        TextView mTvContentName = (TextView) holder.findView(R.id.mTvContentName);
        TextView mTvDuration = (TextView) holder.findView(R.id.mTvDuration);
        TextView mTvPlaying = (TextView) holder.findView(R.id.mTvPlaying);
        TextView mTvTry = (TextView) holder.findView(R.id.mTvTry);
        TextView mTvLastPlay = (TextView) holder.findView(R.id.mTvLastPlay);
        MusicIndicator mMIPlaying = (MusicIndicator)holder.findView(R.id.mMIPlaying);

        mTvContentName.setText(child != null ? child.getContentName() : null);
        // duration is given in seconds and shown in whole minutes, at least one
        long duration = 0;
        String materialDes = child != null ? child.getMaterialDes() : null;
        // A missing or non-numeric description parses to null and counts as 0 seconds; longValue
        // drops any fraction, so "125.9" becomes 125.
        BigDecimal bigDecimal = materialDes != null ? kotlin.text.StringsKt.toBigDecimalOrNull(materialDes) : null;
        duration = bigDecimal != null? bigDecimal.longValue() : 0;

        // Anything under 60 seconds, including 0, shows 1 minute; above that, integer division
        // truncates, so 125 seconds shows 2 minutes.
        if (duration < 60) {
            mTvDuration.setText("1分钟");
        } else {
            mTvDuration.setText((duration/60)+"分钟");
        }
        mMIPlaying.requestRelayout();

        // The matching lesson gets the bordered background, the checked icon, the playing label
        // and the indicator. Every other lesson clears its background with resource 0, gets the
        // normal icon and hides both markers.
        if (TextUtils.equals(playingMaterialId, child != null ? child.getMaterialId() : null)) {
            mClOutline.setBackgroundResource(com.soltador.lib.common.R.drawable.border_da3732_fefafa_radius_8);
            TextViewDrawableUtils.INSTANCE.setLeftDrawable(context2, mTvDuration, R.mipmap.ic_course_outline_checked);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            viewUtils.show( mTvPlaying);
            viewUtils.show(mMIPlaying);
        } else {
            mClOutline.setBackgroundResource(0);
            TextViewDrawableUtils.INSTANCE.setLeftDrawable(context2, mTvDuration, R.mipmap.ic_course_outline_normal);
            ViewUtils viewUtils = ViewUtils.INSTANCE;
            viewUtils.hide(mTvPlaying);
            viewUtils.hide(mMIPlaying);
        }

        // In last-play mode, only the lesson whose material id equals lastPlayMaterialId shows the
        // label; the trial label keeps whatever state it had.
        if (showLastPlay) {
            if (TextUtils.equals(lastPlayMaterialId, child != null ? child.getMaterialId() : null)) {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                viewUtils.show(mTvLastPlay);
            } else {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                viewUtils.hide(mTvLastPlay);
            }
        }else {
            // The trial label shows only when the fragment trial flag equals 0 and the goods type
            // equals 2; a null in either hides it.
            Integer fragmentTrialFlag = child != null ? child.getFragmentTrialFlag() : null;
            boolean trialFragment = fragmentTrialFlag != null && fragmentTrialFlag.intValue() == 0;
            if (trialFragment) {
                boolean trialGoods = false;
                if(child != null){
                    Integer goodsType = child.getGoodsType();
                    trialGoods = goodsType != null && goodsType.intValue() == 2;
                }
                if (trialGoods) {
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    viewUtils.show(mTvTry);
                } else {
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    viewUtils.hide(mTvTry);
                }
            } else {
                ViewUtils viewUtils = ViewUtils.INSTANCE;
                viewUtils.hide(mTvTry);
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(SectionViewHolder holder, int section) {
    }

    @Override
    public int getSectionCount() {
        // a positive fixed count takes precedence over the size of the data
        if (this.fixedGroupCount > 0) {
            return this.fixedGroupCount;
        } else {
            List<ColumnInfo> columns = this.columns;
            return columns != null ? columns.size() : 0;
        }
    }
}
