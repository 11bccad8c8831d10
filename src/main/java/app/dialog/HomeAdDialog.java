/*
 * Shows an ad image in a centered dialog that an outside touch cannot close, loading the first
 * AdInfo's URL from adData with placeholders. A tap on the close icon is reported as cancel and a
 * tap on the image as confirm, and the dialog is dismissed after either. adData must be set before
 * the dialog is created, because onCreate wires the clicks in initViews and then reads adData once
 * in loadAdImage. The window is sized to 90% by 68% of the screen and centered through the base
 * dialog's hooks.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.AdData;
import com.soltador.lib.coremodel.data.bean.AdInfo;

import java.util.List;

import app.util.DebugLog;
import app.util.ImageUtils;
import app.util.ScreenUtil;

import callback.ConfirmListener;

import kotlin.collections.CollectionsKt;

/**
 * 首页广告弹窗
 *
 * 功能说明：
 * - 展示广告图片，点击图片或关闭按钮时通过回调通知外部。
 *
 * 方法职责：
 * - onCreate: 完成基础视图与交互绑定，并加载广告图片。
 * - getLayoutId: 返回弹窗布局资源ID。
 * - initViews: 设置点击外部不可关闭与点击事件。
 * - adjustLayoutParams: 调整窗口宽高。
 * - configureWindow: 窗口居中显示。
 */
public final class HomeAdDialog extends BaseDialog implements View.OnClickListener {
    public final String TAG = "HomeAdDialog";
    public ConfirmListener callback;
    public AdData adData;

    @Override
    public int getLayoutId() {
        return R.layout.dlg_home_ad;
    }

    public HomeAdDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 初始化视图
     *
     * 功能：绑定控件与交互事件。
     *
     * 执行流程：
     * 1. 设置点击外部不可关闭
     * 2. 设置关闭按钮与广告图片的点击监听
     */
    public void initViews() {
        setCanceledOnTouchOutside(false);

        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.mIvHomeAd)).setOnClickListener(this);
    }

    @Override
    public void adjustLayoutParams(@Nullable WindowManager.LayoutParams layoutParams) {
        if (layoutParams != null) {
            // Truncated toward zero: a 1080 x 2400 px screen gives a window 972 px wide and 1632
            // px high.
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9);
        }
        if (layoutParams != null) {
            layoutParams.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.68);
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
        // A null view leaves id null, so nothing happens and the dialog stays open.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == com.soltador.lib.common.R.id.mIvClose) {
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
        initViews();
        loadAdImage();
    }

    public void loadAdImage() {
        // 图片加载
        String imageUrl = null;
        List<AdInfo> adInfoVos;
        AdInfo info;
        // The URL is taken only when adData, its list and the list's first element all exist; a
        // null or empty list leaves imageUrl null, and the load below still runs with that null
        // URL.
        if (adData != null && (adInfoVos = adData.getAdInfoVos()) != null && (info = CollectionsKt.firstOrNull(adInfoVos)) != null) {
            imageUrl = info.getUrl();
        }
        DebugLog.INSTANCE.logInfo(TAG, "initData-imageUrl = " + imageUrl);
        // The last two arguments pass a transparent color resource and a vertical placeholder
        // image resource; ImageUtils decides how each is used.
        ImageUtils.Companion.getLazyInstance().loadUrlWithPlaceholders(getContext(), (ImageView) findViewById(R.id.mIvHomeAd), imageUrl,
                com.soltador.lib.common.R.color.transparent, com.soltador.lib.common.R.mipmap.img_placeholder_vertical);
    }

    public void setAdData(AdData data) {
        // Setting data after onCreate has no visible effect unless loadAdImage is called again.
        this.adData = data;
    }
}
