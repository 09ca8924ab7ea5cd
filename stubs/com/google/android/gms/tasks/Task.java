// Stand-in for Google Play services' Task: the answer of an asynchronous call. The stand-ins
// settle it when they make it; listeners hear it on the main thread, as the service delivers.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final boolean mSuccessful;
    private final TResult mResult;

    private Task(boolean successful, TResult result) {
        mSuccessful = successful;
        mResult = result;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(true, result);
    }

    public static <TResult> Task<TResult> forFailure() {
        return new Task<>(false, null);
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public TResult getResult() {
        return mResult;
    }
}
