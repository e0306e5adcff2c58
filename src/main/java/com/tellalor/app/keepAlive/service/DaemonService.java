package com.tellalor.app.keepAlive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service with no work of its own: while it runs the process counts as having a
 * service, and the system restarts it after stopping it.
 */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: after the system stops the process, it recreates the service with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it is only started.
        return null;
    }
}
