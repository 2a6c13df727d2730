/*
 * Creates threads for an executor in a way chosen by the kind fixed at construction: kinds 0 and 1
 * delegate to helpers from other classes, while every other kind builds a named Thread directly.
 */
package com.amplitude.experiment;

import com.newrelic.agent.android.sessionReplay.SessionReplay;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory whose thread creation depends on the given kind.
 */
public final class ExperimentThreadFactory implements ThreadFactory {
    public final int threadKind;

    public ExperimentThreadFactory(int threadKind) {
        this.threadKind = threadKind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (threadKind) {
            case 0:
                return Experiment.a(runnable);
            case 1:
                return SessionReplay.a(runnable);
            case 2:
                // The four-argument constructor requests a stack size of 65536 bytes, which the
                // Thread API treats as a hint the platform may ignore.
                return new Thread(null, runnable, "Engine", 65536L);
            case 3:
                return new Thread(null, runnable, "Engine", 65536L);
            // Any kind above 3 or below 0 gets a default-stack thread with this name.
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
