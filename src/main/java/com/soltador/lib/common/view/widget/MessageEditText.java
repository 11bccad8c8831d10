/*
 * An edit text that reports the back key to an optional listener before the input method handles
 * it. onKeyPreIme catches the release of back, lets the superclass process it, calls the listener,
 * and returns false so dispatch goes on as usual.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageEditText extends AppCompatEditText {

    /**
     * May be null; in that case the back release is passed on without a callback.
     */
    public OnKeyBoardHideListener onKeyBoardHideListener;

    public Map<Integer, View> viewCache;

    public MessageEditText(Context context) {
        this(context, null);
    }

    public MessageEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of back is reported; the down event and all other keys go straight to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if (onKeyBoardHideListener != null) {
                onKeyBoardHideListener.onKeyBoardHide(keyCode, event);
            }
            // false leaves the event unconsumed, so the usual back handling, such as the input
            // method closing, still happens; the superclass result is ignored.
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public interface OnKeyBoardHideListener {
        void onKeyBoardHide(int keyCode, KeyEvent event);
    }


    public final OnKeyBoardHideListener getMOnKeyBoardHideListener() {
        return onKeyBoardHideListener;
    }

    public final void setMOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

}
