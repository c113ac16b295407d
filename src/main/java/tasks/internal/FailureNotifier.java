/*
 * Handles failures only: a task that is neither successful nor canceled makes it schedule a
 * FailureNotifierTask on the executor when a listener is set.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class FailureNotifier<TResult> implements CompletionHandler<TResult>{

    private final Executor executor;
    final Object lock = new Object();
    @GuardedBy("mLock") OnFailureListener listener;

    public FailureNotifier(Executor executor,OnFailureListener listener){
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task){
        // Canceled tasks are not successful either, so the second test keeps them out.
        if(!task.isSuccessful() && !task.isCanceled()){
            synchronized(lock){
                if(listener == null){
                    return;
                }
            }
            executor.execute(new FailureNotifierTask(this,task));
        }
    }
}
