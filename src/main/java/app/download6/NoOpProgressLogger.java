/*
 * Implements DownloadLogger with methods that do nothing; forRequest returns null rather than a
 * per-request logger, so callers get no logger back.
 */
package app.download6;

public final class NoOpProgressLogger implements DownloadLogger {

    @Override
    public final DownloadLogger forRequest(long j) {
        return null;
    }

    @Override
    public final void logError(Exception exception, String s) {}

    @Override
    public final void logWarning(Exception exception, String s) {}

    @Override
    public final void clearThrottle(long j) {}

    @Override
    public final void log(String tag, String message) {}
}
