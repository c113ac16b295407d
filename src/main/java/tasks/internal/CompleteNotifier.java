/*
 * Notifies on every outcome, with no check of success, failure or cancellation: if a listener is
 * set, a CompleteNotifierTask run on the executor passes it the task.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CompleteNotifier<TResult> implements CompletionHandler<TResult>{

    private final Executor executor;
    final Object lock = new Object();
    @GuardedBy("mLock") OnCompleteListener<TResult> listener;

    public CompleteNotifier(Executor executor,OnCompleteListener<TResult> listener){
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task){
        synchronized(lock){
            if(listener == null){
                return;
            }
        }
        // The task itself is handed on, so the listener can inspect whichever outcome it has.
        executor.execute(new CompleteNotifierTask(this,task));
    }
}
