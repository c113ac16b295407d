/*
 * Runs a ContinuationRelay's continuation on a completed task and routes the outcome back to the
 * relay.
 */
package tasks.internal;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationTask implements Runnable{

    private final ContinuationRelay owner;
    private final Task task;

    ContinuationTask(ContinuationRelay owner,Task task){
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run(){
        final Task continuation;
        try{
            // getResult and then both run inside the try, so an exception from either is sorted by
            // the catches below.
            continuation = owner.continuation.then(task.getResult());
        }catch(TaskExecutionException executionException){
            // A cause that is an Exception is passed on unwrapped; a null cause or an Error keeps
            // the wrapper.
            if(executionException.getCause() instanceof Exception){
                owner.onFailure((Exception)executionException.getCause());
            }else{
                owner.onFailure(executionException);
            }
            return;
        }catch(CancellationException cancellation){
            // Cancellation cancels the source rather than failing it; Java requires this catch to
            // come before catch(Exception).
            owner.onCancel();
            return;
        }catch(Exception exception){
            owner.onFailure(exception);
            return;
        }

        // A null task fails the source with a NullPointerException instead of leaving it unset.
        if(continuation == null){
            owner.onFailure(new NullPointerException("Continuation returned null"));
        }else{
            final Executor executor = TaskExecutors.IMMEDIATE;
            // The relay listens for all three outcomes of the returned task and copies whichever
            // arrives into the source.
            continuation.addOnSuccessListener(executor,owner);
            continuation.addOnFailureListener(executor,owner);
            continuation.addOnCanceledListener(executor,owner);
        }
    }
}
