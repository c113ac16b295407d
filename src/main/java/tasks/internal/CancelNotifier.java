/*
 * Reacts only to canceled tasks: if a listener is set, it schedules a CancelNotifierTask on the
 * executor, which calls onCancel under the same lock.
 */
package tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CancelNotifier<TResult> implements CompletionHandler<TResult>{

    private final Executor executor;
    final Object lock = new Object();
    @GuardedBy("mLock") OnCancelListener listener;

    public CancelNotifier(Executor executor,OnCancelListener listener){
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task){
        if(task.isCanceled()){
            synchronized(lock){
                if(listener == null){
                    return;
                }
            }
            // Scheduling happens outside the lock; the task checks listener again, since it may be
            // null by the time the executor runs it.
            executor.execute(new CancelNotifierTask(this));
        }
    }
}
