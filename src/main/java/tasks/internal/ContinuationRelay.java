/*
 * Bridges a finished task to a TaskCompletionSource through a continuation: onComplete schedules a
 * ContinuationTask on the executor, and the outcome comes back through onSuccess, onFailure or
 * onCancel, which set the source's result, exception or cancellation.
 */
package tasks.internal;

import java.util.concurrent.Executor;

final class ContinuationRelay<TResult,TContinuationResult> implements OnCancelListener,
        OnFailureListener,OnSuccessListener<TContinuationResult>,CompletionHandler<TResult>{

    private final Executor executor;
    /**
     * Package-private so ContinuationTask can call then on it.
     */
    final Continuation<TResult,TContinuationResult> continuation;
    private final TaskCompletionSource<TContinuationResult> source;

    public ContinuationRelay(Executor executor,
                             Continuation<TResult,TContinuationResult> continuation,
                             TaskCompletionSource<TContinuationResult> source){
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    @Override
    public final void onCancel(){
        source.setCanceled();
    }

    @Override
    public final void onComplete(Task<TResult> task){
        executor.execute(new ContinuationTask(this,task));
    }

    @Override
    public final void onFailure(Exception exception){
        source.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result){
        source.setResult(result);
    }
}
