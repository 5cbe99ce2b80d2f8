/*
 * Stand-in for Google Play services Tasks (stubs/): a task that is complete when it is made, with
 * a result or an exception. Listeners always run later, on the main looper; one tied to an
 * activity is dropped when that activity is finishing or destroyed by then.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(null, listener);
    }

    public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
