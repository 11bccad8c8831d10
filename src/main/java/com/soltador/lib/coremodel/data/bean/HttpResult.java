/*
 * Models the outcome of an HTTP call as either Success, which wraps a value, or Error, which wraps
 * an int code and a message; callers branch on which nested class they receive.
 */
package com.soltador.lib.coremodel.data.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class HttpResult<T> {
    /**
     * Carries no value, only code and message; T lets it stand for an HttpResult of any type.
     */
    public static final class Error<T> extends HttpResult<T> {
        private final int code;
        private final String message;

        public final int getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        public Error(int code, String message) {
            super(null);
            this.code = code;
            this.message = message;
        }
    }

    public static final class Success<T> extends HttpResult<T> {
        private final T value;

        public final T getValue() {
            return this.value;
        }

        public Success(T value) {
            super(null);
            // Throws when value is null, so getValue on a Success never returns null.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }
    }

    private HttpResult() {
    }

    /**
     * The nested classes call super(null); the marker argument is ignored and only keeps this
     * signature apart from the private constructor.
     */
    public HttpResult(DefaultConstructorMarker marker) {
        this();
    }
}
