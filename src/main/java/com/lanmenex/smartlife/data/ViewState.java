package com.lanmenex.smartlife.data;

import androidx.core.util.Consumer;

/**
 * The state of one request as a screen sees it. A state is one of success, error, loading or
 * progress; the on* methods run their consumer only when the state is of that kind, and each
 * returns this state so the calls can be chained. onComplete runs after success and after error.
 * <p>
 * Every error made through ofError is first offered to the global error listener (set by the main
 * screen). When that listener reports the error as handled, the error's own onError consumers are
 * skipped; onComplete still runs.
 */
public abstract class ViewState<T> {

    /**
     * Sees every error state when it is made. Returns true when it has handled the error, so that
     * the local onError consumers are not run for it.
     */
    public interface GlobalErrorListener {
        boolean onError(int code, String message);
    }

    private static volatile GlobalErrorListener sGlobalErrorListener;

    /**
     * A null listener clears the current one.
     */
    public static void setGlobalErrorListener(GlobalErrorListener listener) {
        sGlobalErrorListener = listener;
    }

    public static <T> ViewState<T> ofSuccess(T data) {
        return new Success<>(data);
    }

    public static <T> Error<T> ofError(int code, String message) {
        Error<T> error = new Error<>(code, message);
        GlobalErrorListener listener = sGlobalErrorListener;
        if (listener != null) {
            error.handled = listener.onError(code, message);
        }
        return error;
    }

    public static <T> Loading<T> ofLoading() {
        return new Loading<>();
    }

    public static <T> Progress<T> ofProgress(long total, long current) {
        return new Progress<>(total, current);
    }

    public ViewState<T> onSuccess(Consumer<T> consumer) {
        return this;
    }

    public ViewState<T> onError(Consumer<Error<T>> consumer) {
        return this;
    }

    public ViewState<T> onLoading(Consumer<Loading<T>> consumer) {
        return this;
    }

    /**
     * Runs the consumer (with null) when this state ends the request: success or error.
     */
    public ViewState<T> onComplete(Consumer<Void> consumer) {
        return this;
    }

    public static class Success<T> extends ViewState<T> {
        public final T data;

        Success(T data) {
            this.data = data;
        }

        @Override
        public ViewState<T> onSuccess(Consumer<T> consumer) {
            consumer.accept(data);
            return this;
        }

        @Override
        public ViewState<T> onComplete(Consumer<Void> consumer) {
            consumer.accept(null);
            return this;
        }
    }

    public static class Error<T> extends ViewState<T> {
        public int code;
        public String message;
        private boolean handled;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public ViewState<T> onError(Consumer<Error<T>> consumer) {
            if (!handled) {
                consumer.accept(this);
            }
            return this;
        }

        @Override
        public ViewState<T> onComplete(Consumer<Void> consumer) {
            consumer.accept(null);
            return this;
        }
    }

    public static class Loading<T> extends ViewState<T> {

        Loading() {
        }

        @Override
        public ViewState<T> onLoading(Consumer<Loading<T>> consumer) {
            consumer.accept(this);
            return this;
        }
    }

    public static class Progress<T> extends ViewState<T> {
        public final long total;
        public final long current;

        Progress(long total, long current) {
            this.total = total;
            this.current = current;
        }
    }
}
