/*
 * One function object serves two composables, and the constructor used fixes kind. With the first
 * constructor, kind is 0 and invoke calls DaoHolderL.VideoPlaybackController_EeR_3n4. With the
 * second, kind is 1 and any nonzero kind calls TimeBarKt.TimeBar_0B9_UcQ. callbackA, callbackB and
 * extra are stored as Object and cast back in invoke to the types the matching constructor took.
 * Each call uses the Composer passed to invoke and returns Unit.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.bugs2.AdSlotSize;
import app.player.ui.TimeBarKt;
import app.player.ui2.PlayerEventListener;
import app.playback4.PlaybackProgress;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoControllerLambda implements Function2 {
    /**
     * Selects the branch in invoke; only the constructors set it, to 0 or 1.
     */
    public final int kind;
    public final float density;
    public final PlaybackProgress state;
    /**
     * Holds a Function0 for kind 0 or a PlayerEventListener for kind 1.
     */
    public final Object callbackA;
    /**
     * Holds a Function0 for kind 0 or a List for kind 1.
     */
    public final Object callbackB;
    public final rm.t modifier;
    /**
     * Holds a Function0 for kind 0 or an AdSlotSize for kind 1.
     */
    public final Object extra;
    public final boolean isPlaying;
    public final boolean isEnabled;
    public final boolean showControls;
    public final boolean isLive;
    public final int changedFlags;
    public final int changedFlags2;

    // Constructor 1: 12 params + kind=0
    public VideoControllerLambda(
            float density,
            PlaybackProgress state,
            Function0 callbackA,
            Function0 callbackB,
            rm.t modifier,
            Function0 extra,
            boolean isPlaying,
            boolean isEnabled,
            boolean showControls,
            boolean isLive,
            int changedFlags,
            int changedFlags2) {
        super();
        // Kind 0 makes invoke cast all three Object fields to Function0.
        this.kind = 0;
        this.density = density;
        this.state = state;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.modifier = modifier;
        this.extra = extra;
        this.isPlaying = isPlaying;
        this.isEnabled = isEnabled;
        this.showControls = showControls;
        this.isLive = isLive;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    // Constructor 2: 12 params + kind=1
    public VideoControllerLambda(
            PlaybackProgress state,
            boolean isPlaying,
            boolean isEnabled,
            PlayerEventListener callbackA,
            rm.t modifier,
            boolean showControls,
            boolean isLive,
            List callbackB,
            AdSlotSize extra,
            float density,
            int changedFlags,
            int changedFlags2) {
        super();
        // Kind 1 makes invoke cast callbackA to PlayerEventListener, callbackB to List and extra
        // to AdSlotSize. The same fields are filled, but from a different parameter order.
        this.kind = 1;
        this.state = state;
        this.isPlaying = isPlaying;
        this.isEnabled = isEnabled;
        this.callbackA = callbackA;
        this.modifier = modifier;
        this.showControls = showControls;
        this.isLive = isLive;
        this.callbackB = callbackB;
        this.extra = extra;
        this.density = density;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerV, Object changedV) {
        switch (this.kind) {
            case 0: {
                // These casts match what the first constructor stored, so they cannot fail for an
                // object built with it.
                Function0 callbackA = (Function0) this.callbackA;
                Function0 callbackB = (Function0) this.callbackB;
                Function0 extra = (Function0) this.extra;
                Composer composer = (Composer) composerV;
                ((Integer) changedV).intValue();
                // The lowest bit of the first word is set before updateChangedFlags; in both
                // branches the second word goes through untouched.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DaoHolderL.VideoPlaybackController_EeR_3n4(
                        this.density,
                        this.state,
                        callbackA,
                        callbackB,
                        this.modifier,
                        extra,
                        this.isPlaying,
                        this.isEnabled,
                        this.showControls,
                        this.isLive,
                        composer,
                        changed,
                        this.changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                // These casts match the second constructor's parameter types.
                PlayerEventListener callbackA = (PlayerEventListener) this.callbackA;
                List callbackB = (List) this.callbackB;
                AdSlotSize extra = (AdSlotSize) this.extra;
                Composer composer = (Composer) composerV;
                ((Integer) changedV).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // TimeBar gets the stored values in the order the second constructor received
                // them, with density after extra.
                TimeBarKt.TimeBar_0B9_UcQ(
                        this.state,
                        this.isPlaying,
                        this.isEnabled,
                        callbackA,
                        this.modifier,
                        this.showControls,
                        this.isLive,
                        callbackB,
                        extra,
                        this.density,
                        composer,
                        changed,
                        this.changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
