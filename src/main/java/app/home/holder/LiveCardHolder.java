/*
 * Binds a live-stream item in a banner carousel: it loads the horizontal cover and sets the live
 * name, the first lecturer's label and a formatted appointment total. It extends the banner
 * library's Holder rather than BaseHolder, so initView stores the views in fields and updateUI
 * reads them. Each stored view is null-checked, because a null view passed to initView leaves all
 * of them null.
 */
package app.home.holder;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import app.util.ImageUtils;
import app.util.PriceFormatter;
import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;
import com.soltador.lib.coremodel.data.bean.LecturerInfo;
import com.soltador.lib.coremodel.data.bean.LiveInfo;

import java.util.List;

/**
 * Binds a live-stream card. Its four views are found once in initView and cached, so bind does no
 * lookups.
 */
public final class LiveCardHolder extends Holder<LiveInfo> {

    /**
     * These views are filled by initView; they stay null until it runs, or if it is given a null
     * view.
     */
    public ShapedImageView poster;
    public TextView title;
    public TextView teacher;
    public TextView reserveCount;

    public LiveCardHolder(View view) {
        super(view);
    }

    @Override
    public void initView(View view) {
        this.poster = view == null ? null : view.findViewById(R.id.mIvPoster);
        this.title = view == null ? null : view.findViewById(R.id.mTvContentName);
        this.teacher = view == null ? null : view.findViewById(R.id.mTvTeacherLabel);
        this.reserveCount = view == null ? null : view.findViewById(R.id.mTvReserveCount);
    }

    @Override
    public void updateUI(LiveInfo data) {
        ImageUtils.Companion.getLazyInstance().loadUrlWithError(itemView.getContext(), poster, data == null ? null : data.getHorCoverUrl(), R.mipmap.img_placeholder_horizontal);
        if (title != null) {
            title.setText(data == null ? null : data.getLiveName());
        }
        // The teacher label is written only when the item has at least one lecturer. With none,
        // the view keeps whatever text it already held, such as text from an earlier item.
        List<LecturerInfo> lecturers = data == null ? null : data.getLecturers();
        if ((lecturers == null ? 0 : lecturers.size()) > 0) {
            TextView teacherTxt = teacher;
            if (teacherTxt != null) {
                List<LecturerInfo> lecturerList = data == null ? null : data.getLecturers();
                LecturerInfo lecturer = lecturerList == null ? null : lecturerList.get(0);
                teacherTxt.setText(lecturer == null ? null : lecturer.getLecturerLabel());
            }
        }
        TextView reserveTxt = reserveCount;
        if (reserveTxt != null) {
            // A null item counts as zero appointments.
            reserveTxt.setText(PriceFormatter.INSTANCE.formatCount(data == null ? 0 : data.getAppointmentTotal()));
        }
    }
}
