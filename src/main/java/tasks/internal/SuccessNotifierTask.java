/*
 * Runs on SuccessNotifier's executor; while holding the owner's lock, reads getResult and passes
 * it to onSuccess if listener is still set.
 */
package tasks.internal;

final class SuccessNotifierTask implements Runnable{

    private final SuccessNotifier owner;
    private final Task task;

    SuccessNotifierTask(SuccessNotifier owner,Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run(){
        synchronized(owner.lock){
            if(owner.listener != null){
                owner.listener.onSuccess(task.getResult());
            }
        }
    }
}
