/*
 * An overlay holding a loading indicator, an error group with a message, a try group, and retry,
 * pay-now, back, share and like buttons. The constructor inflates the layout, keeps its binding
 * and wires each button to a static handler. Each handler invokes the matching action field at
 * click time, so an action replaced through a setter takes effect on the next click. Each group is
 * shown or hidden on its own, and hide clears all three.
 */
package com.soltador.video.view.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltador.lib.player.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import v4.PlayerViewTipsBinding;

public final class TipView extends ConstraintLayout {

    /**
     * Set once in the constructor; every show, hide and setter below goes through it.
     */
    public final PlayerViewTipsBinding binding;

    /**
     * Each action starts as a shared no-op, so a click before its setter is called does nothing.
     */
    public Function0<Unit> retryAction = DefaultRetryAction.INSTANCE;
    public Function0<Unit> payNowAction = DefaultPayNowAction.INSTANCE;
    public Function0<Unit> backAction = DefaultBackAction.INSTANCE;
    public Function0<Unit> shareAction = DefaultShareAction.INSTANCE;
    public Function0<Unit> likeAction = DefaultLikeAction.INSTANCE;

    /**
     * The handlers take the view as a parameter so the constructor's lambdas can pass it, but the
     * clicked View is not used.
     */
    public static final void onRetryClick(TipView tipView, View view) {
        tipView.retryAction.invoke();
    }

    public static final void onPayNowClick(TipView tipView, View view) {
        tipView.payNowAction.invoke();
    }

    public static final void onBackClick(TipView tipView, View view) {
        tipView.backAction.invoke();
    }

    public static final void onShareClick(TipView tipView, View view) {
        tipView.shareAction.invoke();
    }

    public static final void onLikeClick(TipView tipView, View view) {
        tipView.likeAction.invoke();
    }

    public final void hide() {

        hideError();
        hideTry();
        hideLoading();
    }

    public final void hideLoading() {

        View progressBar = binding.loadingBuffer;
        progressBar.setVisibility(View.GONE);
    }

    public final void hideError() {

        View groupError = binding.groupError;
        groupError.setVisibility(View.GONE);
    }

    public final void hideTry() {

        View groupTry = binding.groupTry;
        groupTry.setVisibility(View.GONE);
    }

    public final void showLoading() {

        View progressBar = binding.loadingBuffer;
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void showTry() {

        View groupTry = binding.groupTry;
        groupTry.setVisibility(View.VISIBLE);
    }

    public final void showError(String message) {

        // A null message leaves the previous error text in place while the group is still shown.
        if (!(message == null)) {
            setErrorMessage(message);
        }

        View groupError = binding.groupError;
        groupError.setVisibility(VISIBLE);
    }

    public final void setRetry(Function0<Unit> retry) {

        retryAction = retry;
    }

    public final void setPayNow(Function0<Unit> payNow) {

        payNowAction = payNow;
    }

    public final void setBack(Function0<Unit> back) {

        backAction = back;
    }

    public final void setShare(Function0<Unit> share) {

        shareAction = share;
    }

    public final void setLike(Function0<Unit> like) {

        likeAction = like;
    }

    public final void setErrorMessage(String message) {

        binding.errorMessage.setText(message);
    }

    /**
     * Only the button's selected state changes; the like action is not invoked.
     */
    public final void setLikeFlag(boolean state) {

        binding.likeButton.setSelected(state);
    }

    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With attachToRoot true, inflate returns this view, and bind finds the child views inside
        // it.
        PlayerViewTipsBinding player_view_tips = PlayerViewTipsBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.player_view_tips, this, true));
        binding = player_view_tips;

        // Field initializers have already run after super, so the action fields hold their
        // defaults before any click can happen.
        binding.retryButton.setOnClickListener(view -> onRetryClick(TipView.this, view));

        binding.payNowButton.setOnClickListener(view -> onPayNowClick(TipView.this, view));

        binding.backButton.setOnClickListener(view -> onBackClick(TipView.this, view));

        binding.shareButton.setOnClickListener(view -> onShareClick(TipView.this, view));

        binding.likeButton.setOnClickListener(view -> onLikeClick(TipView.this, view));
    }
}
