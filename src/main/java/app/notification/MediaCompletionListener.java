/*
 * Handles playback end by $r8$classId: mode 0 releases the target MediaPlayer, and any other mode
 * calls resetPlayButtons on the target.
 */
package app.notification;

import android.media.MediaPlayer;

import app.core3.CoreTaskDispatcher;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int $r8$classId;
    /**
     * Must be a MediaPlayer for mode 0 and a CoreTaskDispatcher otherwise, or the cast fails.
     */
    public final Object target;

    public MediaCompletionListener(Object obj, int i) {
        this.$r8$classId = i;
        this.target = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.$r8$classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((MediaPlayer) obj).release();
                return;
            default:
                ((CoreTaskDispatcher) obj).resetPlayButtons();
                return;
        }
    }
}
