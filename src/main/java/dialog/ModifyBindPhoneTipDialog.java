/*
 * Bottom dialog that shows a phone-rebinding notice in a scroll area, with confirm and cancel
 * buttons. A scroll listener watches the content. Once it reaches the bottom, the listener enables
 * both buttons, makes them fully opaque and changes the confirm text. Confirm notifies the
 * optional ConfirmCallback and then dismisses; cancel only dismisses.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.dialog.BottomDialog;
import app.util.ScreenUtil;

import com.soltador.module.me.R;

import java.util.Objects;

import listener.ConfirmCallback;

public final class ModifyBindPhoneTipDialog extends BottomDialog implements View.OnClickListener {

    public ConfirmCallback listener;

    public String phone;

    public ModifyBindPhoneTipDialog(Context context) {
        super(context);
    }

    public final void bindListeners() {
        ((TextView) findViewById(R.id.mTvConfirm)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvCancel)).setOnClickListener(this);

        ((NestedScrollView) findViewById(R.id.mNsvContent)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // The content is at the bottom when the scroll offset equals the child's height minus
            // the viewport height, for example 2000 - 800 = 1200. The child-count check keeps
            // getChildAt(0) from running when the view has no child.
            boolean isScrollToBottom = view.getChildCount() > 0 && scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight();
            // Nothing here turns the buttons off again, so they stay enabled after the user
            // scrolls back up.
            if (isScrollToBottom) {
                ((TextView) findViewById(R.id.mTvConfirm)).setText("我已阅读完毕且同意协议");
                ((TextView) findViewById(R.id.mTvConfirm)).setEnabled(true);
                ((TextView) findViewById(R.id.mTvCancel)).setEnabled(true);
                ((TextView) findViewById(R.id.mTvConfirm)).setAlpha(1.0f);
                ((TextView) findViewById(R.id.mTvCancel)).setAlpha(1.0f);
            }
        });


    }

    public final void initContent() {
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams params) {
        if (null != params) {
            params.width = ScreenUtil.getScreenWidth(getContext());
        }
        if (null != params) {
            // Full screen width and 80% of the screen height, multiplied before dividing: 2400 * 8
            // / 10 = 1920.
            params.height = 8 * ScreenUtil.getScreenHeight(getContext()) / 10;
        }
    }

    public final void setListener(ConfirmCallback confirmCallback) {
        this.listener = confirmCallback;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_modify_bind_phone_tip;
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity against the buttons looked up by id. Any other view
        // is ignored.
        if (Objects.equals(view, (TextView) findViewById(R.id.mTvConfirm))) {
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        } else {
            if (Objects.equals(view, (TextView) findViewById(R.id.mTvCancel))) {
                dismiss();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindListeners();
        initContent();
    }

}
