/*
 * Single task callback implemented by every notifier and by ContinuationRelay.
 */
package tasks.internal;

interface CompletionHandler<TResult>{

    void onComplete(Task<TResult> task);
}
