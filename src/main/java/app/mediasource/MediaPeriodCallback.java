package app.mediasource;

/**
 * A MediaControlState that is also told which MediaPeriod has finished preparing.
 */
public interface MediaPeriodCallback extends MediaControlState {

    void onPeriodPrepared(MediaPeriod source);
}
