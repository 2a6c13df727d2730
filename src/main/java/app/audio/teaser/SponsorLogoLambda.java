/*
 * Holds the arguments of one of two four-value composable calls and replays that call when given a
 * Composer. kind 0 forwards to EpisodeCardMediaKt.videoSurfaceContent with the raw flags and
 * returns its result. Any other kind calls SponsorshipBannerKt.SponsorLogo with bit 0 of changed
 * set and returns Unit.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.sponsorship.SponsorshipBannerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class SponsorLogoLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final String label;
    public final String subtitle;
    public final boolean enabled;
    public final Modifier theme;
    public final int changed;
    public final int changed2;

    /**
     * kind is the last parameter, directly after the int flag words, so a swapped int still
     * compiles and can pick the other branch.
     */
    public SponsorLogoLambda(String label, String subtitle, boolean enabled, Modifier theme, int changed, int changed2, int kind) {
        this.kind = kind;
        this.label = label;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.theme = theme;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches cast changedArg to Integer and fail on null, but its value is never read.
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).getClass();
                return EpisodeCardMediaKt.videoSurfaceContent(this.label, this.subtitle, this.enabled, this.theme, (Composer) composerArg, this.changed, this.changed2);
            default:
                ((Integer) changedArg).intValue();
                // For example, changed = 2 becomes 3 before updateChangedFlags, while changed2
                // goes to SponsorLogo raw.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SponsorshipBannerKt.SponsorLogo(this.label, this.subtitle, this.enabled, this.theme, (Composer) composerArg, updateChangedFlags, this.changed2);
                return Unit.INSTANCE;
        }
    }
}
