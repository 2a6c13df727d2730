/*
 * Replays one of two composable calls that take the same four values plus masks, choosing between
 * them by the variant passed as the last constructor argument.
 */
package app.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.sponsorship.SponsorshipBannerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SponsorLogoLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int variant;
    public final String logoUrl;
    public final String sponsorName;
    public final boolean isDarkMode;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    public SponsorLogoLambda(String logoUrl, String sponsorName, boolean isDarkMode, rm.t modifier, int changed,
            int defaults, int variant) {
        this.variant = variant;
        this.logoUrl = logoUrl;
        this.sponsorName = sponsorName;
        this.isDarkMode = isDarkMode;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 0 hands changed to EpisodeCardMedia.showVideoSurface as stored and returns that
        // call's result. Every other value calls SponsorshipBannerKt.SponsorLogo with bit 0 of
        // changed set and returns Unit, so for example variant 7 behaves exactly like variant 1.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                return EpisodeCardMedia.showVideoSurface(this.logoUrl, this.sponsorName, this.isDarkMode, this.modifier, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                SponsorshipBannerKt.SponsorLogo(this.logoUrl, this.sponsorName, this.isDarkMode, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
