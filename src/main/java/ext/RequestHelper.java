package ext;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.soltador.lib.coremodel.data.bean.HttpResult;

import app.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers for screens: observing a request's HttpResult, and building a TextView's text from
 * sized pieces.
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    /**
     * Observes liveData with owner's lifecycle. A success hands its value to onSuccess. An error
     * goes to onError; with none, toastError shows its message as a toast. loadingDialog, when
     * given, is dismissed on every result.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void observeRequest(LifecycleOwner owner, LiveData liveData, Function1 onError,
                                      boolean toastError, Dialog loadingDialog, Function1 onSuccess) {
        liveData.observe(owner, result -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (result instanceof HttpResult.Success) {
                onSuccess.invoke(((HttpResult.Success) result).getValue());
            } else if (result instanceof HttpResult.Error) {
                if (onError != null) {
                    onError.invoke(result);
                } else if (toastError) {
                    ToastUtils.INSTANCE.showToast(((HttpResult.Error) result).getMessage());
                }
            }
        });
    }

    /**
     * observeRequest with Kotlin's default-argument mask: bits 2, 4 and 8 mean onError,
     * toastError (default true) and loadingDialog were left out.
     */
    @SuppressWarnings("rawtypes")
    public static void observeRequest$default(LifecycleOwner owner, LiveData liveData, Function1 onError,
                                              boolean toastError, Dialog loadingDialog, Function1 onSuccess,
                                              int mask, Object marker) {
        observeRequest(owner, liveData, (mask & 2) != 0 ? null : onError, (mask & 4) != 0 || toastError,
                (mask & 8) != 0 ? null : loadingDialog, onSuccess);
    }

    // The names callers use for observeRequest$default
    @SuppressWarnings("rawtypes")
    public static void observeResult(LifecycleOwner owner, LiveData liveData, Function1 onError, boolean toastError,
                                     Dialog loadingDialog, Function1 onSuccess, int mask, Object marker) {
        observeRequest$default(owner, liveData, onError, toastError, loadingDialog, onSuccess, mask, marker);
    }

    @SuppressWarnings("rawtypes")
    public static void observe$default(LifecycleOwner owner, LiveData liveData, Function1 onError, boolean toastError,
                                       Dialog loadingDialog, Function1 onSuccess, int mask, Object marker) {
        observeRequest$default(owner, liveData, onError, toastError, loadingDialog, onSuccess, mask, marker);
    }

    /** Sets textView's text to what block appends to the scope. */
    public static void buildSpannable(TextView textView, Function1<SpannableScope, Unit> block) {
        SpannableScope scope = new SpannableScope();
        block.invoke(scope);
        textView.setText(scope.builder);
    }

    public static void appendText(SpannableScope scope, CharSequence text) {
        scope.builder.append(text);
    }

    /** The text being built; addSpan appends a piece styled by its block. */
    public static final class SpannableScope {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        public void addSpan(CharSequence text, Function1<SpanBuilder, Unit> block) {
            SpanBuilder span = new SpanBuilder();
            block.invoke(span);
            int start = builder.length();
            builder.append(text);
            if (span.textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(span.textSize), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Style of one piece: its text size in px (0 keeps the view's size). */
    public static final class SpanBuilder {
        int textSize;

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }
}
