package app.download6;

public final class NoOpProgressLogger implements DownloadLogger {

    /**
     * Returns null, not this; a chained call on the result gets null.
     */
    @Override
    public final DownloadLogger append(long j) {
        return null;
    }

    @Override
    public final void logError(Exception exception, String s) {}

    @Override
    public final void logWarning(Exception exception, String s) {}

    @Override
    public final void logTiming(long j) {}
}
