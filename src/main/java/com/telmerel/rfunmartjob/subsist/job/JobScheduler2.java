/*
 * Schedules job 2 through the system JobScheduler to run KeepAliveJobService every 15 minutes. The
 * singleton keeps the Context from the first getInstance call, and later calls ignore their
 * argument.
 */
package com.telmerel.rfunmartjob.subsist.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Schedules the periodic job with id 2, run by KeepAliveJobService.
 */
public class JobScheduler2 {
    public static final int JOB_ID = 2;
    // 15 minutes, the shortest period JobScheduler allows.
    private static final long PERIOD = 15 * 60 * 1000L;

    private static JobScheduler2 instance;
    private Context context;

    private JobScheduler2(Context context) {
        this.context = context;
    }

    public static JobScheduler2 getInstance(Context context) {
        if (instance == null) {
            instance = new JobScheduler2(context);
        }
        return instance;
    }

    public void schedule() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, KeepAliveJobService.class))
                .setPeriodic(PERIOD)
                .build();
        // Scheduling again with the same JOB_ID replaces the pending job 2 instead of adding a
        // second one.
        scheduler.schedule(jobInfo);
    }
}
