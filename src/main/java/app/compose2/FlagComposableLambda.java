/*
 * Forwards a captured string, Boolean, Modifier and two int masks to one of four composables,
 * picked by caseIndex, each time it is called with a Composer. All fields are final, so one
 * instance always repeats the same call with the same captured values.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.BuildQueueScreenKt;
import app.ui.sponsorship.SponsorshipBannerKt;
import feature.player.composables.ChaptersListOptionsModalKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared lambda for composables that capture a text, a Boolean and a modifier.
 */
public final class FlagComposableLambda implements Function2 {
    /**
     * The first constructor fixes 3 and the third fixes 0, so cases 1 and 2 can only be reached
     * through the second constructor; 3 and any other value outside 0 to 2 take the default
     * branch.
     */
    public final int caseIndex;
    public final String text;
    public final boolean enabled;
    public final Modifier item;
    public final int flagsA;
    public final int flagsB;

    public FlagComposableLambda(String text, boolean enabled, Modifier item, int flagsA, int flagsB) {
        this.caseIndex = 3;
        this.text = text;
        this.enabled = enabled;
        this.item = item;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public FlagComposableLambda(boolean enabled, String text, Modifier item, int flagsA, int flagsB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.text = text;
        this.item = item;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public FlagComposableLambda(Modifier item, boolean enabled, String text, int flagsA, int flagsB) {
        this.caseIndex = 0;
        this.item = item;
        this.enabled = enabled;
        this.text = text;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changedParam) {
        // The second call argument is never read. Only the default branch sets the lowest bit of
        // flagsA and runs the result through updateChangedFlags (for example 2 becomes 3 first),
        // then returns Unit. The other branches pass both masks as stored and return the target's
        // result.
        switch (caseIndex) {
            case 0:
                return MidaVexScreenKt.ContentBlockToolbar(text, item, enabled, (Composer) composer, flagsA, flagsB);
            case 1:
                return ChaptersListOptionsModalKt.ChaptersListOptionsModal(text, item, enabled, (Composer) composer, flagsA, flagsB);
            case 2:
                return BuildQueueScreenKt.ArticleTeaserBlock(text, item, enabled, (Composer) composer, flagsA, flagsB);
            default:
                SponsorshipBannerKt.SponsorDisclaimer(text, enabled, item, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flagsA | 1), flagsB);
                return Unit.INSTANCE;
        }
    }
}
