// Stand-in for the HMS task: already settled with a result or an exception; its listeners are
// answered later on the main looper, as the real services answer.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private static final Handler ANSWER = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception exception;

    /**
     * Unlike the HMS Task, which is abstract and may settle later, this one is built already
     * settled.
     */
    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<T> listener) {
        if (isSuccessful()) {
            ANSWER.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        if (!isSuccessful()) {
            ANSWER.post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
