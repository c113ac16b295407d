/*
 * Under the owner's lock, passes the task's getException result to onFailure if listener is still
 * set when this runs.
 */
package tasks.internal;

final class FailureNotifierTask implements Runnable{

    private final FailureNotifier owner;
    private final Task task;

    FailureNotifierTask(FailureNotifier owner,Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run(){
        synchronized(owner.lock){
            if(owner.listener != null){
                owner.listener.onFailure(task.getException());
            }
        }
    }
}
