/*
 * Holds the arguments of one of five composable calls, chosen by which constructor built the
 * object, and replays that call when invoke is given a Composer. Each constructor stores the same
 * six values and fixes kind to a number from 0 to 4. invoke passes the fields to the chosen target
 * in that target's own order, whatever order the constructor took them in.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class EpisodeCardLambda implements Function2 {
    // Set by the chosen constructor overload; selects the composable to call.
    public final int kind;
    /**
     * title, durationMillis, subtitle and theme are forwarded as stored. No constructor checks
     * them for null.
     */
    public final String title;
    public final long durationMillis;
    public final String subtitle;
    public final Modifier theme;
    /**
     * Kinds 0 and 1 set bit 0 of changed before updateChangedFlags, while kinds 2 to 4 forward
     * both words raw to a helper.
     */
    public final int changed;
    public final int changed2;

    /**
     * The overloads differ only in where the long and the Modifier sit, so reordering arguments
     * at a call site selects a different composable. title and subtitle are both String, so
     * swapping them still compiles.
     */
    public EpisodeCardLambda(String title, long durationMillis, String subtitle, Modifier theme, int changed, int changed2) {
        // kind 4 reaches the default branch, which calls TeaserImageKt.updateTeaserSquareImage.
        this.kind = 4;
        this.title = title;
        this.durationMillis = durationMillis;
        this.subtitle = subtitle;
        this.theme = theme;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * kind 2 is forwarded to EpisodeToolbarKt.callMetadataText.
     */
    public EpisodeCardLambda(String title, long durationMillis, Modifier theme, String subtitle, int changed, int changed2) {
        this.kind = 2;
        this.title = title;
        this.durationMillis = durationMillis;
        this.theme = theme;
        this.subtitle = subtitle;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * kind 3 is forwarded to EpisodeToolbarKt.callDurationAndDate.
     */
    public EpisodeCardLambda(String title, String subtitle, long durationMillis, Modifier theme, int changed, int changed2) {
        this.kind = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.durationMillis = durationMillis;
        this.theme = theme;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * kind 1 is forwarded to PlayerScreenComposables.EpisodeTeaserRubric_cf5BqRc.
     */
    public EpisodeCardLambda(String title, Modifier theme, long durationMillis, String subtitle, int changed, int changed2) {
        this.kind = 1;
        this.title = title;
        this.theme = theme;
        this.durationMillis = durationMillis;
        this.subtitle = subtitle;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * kind 0 is forwarded to EpisodeCardTitleComponents.EpisodeCardTitle_ww6aTOc.
     */
    public EpisodeCardLambda(String title, Modifier theme, String subtitle, long durationMillis, int changed, int changed2) {
        this.kind = 0;
        this.title = title;
        this.theme = theme;
        this.subtitle = subtitle;
        this.durationMillis = durationMillis;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind only ever holds 0 to 4, so default runs exactly when kind is 4. Each branch first
        // casts changedArg to Integer, so a null or non-Integer value throws, and its number is
        // never used.
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // Kinds 0 and 1 set the force bit, so changed = 6 becomes 7 before
                // updateChangedFlags, and they return Unit after the call. Kinds 2 to 4 hand the
                // raw flags to a helper and return whatever it returns.
                EpisodeCardTitleComponents.EpisodeCardTitle_ww6aTOc(this.title, this.theme, this.subtitle, this.durationMillis, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                PlayerScreenComposables.EpisodeTeaserRubric_cf5BqRc(this.title, this.theme, this.durationMillis, this.subtitle, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).getClass();
                return EpisodeToolbarKt.callMetadataText(this.title, this.durationMillis, this.subtitle, this.theme, (Composer) composerArg, this.changed, this.changed2);
            case 3:
                ((Integer) changedArg).getClass();
                return EpisodeToolbarKt.callDurationAndDate(this.title, this.durationMillis, this.subtitle, this.theme, (Composer) composerArg, this.changed, this.changed2);
            default:
                ((Integer) changedArg).getClass();
                return TeaserImageKt.updateTeaserSquareImage(this.title, this.durationMillis, this.subtitle, this.theme, (Composer) composerArg, this.changed, this.changed2);
        }
    }
}
