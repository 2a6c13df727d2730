/*
 * Gives data sources a shared list of transfer listeners and the calls that report a transfer's
 * start, progress and end to them. Each listener is cast to BandwidthMeter, so every registered
 * listener must be one. Meters are updated only for network sources whose DataSpec lacks flag bit
 * 8. transferInitialized stores the DataSpec that bytesTransferred and transferEnded read, and
 * transferEnded clears it, so the calls must come in that order.
 */
package app.media6;

import android.os.SystemClock;

import bandwidth.BandwidthMeter;

import checks.Assertions;

import kotlinx.collections.immutable.ImmutableList;

import platform.PlatformInfo;

import java.util.ArrayList;

/**
 * A base implementation of {@link DataSource} that simplifies opening and closing of resources,
 * and implements {@link #addTransferListener(TransferListener) transfer listener} notifications.
 *
 * <p>Sub-classes should call the {@link #transferInitializing()}, {@link #transferInitialized(DataSpec)},
 * {@link #bytesTransferred(int)} and {@link #transferEnded()} methods in order to trigger event
 * callbacks.
 */
public abstract class BaseDataSource implements DataSource {
    public final ArrayList listeners;
    public final boolean isNetwork;

    public DataSpec dataSpec;
    /**
     * Kept equal to the size of listeners; the notification loops run up to this count.
     */
    public int listenerCount;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        listeners = new ArrayList<>(1);
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        // A null listener throws NullPointerException here, and a listener already in the list is
        // not added a second time.
        transferListener.getClass();
        if (!listeners.contains(transferListener)) {
            listeners.add(transferListener);
            listenerCount++;
        }
    }

    public final void transferInitializing() {
        for (int i = 0; i < listenerCount; i++) ((TransferListener) listeners.get(i)).getClass();
    }

    public final void transferInitialized(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            TransferListener listener = (TransferListener) listeners.get(i);
            boolean isNetwork = this.isNetwork;
            BandwidthMeter meter = (BandwidthMeter) listener;
            synchronized (meter) {
                ImmutableList initialEstimates = BandwidthMeter.initialEstimates;
                // Only network transfers without flag bit 8 are measured.
                if (isNetwork && (dataSpec.flags & 8) != 8) {
                    // The sample clock starts only when the first of possibly several concurrent
                    // transfers begins, so overlapping transfers share one sample window.
                    if (meter.activeTransfers == 0) {
                        meter.clock.getClass();
                        meter.sampleStartMs = SystemClock.elapsedRealtime();
                    }
                    meter.activeTransfers++;
                }
            }
        }
    }

    public final void bytesTransferred(int bytesTransferred) {
        DataSpec dataSpec = this.dataSpec;
        String deviceInfo = PlatformInfo.deviceInfo;
        for (int i = 0; i < listenerCount; i++) {
            TransferListener listener = (TransferListener) listeners.get(i);
            boolean isNetwork = this.isNetwork;
            BandwidthMeter meter = (BandwidthMeter) listener;
            synchronized (meter) {
                ImmutableList initialEstimates = BandwidthMeter.initialEstimates;
                if (isNetwork && (dataSpec.flags & 8) != 8) {
                    // Bytes collect in pendingBytes until transferEnded turns them into a sample.
                    meter.pendingBytes += (long) bytesTransferred;
                }
            }
        }
    }

    public final void transferEnded() {
        DataSpec dataSpec = this.dataSpec;
        String deviceInfo = PlatformInfo.deviceInfo;
        for (int i = 0; i < listenerCount; i++) {
            TransferListener listener = (TransferListener) listeners.get(i);
            boolean isNetwork = this.isNetwork;
            BandwidthMeter meter = (BandwidthMeter) listener;
            synchronized (meter) {
                ImmutableList initialEstimates = BandwidthMeter.initialEstimates;
                if (isNetwork && (dataSpec.flags & 8) != 8) {
                    // Fails if transferEnded runs for a counted transfer without a matching
                    // transferInitialized.
                    Assertions.checkState(meter.activeTransfers > 0);
                    meter.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int sampleElapsedMs = (int) (elapsedRealtime - meter.sampleStartMs);
                    meter.totalElapsedMs += (long) sampleElapsedMs;
                    long totalBytes = meter.totalBytes;
                    long sampleBytes = meter.pendingBytes;
                    meter.totalBytes = totalBytes + sampleBytes;
                    // A zero-length sample is skipped, which avoids a division by zero;
                    // pendingBytes is then left as it is.
                    if (sampleElapsedMs > 0) {
                        // The sample is a bitrate in bits per second, weighted by the square root
                        // of its byte count. Example: 100000 bytes in 500 ms give 100000 * 8000 /
                        // 500 = 1600000 bits per second, with weight 316.
                        meter.percentile.addSample(sampleBytes * 8000.0F / sampleElapsedMs, (int) Math.sqrt(sampleBytes));
                        // The percentile result replaces estimate only after 2000 ms of total
                        // sampled time or 524288 total bytes; before that point, the previous
                        // estimate is reported.
                        if (meter.totalElapsedMs >= 2000L || meter.totalBytes >= 524288L) {
                            meter.estimate = (long) meter.percentile.getEstimate();
                        }
                        meter.reportSample(sampleElapsedMs, meter.pendingBytes, meter.estimate);
                        // The next sample window starts at this end time, which matters when other
                        // transfers are still active.
                        meter.sampleStartMs = elapsedRealtime;
                        meter.pendingBytes = 0L;
                    }
                    meter.activeTransfers--;
                }
            }
        }
        // After this, bytesTransferred and transferEnded need a new transferInitialized before
        // they can run again.
        this.dataSpec = null;
    }
}
