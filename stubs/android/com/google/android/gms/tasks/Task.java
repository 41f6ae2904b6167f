// Stand-in for com.google.android.gms.tasks.Task (Play services Tasks API): a result that completes
// once, with listeners called on the main looper, as the callers in the app use it.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * No cancellation exists in this stub, so any completed task without an exception counts as
     * successful; the real Task also returns false from isSuccessful when the task was canceled,
     * and getResult then throws CancellationException.
     */
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public synchronized <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) listener.onSuccess(result);
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) listener.onFailure(exception);
        });
        return this;
    }

    synchronized boolean trySetResult(TResult value) {
        if (complete) return false;
        result = value;
        finish();
        return true;
    }

    synchronized boolean trySetException(Exception e) {
        if (complete) return false;
        exception = e;
        finish();
        return true;
    }

    private void finish() {
        complete = true;
        for (Runnable r : pending) new Handler(Looper.getMainLooper()).post(r);
        pending.clear();
    }

    private synchronized void whenComplete(Runnable r) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            pending.add(r);
        }
    }
}
