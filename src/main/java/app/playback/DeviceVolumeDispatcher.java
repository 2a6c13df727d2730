/*
 * Carries one volume and mute pair to two kinds of receiver: as a ListenerEvent it calls
 * onDeviceVolumeChanged on a PlayerListener, and as a DataConsumer it calls applyDeviceVolume on
 * BundleData, both with the same stored values.
 */
package app.playback;

import app.callbacks3.BundleData;
import app.player3.PlayerListener;
import datahub.DataConsumer;
import datahub.ListenerEvent;

/**
 * 派发设备音量变化（音量、是否静音）。
 */
public final class DeviceVolumeDispatcher implements ListenerEvent, DataConsumer {
    public final int volume;
    public final boolean muted;

    public DeviceVolumeDispatcher(int volume, boolean muted) {
        this.volume = volume;
        this.muted = muted;
    }

    @Override
    public void accept(Object bundleData) {
        int oldVolume = this.volume;
        ((BundleData)bundleData).applyDeviceVolume(oldVolume, this.muted);
    }

    @Override
    public void invoke(Object playerListener) {
        boolean newMuted = this.muted;
        ((PlayerListener)playerListener).onDeviceVolumeChanged(this.volume, newMuted);
    }

    /**
     * Takes the same state as the other constructor with the arguments in reverse order, and
     * either one builds an identical object.
     */
    public DeviceVolumeDispatcher(boolean muted, int volume) {
        this.muted = muted;
        this.volume = volume;
    }
}
