/*
 * Playback screen opened through the router path on the class; it starts playback from onCreate
 * through initData and releases the player in onDestroy after super.onDestroy has run.
 */
package com.soltador.module.live.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltador.lib.common.base.BaseActivity;
import com.soltador.module.live.R;

/**
 * Registers this screen under the path the router opens.
 */
@Route(path = "/live/module/LivePlayActivity")
public final class LivePlayActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    public final void startPlay() {

    }

    public final void releasePlayer() {

    }

    public final void initData() {
        startPlay();
    }
}
