/*
 * Decides whether the app is low on memory from two signals. System trim callbacks set a flag that
 * is reported once. A background task samples the process PSS every two seconds, and on 32-bit
 * devices the sample is compared with a limit read from a file at construction. A static weak
 * reference to the latest instance lets the callbacks, the sampler and the static lowMemory query
 * reach it. release stops the sampler, clears that reference and unregisters the callbacks.
 * lastPss is read and written under the shared lock.
 */
package org.egret.runtime.component.device;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Debug;
import android.util.Log;

import app.config2.StringCodec;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.egret.runtime.core.JNIShell;

public class MemoryUsageInfo
{
    /**
     * 0 means no limit was read. A limit that was read is capped at 3000000.
     */
    private long pssLimit = 0L;
    private long lastPss = 0L;
    private ActivityManager activityManager;
    /**
     * A one-element array passed to getProcessMemoryInfo. The process id is stored in it only on
     * 32-bit devices.
     */
    private int[] pidArray = new int[1];
    /**
     * A weak reference does not keep the instance alive. Every static entry point treats a null
     * reference, or a cleared one, as no instance.
     */
    private static WeakReference<MemoryUsageInfo> instanceRef;
    private boolean lowMemoryFlag = false;
    private boolean use32Bit = true;
    /**
     * True only on a 32-bit device where a positive limit was read; checkLowMemory compares PSS
     * only in that case.
     */
    private boolean capped = false;
    private ScheduledExecutorService scheduler;
    /**
     * Static, so one lock covers lastPss across every instance.
     */
    private static final Object lock = new Object();

    /**
     * Only onTrimMemory acts. It forwards the trim level to the live instance and ignores it when
     * there is none.
     */
    private ComponentCallbacks2 callbacks = new ComponentCallbacks2()
    {
        public void onConfigurationChanged(Configuration newConfig) {
        }

        public void onLowMemory() {
        }

        public void onTrimMemory(int nLevel)
        {
            if ((MemoryUsageInfo.getInstanceRef() == null) || (MemoryUsageInfo.getInstanceRef().get() == null))
                return;
            MemoryUsageInfo.onTrimLevel((MemoryUsageInfo)MemoryUsageInfo.getInstanceRef().get(), nLevel);
        }
    };

    /**
     * The running-moderate and running-low levels set the flag, as do the running-critical,
     * background, moderate and complete levels. Any other level is ignored.
     */
    private void onTrimLevel(int nLevel)
    {
        switch (nLevel) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                markLowMemory();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                markLowMemory();
            default:
                break;
        }
    }

    /**
     * Written by the sampler thread and read through getPss, so both sides hold the lock.
     */
    private void setPss(long pss)
    {
        synchronized (lock) {
            lastPss = pss;
        }
    }

    public MemoryUsageInfo(Context context)
    {
        // The limit is read before the callbacks are registered and the sampler starts, so capped
        // is already final when the first sample arrives.
        this.activityManager = ((ActivityManager)context.getSystemService(StringCodec.decode("")));
        int pid = android.os.Process.myPid();
        this.use32Bit = !isDevice64Bit();
        this.capped = false;
        // The memory limit is only tracked on 32-bit devices
        if (this.use32Bit) {
            this.pssLimit = readMemoryLimit();
            // A value of 3500000 read from the file becomes 3000000.
            if (this.pssLimit > 3000000L) {
                this.pssLimit = 3000000L;
            }
            // PSS is compared with any limit that was read
            this.capped = this.pssLimit > 0;
            this.pidArray[0] = pid;
        }

        context.registerComponentCallbacks(this.callbacks);
        instanceRef = new WeakReference(this);

        // Samples the process PSS every two seconds
        this.scheduler = Executors.newScheduledThreadPool(1);
        // The first sample comes after 2 seconds. Until then lastPss is 0, so with a positive
        // limit the comparison in checkLowMemory gives false.
        this.scheduler.scheduleAtFixedRate(new Runnable()
        {
            public void run()
            {
                if ((MemoryUsageInfo.getInstanceRef() == null) || (MemoryUsageInfo.getInstanceRef().get() == null))
                    return;
                MemoryUsageInfo mm = (MemoryUsageInfo)MemoryUsageInfo.getInstanceRef().get();
                // Takes the total PSS of the first, and only, requested process.
                Debug.MemoryInfo[] memInfos = MemoryUsageInfo.getActivityManager(mm).getProcessMemoryInfo(
                        MemoryUsageInfo.getPidArray(MemoryUsageInfo.this));
                MemoryUsageInfo.setPss(mm, memInfos[0].getTotalPss());
            }
        }
                , 2L, 2L, TimeUnit.SECONDS);
    }

    /**
     * Reads lines until one contains a StringCodec marker. It keeps the text before a StringCodec
     * separator, splits that text on spaces and parses the last word, so a prefix of "a b 123"
     * gives 123. Any failure, including reaching end of file with no match, logs a warning and
     * returns 0.
     */
    private long readMemoryLimit()
    {
        long limit = 0;
        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader(StringCodec.decode("")), 8192);

            String line;
            do {
                line = reader.readLine();
                if ((line == null) || (line.contains(StringCodec.decode("")
                ))) {
                    break;
                }

            }while (true);

            reader.close();

            String[] parts = line.split(StringCodec.decode(""))[0].split(" ");
            limit = Integer.parseInt(parts[(parts.length - 1)]);
        } catch (Exception e) {
            Log.w(StringCodec.decode(""), StringCodec.decode("" ));
        }
        return limit;
    }

    /**
     * These static accessors let the anonymous callback and sampler classes reach private members
     * through an explicit instance.
     */
    public static void setPss(MemoryUsageInfo mm, long pss) {
        mm.setPss(pss);
    }

    public static ActivityManager getActivityManager(MemoryUsageInfo mm) {
        return mm.activityManager;
    }

    public static int[] getPidArray(MemoryUsageInfo mm) {
        return mm.pidArray;
    }

    public static WeakReference getInstanceRef() {
        return instanceRef;
    }

    public static void onTrimLevel(MemoryUsageInfo mm, int nLevel) {
        mm.onTrimLevel(nLevel);
    }

    private boolean isDevice64Bit()
    {
        // Answered by native code through JNIShell.
        return JNIShell.deviceIs64Bit();
    }

    public void release(Context context)
    {
        // After shutdown no new samples are scheduled, and clearing the reference makes lowMemory
        // return false. Failure to unregister is only logged.
        this.scheduler.shutdown();
        this.instanceRef = null;
        try {
            context.unregisterComponentCallbacks(this.callbacks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean lowMemory()
    {
        // Returns false when no instance is registered or the instance has been collected.
        if ((instanceRef == null) || (instanceRef.get() == null)) {
            return false;
        }
        return ((MemoryUsageInfo)instanceRef.get()).checkLowMemory();
    }

    private void markLowMemory()
    {
        this.lowMemoryFlag = true;
    }

    // A pending trim signal is reported once, then the flag is cleared
    private boolean checkLowMemory() {
        if (this.lowMemoryFlag) {
            this.lowMemoryFlag = false;
            return true;
        }
        // Without a pending signal, reaching the limit counts as low: with limit 3000000, a sample
        // of exactly 3000000 returns true.
        if (this.capped) {
            return getPss() >= this.pssLimit;
        }
        return false;
    }

    private long getPss() {
        synchronized (lock) {
            return this.lastPss;
        }
    }
}
