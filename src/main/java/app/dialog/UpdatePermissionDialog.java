/*
 * Shows a centered dialog at 75% of the screen width that an outside touch cannot close, offering
 * a close icon and an open-now button. A tap on the close icon calls the listener's onCancel, a
 * tap on the button calls onConfirm, and the dialog is dismissed after each. With no listener set,
 * the dialog still closes. The listener can be set at any time before a tap, because onClick reads
 * the field when the tap happens.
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

import app.util.ScreenUtil;

import callback.ConfirmListener;

/**
 * 更新权限引导弹窗
 *
 * 功能说明：
 * - 提供关闭与立即开启两个操作，并通过回调通知外部。
 *
 * 方法职责：
 * - onCreate: 完成基础视图与交互绑定。
 * - getLayoutId: 返回弹窗布局资源ID。
 * - initViews: 设置点击外部不可关闭与点击事件。
 * - adjustLayoutParams: 调整窗口宽度。
 * - configureWindow: 窗口居中显示。
 */
public final class UpdatePermissionDialog extends BaseDialog implements View.OnClickListener {
    public final String TAG = "UpdatePermissionGuideDialog";
    public ConfirmListener callback;

    @Override
    public int getLayoutId() {
        return R.layout.dlg_update_permission_guide;
    }

    public UpdatePermissionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 初始化视图
     *
     * 功能：绑定控件与交互事件。
     *
     * 执行流程：
     * 1. 设置点击外部不可关闭
     * 2. 设置关闭按钮与立即开启按钮的点击监听
     */
    public void initViews() {
        setCanceledOnTouchOutside(false);
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvOpenNow)).setOnClickListener(this);
    }

    @Override
    public void adjustLayoutParams(@Nullable WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // Truncated toward zero: a 1080 px screen gives 810 px; the height is not set here.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.75);
        }
    }

    @Override
    public void configureWindow(@NonNull Window window) {
        window.setGravity(Gravity.CENTER);
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so no branch runs and the dialog stays open.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == com.soltador.lib.common.R.id.mIvClose) {
            if (callback != null) callback.onCancel();
            dismiss();
        } else if (id != null && id == com.soltador.lib.common.R.id.mTvOpenNow) {
            if (callback != null) callback.onConfirm();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Click wiring happens once per creation, after the base onCreate.
        initViews();  // 初始化视图
    }

}
