/*
 * Turns touch gestures on a view into GestureListener callbacks. A mostly horizontal drag reports
 * seeking through onPinch. A vertical drag reports volume through onScroll when it starts on the
 * left half, or brightness through onFling when it starts on the right half. attach() must run
 * after construction to create the GestureDetector and install this object as touch and double-tap
 * listener; until then onTouch returns false. The seeking, volumeAdjusting and brightnessAdjusting
 * flags record which adjustment the current gesture committed to, and every up or cancel event
 * clears them.
 */
package app.event;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import callback.GestureListener;
import app.util.ScreenUtil;
import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchHandler implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    public Context context;
    public View view;
    @Nullable
    public View anchorView;
    /**
     * Chooses whether onScroll measures halves on anchorView (true) or on the whole screen
     * (false); it is read only through isLandscape.
     */
    public boolean landscape;
    @Nullable
    public GestureDetector gestureDetector;
    /**
     * When false, onScroll returns false and reports nothing, but taps and up events still reach
     * the callback.
     */
    public boolean enabled;
    @Nullable
    public GestureListener callback;
    /**
     * These flags start false and are cleared together in onTouch on up or cancel, which locks
     * each gesture into the first adjustment it starts.
     */
    public boolean volumeAdjusting;
    public boolean brightnessAdjusting;
    public boolean seeking;
    @NotNull
    public final GestureDetector.OnGestureListener gestureListener;

    public final Context getContext() {
        return context;
    }

    @Nullable
    public final GestureListener getCallback() {
        return callback;
    }

    public final void attach() {
        // The detector is created here rather than in the constructor, so onTouch ignores events
        // until attach has run.
        gestureDetector = new GestureDetector(context, gestureListener);
        if (view != null) {
            // A null view gets no touch listener, although the detector is still created.
            view.setOnTouchListener(this);
        }

        if (gestureDetector != null) {
            gestureDetector.setOnDoubleTapListener(this);
        }
    }

    public GestureTouchHandler(Context context, @Nullable View view) {
        this.context = context;
        this.view = view;
        this.enabled = true;

        this.gestureListener = new GestureDetector.OnGestureListener() {
            // X of the latest down event, which onScroll uses to pick a half; it stays fixed for
            // the whole drag.
            public float downX;

            @Override
            public boolean onDown(@NotNull MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                downX = e.getX();
                // Returning true from onDown makes the touch listener claim the down event, so the
                // detector goes on to receive and report the scroll events that follow.
                return true;
            }

            @Override
            public void onShowPress(@NotNull MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }

            @Override
            public boolean onSingleTapUp(@NotNull MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                return false;
            }

            @Override
            public boolean onScroll(@NotNull MotionEvent e1, @NotNull MotionEvent e2, float distanceX, float distanceY) {
                Intrinsics.checkNotNullParameter(e1, "e1");
                Intrinsics.checkNotNullParameter(e2, "e2");
                if (!GestureTouchHandler.this.isEnabled()) {
                    return false;
                } else {
                    // A mostly horizontal scroll starts seeking unless a vertical adjustment is already running
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        // For example, distanceX -12 and distanceY 3 compare as 12 > 3, so seeking
                        // starts. Once a volume or brightness drag is under way, seeking stays
                        // false for the rest of the gesture.
                        if (!isVolumeAdjusting(GestureTouchHandler.this)
                                && !isBrightnessAdjusting(GestureTouchHandler.this)) {
                            setSeeking(GestureTouchHandler.this, true);
                        }
                    }

                    GestureListener listener;
                    // Seeking is checked before the position tests and is not cleared mid-gesture,
                    // so later vertical movement keeps reporting onPinch with the starting and
                    // current X.
                    if (isSeeking(GestureTouchHandler.this)) {
                        listener = GestureTouchHandler.this.getCallback();
                        if (listener != null) {
                            listener.onPinch(e1.getX(), e2.getX());
                        }
                    } else if (isLandscape(GestureTouchHandler.this)) {
                        // Landscape tests the down point against anchorView's halves, and the
                        // branches below use the screen's halves instead.
                        if (ScreenUtil.isInLeftHalfOfView(getAnchorView(GestureTouchHandler.this), (int) this.downX)) {
                            setVolumeAdjusting(GestureTouchHandler.this, true);
                            listener = GestureTouchHandler.this.getCallback();
                            if (listener != null) {
                                // Volume drags report the starting and current Y through onScroll,
                                // and brightness drags pass the same values to onFling.
                                listener.onScroll(e1.getY(), e2.getY());
                            }
                        } else if (ScreenUtil.isInRightHalfOfView(getAnchorView(GestureTouchHandler.this), (int) this.downX)) {
                            setBrightnessAdjusting(GestureTouchHandler.this, true);
                            listener = GestureTouchHandler.this.getCallback();
                            if (listener != null) {
                                listener.onFling(e1.getY(), e2.getY());
                            }
                        }
                    } else if (ScreenUtil.isInLeftHalfOfScreen(GestureTouchHandler.this.getContext(), (int) this.downX)) {
                        setVolumeAdjusting(GestureTouchHandler.this, true);
                        listener = GestureTouchHandler.this.getCallback();
                        if (listener != null) {
                            listener.onScroll(e1.getY(), e2.getY());
                        }
                    } else if (ScreenUtil.isInRightHalfOfScreen(GestureTouchHandler.this.getContext(), (int) this.downX)) {
                        setBrightnessAdjusting(GestureTouchHandler.this, true);
                        listener = GestureTouchHandler.this.getCallback();
                        if (listener != null) {
                            listener.onFling(e1.getY(), e2.getY());
                        }
                    }

                    // Returns true whenever the handler is enabled, even if no half matched and
                    // nothing was reported.
                    return true;
                }
            }

            @Override
            public void onLongPress(@NotNull MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }

            @Override
            public boolean onFling(@NotNull MotionEvent e1, @NotNull MotionEvent e2, float velocityX, float velocityY) {
                Intrinsics.checkNotNullParameter(e1, "e1");
                Intrinsics.checkNotNullParameter(e2, "e2");
                return false;
            }
        };
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setCallback(@Nullable GestureListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDoubleTap(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (callback != null) {
            // A double tap calls onDragStart and a confirmed single tap calls onDragEnd; both
            // return false.
            callback.onDragStart();
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDoubleTapEvent(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(@NotNull MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (callback != null) {
            callback.onDragEnd();
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, @Nullable MotionEvent event) {

        // A null event gives a null action, so no reset happens and the method returns false.
        Integer action = event == null ? null : event.getAction();

        // ACTION_UP or ACTION_CANCEL ends any running gesture
        if (action != null && action.intValue() == 1 || action != null && action.intValue() == 3) {
            // onDoubleTap2 runs and the flags are cleared before the detector sees this same
            // event, so the next gesture starts with no adjustment chosen.
            if (callback != null) {
                callback.onDoubleTap2();
            }

            volumeAdjusting = false;
            brightnessAdjusting = false;
            seeking = false;
        }
        Boolean handled;
        boolean result;
        // The labelled block yields null when there is no event or no detector, and that null
        // becomes a false return.
        detect: {
            if (event != null) {
                GestureDetector detector = gestureDetector;
                if (detector != null) {
                    handled = detector.onTouchEvent(event);
                    break detect;
                }
            }

            handled = null;
        }
        if (handled != null) {
            result = handled.booleanValue();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * These static accessors let the anonymous gesture listener read and write the handler's
     * fields.
     */
    public static final boolean isLandscape(GestureTouchHandler handler) {
        return handler.landscape;
    }

    public static final View getAnchorView(GestureTouchHandler handler) {
        return handler.anchorView;
    }

    public static final boolean isSeeking(GestureTouchHandler handler) {
        return handler.seeking;
    }

    public static final boolean isVolumeAdjusting(GestureTouchHandler handler) {
        return handler.volumeAdjusting;
    }

    public static final boolean isBrightnessAdjusting(GestureTouchHandler handler) {
        return handler.brightnessAdjusting;
    }

    public static final void setSeeking(GestureTouchHandler handler, boolean seeking) {
        handler.seeking = seeking;
    }

    public static final void setVolumeAdjusting(GestureTouchHandler handler, boolean volumeAdjusting) {
        handler.volumeAdjusting = volumeAdjusting;
    }

    public static final void setBrightnessAdjusting(GestureTouchHandler handler, boolean brightnessAdjusting) {
        handler.brightnessAdjusting = brightnessAdjusting;
    }
}
