/*
 * Handles successful tasks only: with a listener set, it schedules a SuccessNotifierTask on the
 * executor, which delivers the result under the shared lock.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class SuccessNotifier<TResult> implements CompletionHandler<TResult>{

    private final Executor executor;
    final Object lock = new Object();
    /**
     * The wildcard lets a listener for any supertype of TResult receive results, e.g. a listener
     * of Object on a task of String.
     */
    @GuardedBy("mLock") OnSuccessListener<? super TResult> listener;

    public SuccessNotifier(Executor executor,OnSuccessListener<? super TResult> listener){
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task){
        if(task.isSuccessful()){
            synchronized(lock){
                if(listener == null){
                    return;
                }
            }
            executor.execute(new SuccessNotifierTask(this,task));
        }
    }
}
