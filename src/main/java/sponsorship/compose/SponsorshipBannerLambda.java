/*
 * One Function2 class serves two composable calls, chosen by $r8$classId. Kind 0 repeats
 * SponsorshipAdContentKt.SponsorshipAdBanner_eNlfy34 for an ad slot, and kind 1 calls
 * BlockquoteBodyItemContent.episodeRow for an episode and its download state. Each constructor
 * packs its captured values into the shared f$ slots. invoke takes the Composer from p1, casts the
 * slots back by kind and adds the flag words from f$9 and f$10.
 */
package sponsorship.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import episodes.Episode;

import app.task2.DownloadState2;

import app.podcasts.ui2.BlockquoteBodyItemContent;

import ads.nativead.compose.NativeCustomFormatAdBannerStyle;

import scope.ModifierScope;

public final class SponsorshipBannerLambda implements Function2 {
    /**
     * Set to 0 by the ad-banner constructor and 1 by the episode-row constructor. Any value other
     * than 0 runs the episode branch.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final float f$2;
    public final int f$3;
    public final boolean f$4;
    public final boolean f$5;
    public final Object f$6;
    public final Object f$7;
    public final Modifier f$8;
    public final int f$9;
    public final int f$10;

    /**
     * Slots are filled out of parameter order: visitorInfo goes to f$3, function3 to f$1,
     * function2 to f$6, adContent to f$7, modifier2 to f$8 and color to f$2.
     */
    public SponsorshipBannerLambda(AdSlot startAdMessage2, int visitorInfo, Function3 function3, Function2 function2, Modifier modifier2, NativeCustomFormatAdBannerStyle adContent, boolean isExpanded, boolean showContent, float color, int changed, int defaults) {
        this.$r8$classId = 0;
        this.f$0 = startAdMessage2;
        this.f$3 = visitorInfo;
        this.f$1 = function3;
        this.f$6 = function2;
        this.f$8 = modifier2;
        this.f$7 = adContent;
        this.f$4 = isExpanded;
        this.f$5 = showContent;
        this.f$2 = color;
        this.f$9 = changed;
        this.f$10 = defaults;
    }

    /**
     * This constructor fills f$0 to f$8 in parameter order, so here f$2 is spacing, f$3 is
     * maxImageSize, and f$6 and f$7 hold the two click callbacks.
     */
    public SponsorshipBannerLambda(Episode episodeViewState, DownloadState2 state, float spacing, int maxImageSize, boolean displaySaveOffline, boolean allowDownloads, Function1 onPlayButtonClicked, Function1 onDownloadButtonClicked, Modifier modifier, int changed, int defaults) {
        this.$r8$classId = 1;
        this.f$0 = episodeViewState;
        this.f$1 = state;
        this.f$2 = spacing;
        this.f$3 = maxImageSize;
        this.f$4 = displaySaveOffline;
        this.f$5 = allowDownloads;
        this.f$6 = onPlayButtonClicked;
        this.f$7 = onDownloadButtonClicked;
        this.f$8 = modifier;
        this.f$9 = changed;
        this.f$10 = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0: {
                AdSlot startAdMessage2 = (AdSlot) this.f$0;
                Function3 content = (Function3) this.f$1;
                Function2 footer = (Function2) this.f$6;
                NativeCustomFormatAdBannerStyle style = (NativeCustomFormatAdBannerStyle) this.f$7;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Only this branch sets bit 0 and passes the changed word through
                // updateChangedFlags. The episode branch passes f$9 on as captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$9 | 1);
                int anchorPosOnScreen = this.f$3;
                boolean isExpanded = this.f$4;
                boolean showContent = this.f$5;
                float color = this.f$2;
                SponsorshipAdContentKt.SponsorshipAdBanner_eNlfy34(startAdMessage2, anchorPosOnScreen, content, footer, this.f$8, style, isExpanded, showContent, color, composer, updateChangedFlags, this.f$10);
                return Unit.INSTANCE;
            }
            default: {
                Episode episodeViewState = (Episode) this.f$0;
                DownloadState2 downloadState = (DownloadState2) this.f$1;
                Function1 onPlayButtonClicked = (Function1) this.f$6;
                Function1 onDownloadButtonClicked = (Function1) this.f$7;
                // A null Integer throws NullPointerException through the getClass() call below, as
                // the unboxing does in the banner branch. Its value is not used.
                Composer c = (Composer) p1;
                ((Integer) p2).getClass();
                return BlockquoteBodyItemContent.episodeRow(episodeViewState, downloadState, this.f$2, this.f$3, this.f$4, this.f$5, onPlayButtonClicked, onDownloadButtonClicked, this.f$8, c, this.f$9, this.f$10);
            }
        }
    }
}
