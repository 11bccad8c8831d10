/*
 * Shows a backlog of likes as a steady stream of animated images. enqueueLikes adds one token per
 * like and posts AddLikeTask on the shared handler. The task sends the add-like message and
 * reposts itself every currentInterval. onMessage answers each message by taking one token and
 * starting one LikeAnimator animation. The loop ends in onMessage once the queue is empty, or when
 * detach cancels the task.
 */
package com.soltador.module.live.view.widget.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltador.module.live.R;

import anim.LikeAnimator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util.MainThreadHandler;

import images.LikeImages;

/**
 * @desc：滚动点赞份数展示  <br>
 */
public final class LikeView extends RelativeLayout implements MainThreadHandler.MessageListener {
    public Map<Integer, View> viewCache;

    public final String tag;
    public final int addLikeMessage;
    public final long maxDuration;
    public final long baseInterval;
    /**
     * This is the delay AddLikeTask waits before its next run; only enqueueLikes changes it, so it
     * stays fixed while a backlog drains.
     */
    public long currentInterval;
    public RelativeLayout.LayoutParams likeLayoutParams;
    public LikeAnimator animator;
    /**
     * Holds one entry per like still to show; the values are never read, only the size and
     * emptiness.
     */
    public final ConcurrentLinkedQueue<Integer> pendingLikes;
    public Runnable addLikeRunnable;

