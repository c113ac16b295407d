/*
 * Executor-side half of CancelNotifier: under the owner's lock, calls onCancel only if listener is
 * still non-null.
 */
package tasks.internal;

final class CancelNotifierTask implements Runnable{

    private final CancelNotifier owner;

    CancelNotifierTask(CancelNotifier owner){
        this.owner = owner;
    }

    @Override
    public final void run(){
        synchronized(owner.lock){
            if(owner.listener != null){
                owner.listener.onCancel();
            }
        }
    }
}
