package com.ixmero;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Keep-alive job (API 21+). Started by MainActivity, it schedules itself as a periodic job and
 * stops; each run of the job starts DaemonService again.
 */
public class MyJobService extends JobService {
	private static final int JOB_ID = 1;
	// 15 minutes, the shortest period newer systems allow
	private static final long PERIOD = 15 * 60 * 1000L;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
		// The same JOB_ID is used on every start, so scheduling again replaces the pending job
		// instead of adding another.
		JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(this, MyJobService.class))
				.setPeriodic(PERIOD)
				.build();
		scheduler.schedule(job);
		// Stops only if no newer start arrived. The periodic job stays scheduled after the service
		// stops.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		startService(new Intent(getApplicationContext(), DaemonService.class));
		// Nothing runs on after this call
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		// false: no retry is asked for this run. The periodic schedule goes on.
		return false;
	}
}