    public LikeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        this.tag = "LikeView";
        // Code the repeating task sends; onMessage ignores any other code arriving through the
        // shared handler.
        this.addLikeMessage = 144;
        this.maxDuration = 20000L;
        this.baseInterval = 200L;
        this.currentInterval = 200L;
        this.pendingLikes = new ConcurrentLinkedQueue<>();
        // It is kept as one instance so removeCallbacks cancels exactly the posts this view made.
        this.addLikeRunnable = new AddLikeTask(this);
        this.readAttributes(attrs);
        // Stays registered with the shared handler until the view leaves its window or
        // detachAllViewsFromParent removes it.
        MainThreadHandler.Companion.get().addMessageListener(this);
    }

    public static final int getAddLikeMessage(LikeView view) {
        return view.addLikeMessage;
    }

    public static final long getCurrentInterval(LikeView view) {
        return view.currentInterval;
    }

    public final void readAttributes(AttributeSet attrs) {
        int defaultImageRes = -1;
        int defaultEnterDuration = 1500;
        int defaultCurveDuration = 4500;
        TypedArray arr = this.getContext().obtainStyledAttributes(attrs, com.soltador.lib.common.R.styleable.LikeView);
        // Each lookup keeps its default when the attribute is absent; -1 there marks no image,
        // which configure replaces with ic_live_like_1.
        defaultImageRes = arr.getResourceId(com.soltador.lib.common.R.styleable.LikeView_default_image, defaultImageRes);
        defaultEnterDuration = arr.getInteger(com.soltador.lib.common.R.styleable.LikeView_enter_duration, defaultEnterDuration);
        defaultCurveDuration = arr.getInteger(com.soltador.lib.common.R.styleable.LikeView_curve_duration, defaultCurveDuration);
        arr.recycle();
        this.configure(defaultImageRes, defaultEnterDuration, defaultCurveDuration);
    }

    public final void configure(int defaultImageRes, int defaultEnterDuration, int defaultCurveDuration) {
        int imageRes = defaultImageRes == -1 ? R.mipmap.ic_live_like_1 : defaultImageRes;
        Drawable drawable = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(this.getResources(), imageRes));
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Each image slot is the bitmap's intrinsic size plus 10 pixels, so a 60 by 60 image gets
        // a 70 by 70 slot while the animator gets 60 by 60.
        this.likeLayoutParams = new RelativeLayout.LayoutParams(drawableWidth + 10, drawableHeight + 10);
        RelativeLayout.LayoutParams layoutParams = this.likeLayoutParams;
        if (layoutParams != null) {
            // Rule 14 is RelativeLayout.CENTER_HORIZONTAL and 12 below is ALIGN_PARENT_BOTTOM, so
            // the shared params center each image along the bottom edge.
            layoutParams.addRule(14);
        }

        layoutParams = this.likeLayoutParams;
        if (layoutParams != null) {
            layoutParams.addRule(12);
        }

        this.animator = new LikeAnimator(defaultEnterDuration, defaultCurveDuration);
        LikeAnimator likeAnimator = this.animator;
        if (likeAnimator != null) {
            likeAnimator.setPictureSize(drawableWidth, drawableHeight);
        }

    }

    public final void enqueueLikes(long inc) {
        // Cancels any queued run first so only one loop runs after the repost below; an inc of
        // zero or less adds nothing but still restarts the loop.
        MainThreadHandler.Companion.get().removeCallbacks(this.addLikeRunnable);
        long i = 0L;

        for (; i < inc; ++i) {
            this.pendingLikes.add(1);
        }

        this.currentInterval = this.computeInterval(this.pendingLikes.size());
        MainThreadHandler.Companion.get().post(this.addLikeRunnable);
    }

    public final void addLikeImage(int imageRes) {
        ImageView imageView = new ImageView(this.getContext());
        int defaultImageRes = LikeImages.INSTANCE.getImageRes();
        // Zero selects the image LikeImages supplies; every image view shares the same
        // likeLayoutParams object.
        int imageResId = imageRes == 0 ? defaultImageRes : imageRes;
        imageView.setImageResource(imageResId);
        imageView.setLayoutParams(this.likeLayoutParams);
        LikeAnimator likeAnimator = this.animator;
        if (likeAnimator != null) {
            likeAnimator.startAnimation(imageView, this, this.likeLayoutParams);
        }

    }

    public final long computeInterval(int pendingLikesNumber) {
        // The gap stays at baseInterval unless the backlog at that pace would pass maxDuration;
        // then the cap is split evenly. For 50 likes, 50 times 200 is 10000, so the gap is 200;
        // 400 likes would take 80000, so it is 20000 / 400 = 50. An empty queue gives 0, under the
        // cap, so there is no division by zero.
        return (long) pendingLikesNumber * this.baseInterval > this.maxDuration ? this.maxDuration / (long) pendingLikesNumber : this.baseInterval;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the animator's container bounds in step with this view's current width and height;
        // onSizeChanged does the same.
        LikeAnimator likeAnimator = this.animator;
        if (likeAnimator != null) {
            likeAnimator.setContainerSize(this.getWidth(), this.getHeight());
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldwold, int oldh) {
        super.onSizeChanged(w, h, oldwold, oldh);
        LikeAnimator likeAnimator = this.animator;
        if (likeAnimator != null) {
            likeAnimator.setContainerSize(this.getWidth(), this.getHeight());
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the listener that onDetachedFromWindow removed, removing first so a view
        // attached right after construction is not added a second time.
        MainThreadHandler.Companion.get().removeMessageListener(this);
        MainThreadHandler.Companion.get().addMessageListener(this);
        // A backlog survives detach, so draining resumes here with a single fresh post.
        if (!this.pendingLikes.isEmpty()) {
            MainThreadHandler.Companion.get().removeCallbacks(this.addLikeRunnable);
            MainThreadHandler.Companion.get().post(this.addLikeRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MainThreadHandler.Companion.get().removeCallbacks(this.addLikeRunnable);
        MainThreadHandler.Companion.get().removeMessageListener(this);
    }

    @Override
    public void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
        // Clears the backlog, drops the repeating task and unregisters, so the shared handler
        // stops delivering to this view.
        this.pendingLikes.clear();
        MainThreadHandler.Companion.get().removeCallbacks(this.addLikeRunnable);
        MainThreadHandler.Companion.get().removeMessageListener(this);
    }

    @Override
    public void onMessage(Message msg) {
        // A null message leaves what null, so it is ignored below.
        Integer what;
        if (msg != null) {
            what = msg.what;
        } else {
            what = null;
        }

        if (what != null && what == this.addLikeMessage) {
            // An empty queue ends the loop: the task's pending repost and any add-like messages
            // already queued are both removed.
            if (this.pendingLikes.isEmpty()) {
                MainThreadHandler.Companion.get().removeCallbacks(this.addLikeRunnable);
                MainThreadHandler.Companion.get().removeMessages(this.addLikeMessage);
            } else {
                // Consumes one token per message, so each message shows at most one image.
                this.pendingLikes.poll();
                this.addLikeImage(0);
            }

        }
    }
}
