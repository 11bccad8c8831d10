/*
 * Live push screen that wires seven buttons to one click handler and asks for microphone and
 * camera access when either is missing. onCreate calls initView, which looks up each button, sets
 * this activity as its listener and then checks permissions. onClick dispatches on the view id,
 * and the play button opens the play screen through AppRouter. The permission callbacks call their
 * super version first and then write a line to DebugLog under the activity's tag.
 */
package com.soltador.module.live.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.live.R;

import app.util.DebugLog;
import app.util.AppRouter;

@Route(path = "/live/module/LivePushActivity")
public final class LivePushActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_push;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initView() {
        // Each id must exist in the activity_live_push layout; if findViewById returns null, the
        // setOnClickListener call after it throws.
        Button mBtnLivePlay = findViewById(R.id.mBtnLivePlay);
        mBtnLivePlay.setOnClickListener(this);

        Button mBtnRenderRotation = findViewById(R.id.mBtnRenderRotation);
        mBtnRenderRotation.setOnClickListener(this);

        Button mBtnRenderMirror = findViewById(R.id.mBtnRenderMirror);
        mBtnRenderMirror.setOnClickListener(this);

        Button mBtnSetVideoQuality = findViewById(R.id.mBtnSetVideoQuality);
        mBtnSetVideoQuality.setOnClickListener(this);

        Button setBeautyLevel = findViewById(R.id.setBeautyLevel);
        setBeautyLevel.setOnClickListener(this);

        Button mBtnSetFilter = findViewById(R.id.mBtnSetFilter);
        mBtnSetFilter.setOnClickListener(this);

        Button mBtnToggleCamera = findViewById(R.id.mBtnToggleCamera);
        mBtnToggleCamera.setOnClickListener(this);

        // Both permissions are requested together whenever either one is absent, so a user who
        // granted only the camera is asked for both again.
        if (!hasPermission("android.permission.RECORD_AUDIO")
                || !hasPermission("android.permission.CAMERA")) {
            requestPermission(new String[]{
                    "android.permission.RECORD_AUDIO",
                    "android.permission.CAMERA"});
        }
    }

    @Override
    public void onClick(View v) {
        // A null view leaves viewId null, and every branch checks for null before comparing, so no
        // branch runs.
        Integer viewId = v == null ? null : v.getId();

        if (viewId != null && viewId == R.id.mBtnLivePlay) {
            AppRouter.INSTANCE.openLivePlay(this);
        } else if (viewId != null && viewId == R.id.mBtnRenderRotation) {
        } else if (viewId != null && viewId == R.id.mBtnRenderMirror) {
        } else if (viewId != null && viewId == R.id.mBtnSetVideoQuality) {
        } else if (viewId != null && viewId == R.id.setBeautyLevel) {
        } else if (viewId != null && viewId == R.id.mBtnSetFilter) {
        }
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        super.onPermissionGranted(permissionName);
        DebugLog.INSTANCE.log(getLogTag(), "onPermissionGranted()......");
        //动态申请权限回调
        if (hasPermission("android.permission.RECORD_AUDIO")) {
            if (hasPermission("android.permission.CAMERA")) {
            }
        }
    }

    @Override
    public void onPermissionNeedExplanation(String permissionName) {
        super.onPermissionNeedExplanation(permissionName);
        DebugLog.INSTANCE.log(getLogTag(), "onPermissionNeedExplanation()......");
    }

    @Override
    public void onPermissionReallyDeclined(String permissionName) {
        super.onPermissionReallyDeclined(permissionName);
        DebugLog.INSTANCE.log(getLogTag(), "onPermissionReallyDeclined()......");
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        super.onPermissionDeclined(permissionName);
        DebugLog.INSTANCE.log(getLogTag(), "onPermissionDeclined()......");
    }
}
