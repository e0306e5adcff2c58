package com.tellalor.app.keepAlive.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tellalor.app.keepAlive.service.DaemonService;

/**
 * Schedules a periodic system job whose runs bring the app's process back after the system has
 * stopped it; before Android O it also starts DaemonService again. Used on Android N and later.
 */
@TargetApi(Build.VERSION_CODES.N)
public class AliveJobScheduler {
    private static final int JOB_ID = 1001;
    /**
     * The shortest period the system allows for a periodic job.
     */
    private static final long PERIOD_MILLIS = 15 * 60 * 1000L;

    private static AliveJobScheduler instance;
    private final Context context;
    private final JobScheduler jobScheduler;

    private AliveJobScheduler(Context context) {
        this.context = context.getApplicationContext();
        this.jobScheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static synchronized AliveJobScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AliveJobScheduler(context);
        }
        return instance;
    }

    /**
     * Schedules the job once; a job already scheduled is left as it is.
     */
    public void startJob() {
        if (jobScheduler == null || jobScheduler.getPendingJob(JOB_ID) != null) {
            return;
        }
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, AliveJobService.class))
                .setPeriodic(PERIOD_MILLIS)
                .setPersisted(false)
                .build();
        jobScheduler.schedule(jobInfo);
    }

    /**
     * The job itself: it finishes at once. Before Android O it also starts DaemonService; from O a
     * background app may not start a service, and the job's run has brought the process back.
     */
    public static class AliveJobService extends JobService {
        @Override
        public boolean onStartJob(JobParameters params) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startService(new Intent(this, DaemonService.class));
            }
            return false;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }
}
