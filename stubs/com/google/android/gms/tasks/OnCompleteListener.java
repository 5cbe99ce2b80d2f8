/*
 * Stand-in for Google Play services Tasks (stubs/): the listener that a Task calls once it is
 * complete.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
