/*
 * Shows a centered dialog with a line of text and an image that an outside touch cannot close. A
 * tap on the close icon goes to the listener's onCancel, a tap on the image goes to onConfirm, and
 * the dialog closes after either. The caller must set the text before the dialog is created,
 * because onCreate wires the clicks in initViews and then copies wechatText into the TextView once
 * through setContentText. A later setWeChatText call only changes the field. The base dialog's
 * adjustLayoutParams and configureWindow hooks size the window and center it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.ShapedImageView;

import app.util.ScreenUtil;

import callback.ConfirmListener;

/**
 * 首页添加微信弹窗
 *
 * 功能说明：
 * - 展示文本内容，点击图片或关闭按钮时通过回调通知外部。
 *
 * 方法职责：
 * - onCreate: 完成基础视图与交互绑定，并设置文本内容。
 * - getLayoutId: 返回弹窗布局资源ID。
 * - initViews: 设置点击外部不可关闭与点击事件。
 * - adjustLayoutParams: 调整窗口宽度。
 * - configureWindow: 窗口居中显示。
 */
public final class AddWeChatDialog extends BaseDialog implements View.OnClickListener {
    public final String TAG = "HomeAddWeChatDialog";
    public ConfirmListener callback;
    /**
     * Read only by setContentText, which runs from onCreate, so the value must be in place before
     * the first show.
     */
    public String wechatText;

    @Override
    public int getLayoutId() {
        return R.layout.dlg_home_add_wechat;
    }

    public AddWeChatDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 将文本内容设置到内容控件
     */
    public void setContentText() {
        ((TextView) findViewById(R.id.mTvContent)).setText(wechatText);
    }

    /**
     * 初始化视图
     *
     * 执行流程：
     * 1. 设置点击外部不可关闭
     * 2. 设置关闭按钮与图片的点击监听
     */
    public void initViews() {
        setCanceledOnTouchOutside(false);

        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((ShapedImageView) findViewById(R.id.mIvHomeAd)).setOnClickListener(this);
    }

    @Override
    public void adjustLayoutParams(@Nullable WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // Width is 90% of the screen width, truncated toward zero: a 1080 px screen gives 972
            // px; the height is not touched here.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
        }
    }

    @Override
    public void configureWindow(@NonNull Window window) {
        window.setGravity(Gravity.CENTER);
    }

    public void setWeChatText(String text) {
        this.wechatText = text;
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so neither branch runs and the dialog stays open.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == com.soltador.lib.common.R.id.mIvClose) {
            // The listener is told before dismiss, and with no listener set the dialog still
            // closes.
            if (callback != null) callback.onCancel();
            dismiss();
        } else if (id != null && id == com.soltador.lib.common.R.id.mIvHomeAd) {
            if (callback != null) callback.onConfirm();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs before setContentText; both look views up by id in the dialog's content.
        initViews();
        setContentText();
    }
}
