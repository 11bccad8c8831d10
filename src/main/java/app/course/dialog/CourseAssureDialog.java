/*
 * Centered dialog that lists guarantee items built from two selected values and closes on its OK
 * button. The caller sets selectedFirst and selectedSecond. onCreate creates the adapter in
 * initViews and only then calls refreshList. refreshList asks CourseFormatter to build the item
 * list from the two values and replaces the adapter's contents with it.
 */
package app.course.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.view.widget.MaxHeightRecyclerView;
import com.soltador.module.course.R;

import app.dialog.BaseDialog;
import app.util.CourseFormatter;
import app.util.ResourceUtils;
import app.util.ScreenUtil;
import kotlin.jvm.internal.Intrinsics;
import course.adapter.CourseAssureAdapter;

public final class CourseAssureDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Null until initViews runs, so refreshList does nothing if called before the dialog is
     * created.
     */
    public CourseAssureAdapter adapter;
    public Integer selectedFirst;
    public Integer selectedSecond;

    public CourseAssureDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_course_assure;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            // The width is 85 percent of the screen width, multiplying before dividing in integer
            // arithmetic, so a 1080-pixel screen gives 918.
            params.width = (ScreenUtil.getScreenWidth(getContext()) * 85) / 100;
        }
    }

    @Override
    public void configureWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        window.setGravity(17);
    }

    /**
     * The setters only store the value. If the dialog is already showing, call refreshList
     * afterwards, because onCreate builds the list only when the dialog is created.
     */
    public final void setSelectedFirst(Integer num) {
        this.selectedFirst = num;
    }

    public final void setSelectedSecond(Integer num) {
        this.selectedSecond = num;
    }

    public final void refreshList() {
        CourseAssureAdapter courseAssureAdapter = this.adapter;
        if (courseAssureAdapter != null) {
            // Either value may be null and is passed to the formatter as it is.
            courseAssureAdapter.replaceAll(CourseFormatter.instance.buildAssureItems(this.selectedFirst, this.selectedSecond));
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // After the contents are replaced, notifyDataSetChanged makes the list redraw all of
            // its rows.
            adapter.notifyDataSetChanged();
        }
    }

    public final void initViews() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The adapter is given no item click listener.
        this.adapter = new CourseAssureAdapter(context, null);
        // The recycler's height is capped at twice the dp_400 dimension.
        int recyclerId = R.id.mRvAssure;
        ((MaxHeightRecyclerView) findViewById(recyclerId)).setAdapter(this.adapter);
        ((MaxHeightRecyclerView) findViewById(recyclerId)).setMaxHeight(ResourceUtils.instance.getDimensionPixelSize(com.victor.screen.match.library.R.dimen.dp_400) * 2);
        ((TextView) findViewById(R.id.mTvOk)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int okId = R.id.mTvOk;
        // Only the OK button is wired, and it just dismisses the dialog without notifying anyone.
        if (viewId != null && viewId.intValue() == okId) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        refreshList();
    }
}
