/*
 * Shows a loading indicator that an outside touch cannot dismiss and that consumes the back key. A
 * back press more than 2 seconds after the last hint shows a hint toast, and a second press within
 * 2 seconds finishes the current activity through the app's weak activity reference. The dialog
 * itself is not closed by either press.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.lib.common.R;
import com.soltador.lib.common.app.App;

import java.lang.ref.WeakReference;

import app.util.ToastUtils;

/**
 * 全局加载弹窗
 * 功能：在网络请求或数据处理时显示加载状态
 *
 * 返回键处理：
 * - 第一次按返回键提示“再按一次退出”
 * - 2 秒内再次按返回键关闭当前 Activity
 */
public final class LoadingDialog extends BaseDialog implements DialogInterface.OnKeyListener{

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * takes the hint branch.
     */
    public long lastBackPressTime;

    /**
     * 构造函数
     * @param context 上下文环境
     */
    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_loading;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        //设置物理返回按键监听
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events count, so one physical press is handled once; key-up events and
        // other keys return false, unhandled.
        boolean action = event != null && event.getAction() == KeyEvent.ACTION_DOWN;
        if (action && keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a hint at 10000 ms and a press at 11500 ms differ by 1500, below 2000,
            // so the activity is finished. A press at 12500 ms would show the hint again and
            // restart the window. The finish path does not reset the timestamp.
            if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
                WeakReference<Activity> reference = App.Companion.getInstance().getCurrentActivityRef();
                if (reference != null) {
                    Activity activity = reference.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.INSTANCE.showToast("再按一次退出");
            }
            return true;
        }
        return false;
    }

    @Override
    public void adjustLayoutParams(@Nullable WindowManager.LayoutParams layoutParams) {
       
    }

    @Override
    public void configureWindow(@NonNull Window window) {

    }
}
