/*
 * Checks reachability by resolving a fixed host name on a one-thread executor; the caller blocks
 * until the lookup ends and gets true when it returns an address, false when it throws.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class InternetChecker {

    // Resolves a well-known host on a background thread to tell whether the network is reachable.
    public static boolean isOnline(Context context) {

        // Created for each call and shut down on both the success and the failure path.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    return !InetAddress.getByName("google.com").equals("");
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };

        try {

            Future<Boolean> future = executorService.submit(callable);
            // get() has no timeout, so a slow lookup stalls the calling thread; an interrupt or a
            // failure inside the task lands in the catch and yields false.
            boolean result = future.get();
            executorService.shutdown();
            return result;

        } catch (ExecutionException | InterruptedException e) {
            executorService.shutdown();
            e.printStackTrace();
            return false;
        }

    }
}
