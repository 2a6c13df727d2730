/*
 * Holds the eight arguments of an EpisodeCardMedia_3csKH6Y call plus two flag words, and replays
 * that call with the supplied Composer when invoked. kind comes from the last constructor
 * parameter. The 0 case and the default make the same call with the same arguments, so the
 * rendered result does not depend on kind. invoke returns Unit on both paths.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class EpisodeCardMediaLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String tag;
    public final String subtitle;
    public final boolean hasImage;
    public final Modifier theme;
    public final Float progress;
    public final long durationMillis;
    public final boolean showLink;
    public final int changed;
    public final int changed2;

    /**
     * kind comes last, right after the two int flag words, so a call site that swaps changed2 and
     * kind still compiles. The Float progress is stored as an object and may be null.
     */
    public EpisodeCardMediaLambda(String title, String tag, String subtitle, boolean hasImage, Modifier theme, Float progress, long durationMillis, boolean showLink, int changed, int changed2, int kind) {
        this.kind = kind;
        this.title = title;
        this.tag = tag;
        this.subtitle = subtitle;
        this.hasImage = hasImage;
        this.theme = theme;
        this.progress = progress;
        this.durationMillis = durationMillis;
        this.showLink = showLink;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // Bit 0 of changed is set before updateChangedFlags, so for example 4 becomes 5.
                // changed2 is passed raw.
                EpisodeCardMediaKt.EpisodeCardMedia_3csKH6Y(this.title, this.tag, this.subtitle, this.hasImage, this.theme, this.progress, this.durationMillis, this.showLink, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                break;
            default:
                ((Integer) changedArg).intValue();
                EpisodeCardMediaKt.EpisodeCardMedia_3csKH6Y(this.title, this.tag, this.subtitle, this.hasImage, this.theme, this.progress, this.durationMillis, this.showLink, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
