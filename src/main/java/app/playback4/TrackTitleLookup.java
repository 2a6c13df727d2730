/*
 * One coroutine body class that looks up a track title from a VideoPlayer, choosing which track by
 * kind: 0 reads the current track, 1 the next track, and any other value the previous one. create
 * builds a fresh instance with the same player and kind, bound to a new continuation. invoke
 * creates that instance and runs its invokeSuspend right away with Unit. invokeSuspend never
 * suspends; it returns the chosen track's title, or null when there is no player or the index is
 * out of range.
 */
package app.playback4;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import app.dispatch27.VideoPlayer;
import app.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackTitleLookup extends SuspendLambda implements Function2 {
    public final VideoPlayer playlist;
    /**
     * Selects the lookup: 0 for the current track, 1 for the next track, and anything else for the
     * previous track.
     */
    public final int kind;

    public TrackTitleLookup(VideoPlayer playerAdapter, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.playlist = playerAdapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both the player and kind are copied into the new instance, so a lambda created from this
        // one performs the same lookup.
        switch (this.kind) {
            case 0:
                return new TrackTitleLookup(this.playlist, continuation, 0);
            case 1:
                return new TrackTitleLookup(this.playlist, continuation, 1);
            default:
                return new TrackTitleLookup(this.playlist, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the coroutine scope and the second the caller's continuation; the
        // scope is only passed on to create.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            case 0:
                // The three branches are identical, since kind is already held by the instance
                // that create returns.
                return ((TrackTitleLookup) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TrackTitleLookup) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TrackTitleLookup) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = null;
        String str2 = null;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumption value goes through throwIfFailed before the player is read.
                AppCompatDelegateBase.throwIfFailed(obj);
                VideoPlayer videoPlayer = this.playlist;
                // With a null player, the branch returns null without reading any index.
                if (videoPlayer != null) {
                    Number numValid2 = new Integer(videoPlayer.getCurrentTrackIndex());
                    int iIntValue = numValid2.intValue();
                    // The index must lie in [0, trackCount). For example, with 3 tracks, index 3
                    // or -1 is rejected and null is returned, while index 2 reads the third
                    // track's title.
                    if (iIntValue < 0 || iIntValue >= videoPlayer.getTrackCount()) {
                        numValid2 = null;
                    }
                    if (numValid2 != null) {
                        str2 = videoPlayer.getTrack(numValid2.intValue()).title;
                    }
                }
                return str2;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                VideoPlayer videoPlayer2 = this.playlist;
                if (videoPlayer2 != null) {
                    // Same range check as the current-track branch, but applied to
                    // getNextTrackIndex.
                    Number numValid3 = new Integer(videoPlayer2.getNextTrackIndex());
                    int iIntValue2 = numValid3.intValue();
                    if (iIntValue2 < 0 || iIntValue2 >= videoPlayer2.getTrackCount()) {
                        numValid3 = null;
                    }
                    if (numValid3 != null) {
                        str = videoPlayer2.getTrack(numValid3.intValue()).title;
                    }
                }
                return str;
            default:
                // Reached for every kind other than 0 and 1, and applies the same range check to
                // getPrevTrackIndex.
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                VideoPlayer videoPlayer3 = this.playlist;
                if (videoPlayer3 != null) {
                    Number numValid4 = new Integer(videoPlayer3.getPrevTrackIndex());
                    int iIntValue3 = numValid4.intValue();
                    if (iIntValue3 < 0 || iIntValue3 >= videoPlayer3.getTrackCount()) {
                        numValid4 = null;
                    }
                    if (numValid4 != null) {
                        str = videoPlayer3.getTrack(numValid4.intValue()).title;
                    }
                }
                return str;
        }
    }
}
