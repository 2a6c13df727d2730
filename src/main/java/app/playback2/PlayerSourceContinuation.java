/*
 * Frame for createPlayer. It keeps the media id and the collaborators gathered so far, such as
 * config, dispatcher, tracker, cue loader, resolver and request queue objects, across each
 * suspension.
 */
package app.playback2;

import config.PlayerConfig;
import cues.CueLoader;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch3.MediaRequestQueue;
import app.playback5.ConvivaMetadataBuilder;
import app.playback5.MediaEventTracker;
import app.remoteconfig4.TaskDispatcher;
import app.playback5.MediaTrackResolver;

// Continuation for PlayerManager.createPlayer.
public final class PlayerSourceContinuation extends ContinuationImpl {

    /**
     * The fields below are named after player parts but typed as other classes. Go by the declared
     * type to know what each one holds.
     */
    public String mediaId;

    public TaskDispatcher analytics;

    public PlayerConfig renderers;

    public MediaEventTracker bandwidthMeter;

    public ConvivaMetadataBuilder loadControl;

    public CueLoader trackSelector;

    public MediaTrackResolver mediaSource;

    public MediaRequestQueue clock;

    public Object result;

    public final PlayerManager owner;

    public int resultFlags;

    public PlayerSourceContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and sets the sign bit of resultFlags. It then re-enters createPlayer
        // with two null arguments and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.createPlayer(null, null, this);
    }
}
