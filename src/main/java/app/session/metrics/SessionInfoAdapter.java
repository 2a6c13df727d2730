/*
 * Presents a Session through the RunningSession interface by reading the session's fields on every
 * call instead of copying them; getVersion is fixed at V3.
 */
package app.session.metrics;

import app.session.api.RunningSession;

public final class SessionInfoAdapter implements RunningSession {
    public final Session session;

    public SessionInfoAdapter(Session session) {
        this.session = session;
    }

    @Override
    public final String getAppVersion() {
        return this.session.appData.appVersion;
    }

    @Override
    public final String getId() {
        return this.session.id;
    }

    @Override
    public final String getOs() {
        return this.session.appData.os;
    }

    @Override
    public final long getStartNanoTime() {
        return this.session.startTime.startNanoTime;
    }

    @Override
    public final long getStartTimestampMicros() {
        StartTime startTime = this.session.startTime;
        // Falls back to the background start when the foreground start is the -1 marker:
        // foreground -1 with background 5000 yields 5000, while foreground 7000 yields 7000.
        return startTime.isForegroundStartMissing() ? startTime.backgroundMicroStartTime : startTime.foregroundMicroStartTime;
    }

    @Override
    public final String getUuid() {
        return this.session.userData.uuid;
    }

    @Override
    public final String getVersion() {
        return "V3";
    }
}
