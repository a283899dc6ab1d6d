/*
 * Holds one shared executor that runs submitted tasks one at a time, in the order they arrive, on
 * a single thread from a factory named "CallbackExecutor".
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.internal.common.zzh;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

abstract class Oooo0_2 {

    static final ExecutorService OooO00o;

    static {
        zzh.zza();
        NamedThreadFactory namedthreadfactory = new NamedThreadFactory("CallbackExecutor");
        // With exactly one thread and an unbounded queue, extra tasks wait rather than being
        // rejected.
        ThreadPoolExecutor threadpoolexecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), namedthreadfactory);
        // The thread stops after 60 idle seconds and is started again by the next task.
        threadpoolexecutor.allowCoreThreadTimeOut(true);
        OooO00o = Executors.unconfigurableExecutorService(threadpoolexecutor);
    }
}
