/*
 * Centered dialog that asks the user to confirm submitting a course evaluation, with close, cancel
 * and confirm controls reported through a ConfirmListener. The caller supplies
 * CourseEvaluateCheckData before the dialog is created. onCreate wires the three clicks in
 * initViews, and showContent then renders the data's mark content as HTML followed by a fixed
 * sentence. Close and cancel both report onCancel, confirm reports onConfirm, and each dismisses
 * the dialog.
 */
package app.course.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltador.lib.coremodel.data.bean.CourseEvaluateCheckData;
import com.soltador.module.course.R;

import app.dialog.BaseDialog;
import app.util.CourseFormatter;
import app.util.ScreenUtil;
import kotlin.jvm.internal.Intrinsics;
import callback.ConfirmListener;

public final class CourseEvaluateTipDialog extends BaseDialog implements View.OnClickListener {
    public ConfirmListener listener;
    /**
     * Read only by showContent, which runs once from onCreate. It must therefore be set before the
     * dialog is first shown for its text to appear.
     */
    public CourseEvaluateCheckData checkData;

    public CourseEvaluateTipDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_course_evaluate_tip;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (params != null) {
            params.width = (ScreenUtil.getScreenWidth(getContext()) * 85) / 100;
        }
    }

    @Override
    public void configureWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        window.setGravity(17);
    }

    public final void setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    public final void setCheckData(CourseEvaluateCheckData checkData) {
        this.checkData = checkData;
    }

    public final void showContent() {
        CourseEvaluateCheckData data = this.checkData;
        String markContent;
        // A missing data object, or null mark content, is treated as empty text before formatting.
        if (data == null || (markContent = data.getMarkContent()) == null) {
            markContent = "";
        }
        // The formatter's output is parsed by Html.fromHtml into spanned text. The builder keeps
        // those spans and then appends the plain fixed sentence after them.
        String extractColoredText = CourseFormatter.instance.extractColoredText(markContent);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(Html.fromHtml(extractColoredText));
        spannableStringBuilder.append("评价不符合文明用语，请确认是否要提交。");
        ((TextView) findViewById(R.id.mTvContent)).setText(spannableStringBuilder);
    }

    public final void initViews() {
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvConfirm)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int closeId = R.id.mIvClose;
        // isCancel starts true and is cleared only when the id matches neither the close icon nor
        // the cancel button, so those two share the cancel branch.
        boolean isCancel = true;
        if (viewId == null || viewId.intValue() != closeId) {
            int cancelId = R.id.mTvCancel;
            if (viewId == null || viewId.intValue() != cancelId) {
                isCancel = false;
            }
        }
        if (isCancel) {
            ConfirmListener confirmListener = this.listener;
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
            dismiss();
        } else {
            // A null view, or any id other than the three wired views, does nothing.
            int confirmId = R.id.mTvConfirm;
            if (viewId != null && viewId.intValue() == confirmId) {
                ConfirmListener confirmListener = this.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        showContent();
    }
}
