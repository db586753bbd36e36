/*
 * When job 2 runs and the float switch in AppPrefs is on, starts FloatService. On Android 8.0 and
 * later it uses startForegroundService.
 */
package com.telmerel.rfunmartjob.subsist.job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.telmerel.rfunmartjob.AppPrefs;
import com.telmerel.rfunmartjob.notify.FloatService;

/**
 * Job 2: restarts FloatService while the float switch is on.
 */
public class KeepAliveJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (AppPrefs.isFloatState(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, FloatService.class));
            } else {
                startService(new Intent(this, FloatService.class));
            }
        }
        // The work is done here, nothing keeps running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks for no retry of this run; the periodic schedule still fires again.
        return false;
    }
}
