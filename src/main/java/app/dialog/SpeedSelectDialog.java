/*
 * Shows a right-side panel listing playback speeds from the play_speeds string array. A tap marks
 * that speed as selected, passes its numeric rate to a ValueListener, and the panel hides itself
 * after autoDismissMillis without taps. The auto-hide is posted on a shared main-thread handler:
 * show, initView and each tap cancel and re-post dismissTask, and dismiss removes it. onCreate
 * builds the adapter before loadSpeeds fills it, since loadSpeeds adds nothing while the adapter
 * is null.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;

import app.util.MainThreadHandler;
import app.util.ResourceUtils;
import app.util.ScreenUtil;

import adapter.PlaySpeedListAdapter;

import callback.ValueListener;

/**
 * 倍速选择右侧浮层
 * 显示在右侧的倍速选择弹窗
 */
public final class SpeedSelectDialog extends RightDialog implements AdapterView.OnItemClickListener {
    public ValueListener listener; // 速度变化监听器
    public PlaySpeedListAdapter adapter; // 速度列表适配器

    /**
     * 自动隐藏的计时时间（毫秒）
     */
    public long autoDismissMillis = 5000L; // 默认5秒

    // 自动隐藏任务：超过指定时间无操作即自动隐藏
    public final Runnable dismissTask = () -> dismiss();

    public SpeedSelectDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_speed_select;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes a still-queued task so that a dialog already dismissed is not dismissed again
        // when the delay ends.
        MainThreadHandler.Companion.getInstance().removeCallbacks(dismissTask);
    }

    @Override
    public void show() {
        super.show();
        restartDismissTimer();
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.adjustLayoutParams(layoutParams);
        if (layoutParams != null) {
            // The panel takes 40% of the screen width, the full screen height and no dimming
            // behind it; for example, a 2400 px wide screen gives 960 px.
            layoutParams.width = ScreenUtil.getScreenWidth(getContext()) * 4 / 10;
        }
        if (layoutParams != null) {
            layoutParams.height = ScreenUtil.getScreenHeight(getContext());
        }
        if (layoutParams != null) {
            layoutParams.dimAmount = 0.0f;
        }
    }


    /**
     * 从字符串资源中加载倍速选项到列表。
     *
     * 方法执行过程：
     * 1. 通过 ResourceUtils 获取 play_speeds 字符串数组。
     * 2. 遍历每个字符串，调用 adapter.add(speed) 添加到列表中。
     * 3. 调用 adapter.notifyDataSetChanged() 通知列表刷新。
     */
    public void loadSpeeds() {
        String[] speeds = ResourceUtils.INSTANCE.getStringArray2(R.array.play_speeds);
        if (speeds != null) {
            for (String speed : speeds) {
                if (adapter != null) {
                    // Speeds are appended in array order, so calling this again would add the same
                    // labels a second time.
                    adapter.add(speed);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 在弹窗内初始化速度列表。
     *
     * 方法执行过程：
     * 1. 创建 PlaySpeedListAdapter 并传入上下文与点击监听。
     * 2. 绑定到 RecyclerView 的 Adapter。
     * 3. 初始化后重置自动隐藏计时器。
     */
    public void initView() {
        Context context = getContext();
        adapter = new PlaySpeedListAdapter(context, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRvSpeed);
        recyclerView.setAdapter(adapter);
        // On the first show, onCreate runs inside super.show, and show then calls
        // restartDismissTimer again, so the countdown effectively starts from show.
        restartDismissTimer();
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * 重置自动隐藏计时器。

     * 方法执行过程：
     * 1. 移除当前自动隐藏任务。
     * 2. 重新安排自动隐藏任务（默认 5 秒后隐藏）。
     */
    public void restartDismissTimer() {
        MainThreadHandler.Companion.getInstance().removeCallbacks(dismissTask);
        MainThreadHandler.Companion.getInstance().postDelayed(dismissTask, autoDismissMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadSpeeds();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击某一倍速后，设置选中并通知回调
        String speed = null;
        if (adapter != null) {
            speed = (String) adapter.getItem(position);
        }
        if (adapter != null) {
            adapter.setSelectedSpeed(speed);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // 反馈给外部监听（解析“1.25X”为 1.25）
        float rate = 0f;
        if (speed != null) {
            // Removes every uppercase X and parses the rest: "1.25X" gives 1.25f. A label that is
            // not a number after this throws NumberFormatException.
            String num = speed.replace("X", "");
            rate = Float.parseFloat(num);
        }
        // 回调给外部监听（接口为 ValueListener）
        if (listener != null) {
            // The rate stays 0f when there is no adapter or item, and that 0f is still sent.
            listener.onValueChanged(rate);
        }
        // 点击后重置自动隐藏计时器
        restartDismissTimer();
    }
}
