/*
 * Runs a completion action chosen by mode when playback ends. Mode 0 releases the MediaPlayer held
 * as target; any other mode calls resetPlayIcons on the AppRepository target.
 */
package app.notifications;

import android.media.MediaPlayer;

import app.sync3.AppRepository;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int mode;

    /**
     * Its type must match the mode, or the cast in onCompletion throws.
     */
    public final Object target;

    public PlayerCompletionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                ((MediaPlayer) this.target).release();
                return;
            default:
                ((AppRepository) this.target).resetPlayIcons();
                return;
        }
    }
}
