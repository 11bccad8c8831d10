/*
 * One step of the like-drain loop: it sends the view's add-like code through the shared handler,
 * then reposts itself after the view's delay until something removes it.
 */
package com.soltador.module.live.view.widget.like;

import android.os.Message;

import app.util.MainThreadHandler;

public final class AddLikeTask implements Runnable {
    private final LikeView view;

    public AddLikeTask(LikeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message message = MainThreadHandler.Companion.get().obtainMessage(LikeView.getAddLikeMessage(this.view));
        MainThreadHandler.Companion.get().sendMessage(message);
        // The delay is read on each run, so a later enqueueLikes changes the pace of a loop
        // already running.
        MainThreadHandler.Companion.get().postDelayed(this,
                LikeView.getCurrentInterval(this.view));
    }
}
