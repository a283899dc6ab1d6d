/*
 * Builds thread pools that have a fixed size, an unbounded queue, and core threads that time out
 * after 60 idle seconds. The pools are wrapped so that callers cannot reconfigure them.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class OooO_2
    implements zaq {

    @Override
    public final ExecutorService zaa(ThreadFactory threadfactory, int i) {
        // Gives a one-thread pool that uses the caller's thread factory.
        return zac(1, threadfactory, 1);
    }

    @Override
    public final ExecutorService zab(int i, int j) {
        // Gives a four-thread pool that uses the default thread factory.
        return zac(4, Executors.defaultThreadFactory(), 2);
    }

    @Override
    public final ExecutorService zac(int i, ThreadFactory threadfactory, int j) {
        // Core and maximum are both i, so the pool never grows past i and extra tasks queue. An i
        // of zero or less makes the constructor throw IllegalArgumentException.
        ThreadPoolExecutor threadpoolexecutor = new ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadfactory);
        threadpoolexecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadpoolexecutor);
    }

    OooO_2(zar outer) {
    }
}
