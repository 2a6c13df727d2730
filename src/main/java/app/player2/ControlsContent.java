/*
 * Restart wrapper for two composables that take the same shape of arguments, picked by kind: 0
 * reruns VideoPlayerControlsKt.PlaybackControls, and any other kind runs
 * BuildQueueScreenKt.renderPlayerItem. The Object fields stateA and stateB are cast per kind. Kind
 * 0 casts them to PlaybackState2 and PlaybackActions; other kinds cast them to ArticleTeaser and
 * Function2.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.BuildQueueScreenKt;
import app.content.feed.ArticleTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlsContent implements Function2 {
    public final int kind;
    public final boolean flagA;
    public final Object stateA;
    public final boolean flagB;
    public final boolean flagC;
    public final Object stateB;
    public final rm.t theme;
    public final int changedFlags;
    public final int changedFlags1;

    public ControlsContent(boolean active, Object state, boolean locked, boolean enabled,
                           Object controller, rm.t theme, int changedFlags, int changedFlags1,
                           int kind) {
        this.kind = kind;
        this.flagA = active;
        this.stateA = state;
        this.flagB = locked;
        this.flagC = enabled;
        this.stateB = controller;
        this.theme = theme;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                PlaybackState2 state = (PlaybackState2) this.stateA;
                PlaybackActions controller = (PlaybackActions) this.stateB;
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Only this branch sets bit 0 and passes changedFlags through updateChangedFlags;
                // changedFlags1 is sent unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                VideoPlayerControlsKt.PlaybackControls(flagA, state, flagB,
                        flagC, controller, theme, composer, updateChangedFlags, changedFlags1);
                return Unit.a;
            }
            default: {
                ArticleTeaser teaser = (ArticleTeaser) this.stateA;
                Function2 stateB = (Function2) this.stateB;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                return BuildQueueScreenKt.renderPlayerItem(
                        flagA, teaser, flagB, flagC, stateB, theme, composer, changedFlags, changedFlags1);
            }
        }
    }
}
