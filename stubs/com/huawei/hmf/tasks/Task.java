// Stand-in for com.huawei.hmf.tasks.Task of Huawei's HMF tasks library (not served): the outcome of an
// asynchronous call. The stand-in runs the work when the task is made; each listener added is then told
// the outcome on the main thread (success listeners with the result, failure listeners with the
// exception), as the library delivers it.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TResult result;
    private Exception exception;

    public Task(Callable<TResult> work) {
        try {
            result = work.call();
        } catch (Exception e) {
            exception = e;
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (exception == null && listener != null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null && listener != null) {
            mainHandler.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
