/*
 * Wraps one of thirty preview or helper composables behind a single two-argument function that
 * takes a Composer and an int, chosen by a variant number fixed at construction. invoke switches
 * on that number. Seventeen branches call the target with this.changed after setting its lowest
 * bit and running the runtime's updateChangedFlags, and they return Unit. The other thirteen check
 * that the int argument is not null, pass the stored changed value through untouched and return
 * whatever the target returns.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import foryou.newsletters.compose.ForYouNewslettersScreenKt;
import foryou.newsletters.compose.NewslettersLanneRixBottomSheetKt;
import foryou.newsletters.compose.NewslettersEmptyStatePreviews;
import settings.debug.DebugScreenContentKt;
import app.ui.sponsorship.SponsorshipBannerKt;
import app.ui.titles.AudioInformationBarKt;
import app.lannerix.LanneRixPromoScreenKt;
import airship.debug.AirshipDebugScreenKt;
import app.ui.checkbox.LiskovCheckboxKt;
import app.swipe.LiskovSwipeToDeleteKt;
import lannerix.LanneRixContentDoubleColumnKt;
import lannerix.LanneRixContentKt;
import lannerix.LanneRixContentSingleColumnKt;
import lannerix.LanneRixComposableHelper;
import feature.newsletter.compose.NewsletterWebViewScreenKt;
import feature.podcasts.compose.PodcastDetailScreenKt;
import feature.podcasts.compose.PodcastScreenKt;
import bridatra.BridaTraScreenKt;
import app.glance.chip.OutlineFilterChipKt;

/**
 * Holds no arguments for its targets besides the flag mask, because every target takes only a
 * Composer and an int.
 */
public final class PreviewLambda implements Function2 {

    /**
     * Selects the branch in invoke: 0 to 28 have their own case, and any other value, 29 included,
     * falls to the default branch.
     */
    public final int variant;

    /**
     * Flag mask from the caller, used either rebuilt with bit 0 set or passed through raw,
     * depending on the branch.
     */
    public final int changed;

    /**
     * The mask comes first and the variant second, so swapping the two arguments silently selects
     * a different preview.
     */
    public PreviewLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Throws ClassCastException if the second argument is not an Integer. Later unboxing or
        // getClass calls then throw NullPointerException if it is null.
        Integer flags = (Integer) changedArg;
        switch (variant) {
            case 0:
                // The unboxed value is discarded; the call only makes a null argument fail before
                // the composable runs.
                flags.intValue();
                // The target receives this.changed with bit 0 set; for example a stored 0 becomes
                // 1 before updateChangedFlags.
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioWithRemainingDurationMultilinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                flags.intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioWithRemainingDurationPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                flags.intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusAudioWithPublishedDatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                flags.intValue();
                TeaserMetadataOrStatusKt.TeaserMetadataOrStatusArticlePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                flags.intValue();
                ForYouNewslettersScreenKt.ForYouNewslettersScreenOfflineErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                flags.intValue();
                ForYouNewslettersScreenKt.ForYouNewslettersScreenGenericErrorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                flags.intValue();
                ForYouNewslettersScreenKt.ForYouNewslettersScreenLoggedOutPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                // getClass serves only as a null check on the argument; its result is not kept.
                flags.getClass();
                // This group of branches passes the stored mask with no bit 0 step and hands back
                // the target's own return value, not Unit.INSTANCE.
                return NewslettersLanneRixBottomSheetKt.bottomSheetPreview(composer, this.changed);
            case 8:
                flags.intValue();
                NewslettersEmptyStatePreviews.NewslettersEmptyStatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                flags.intValue();
                DebugScreenContentKt.DebugScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                flags.intValue();
                SponsorshipBannerKt.SponsorshipBannerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                flags.getClass();
                return AudioInformationBarKt.invokeAudioInformationBarWithDownloadPreview(composer, this.changed);
            case 12:
                flags.getClass();
                return AudioInformationBarKt.invokeAudioInformationBarLightPreview(composer, this.changed);
            case 13:
                flags.getClass();
                return LanneRixPromoScreenKt.showPromoScreenPreview(composer, this.changed);
            case 14:
                flags.getClass();
                return AirshipDebugScreenKt.invokeAirshipDebugScreenPreview(composer, this.changed);
            case 15:
                flags.getClass();
                return LiskovCheckboxKt.invokePreview(composer, this.changed);
            case 16:
                flags.intValue();
                // The last branch that rebuilds the mask and returns Unit; every case after this
                // one uses the raw pass-through form.
                LiskovSwipeToDeleteKt.PlayerScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                flags.getClass();
                return LanneRixContentDoubleColumnKt.previewDoubleColumn(composer, this.changed);
            case 18:
                flags.getClass();
                return LanneRixContentKt.invokePreview(composer, this.changed);
            case 19:
                flags.getClass();
                return LanneRixContentSingleColumnKt.previewSingleColumn(composer, this.changed);
            case 20:
                flags.getClass();
                return LanneRixComposableHelper.invokeCallHelper(composer, this.changed);
            case 21:
                flags.getClass();
                return NewsletterWebViewScreenKt.showNewsletterWebViewScreenPreview(composer, this.changed);
            case 22:
                flags.getClass();
                return PodcastDetailScreenKt.loadingFooter(composer, this.changed);
            case 23:
                flags.getClass();
                return PodcastDetailScreenKt.footerOfflineErrorPreview(composer, this.changed);
            case 24:
                flags.getClass();
                return PodcastDetailScreenKt.podcastDetailItemPreview(composer, this.changed);
            case 25:
                flags.getClass();
                return PodcastScreenKt.PodcastErrorPreviewEntry(composer, this.changed);
            case 26:
                flags.getClass();
                return BridaTraScreenKt.invokeContentPreview(composer, this.changed);
            case 27:
                flags.getClass();
                return BridaTraScreenKt.invokeEmptyPreview(composer, this.changed);
            case 28:
                flags.getClass();
                return OutlineFilterChipKt.OutlineFilterChipUnselectedPreviewContent(composer, this.changed);
            // Besides variant 29, any unexpected variant value also ends here and shows the
            // selected-chip content.
            default:
                flags.getClass();
                return OutlineFilterChipKt.OutlineFilterChipSelectedPreviewContent(composer, this.changed);
        }
    }
}
