/*
 * Runs on CompleteNotifier's executor and, holding the owner's lock, gives the stored task to
 * onComplete if listener is still set.
 */
package tasks.internal;

final class CompleteNotifierTask implements Runnable{

    private final CompleteNotifier owner;
    private final Task task;

    CompleteNotifierTask(CompleteNotifier owner,Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run(){
        synchronized(owner.lock){
            if(owner.listener != null){
                owner.listener.onComplete(task);
            }
        }
    }
}
