/*
 * One Function3 class serves two composable calls, chosen by $r8$classId. Kind 0 calls
 * PodcastSponsorshipComposables.mixedEpisodesCarouselSponsorshipSlot with ButtonContent, and kind
 * 1 calls AboutScreenRouteKt.aboutScreenBody with padding values. Each constructor fills the
 * shared f$ slots with its own captured values, and invoke casts them back by kind and adds its
 * three arguments.
 */
package sponsorship.compose;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;

import app.debug.AppComponent;

import app.settings.about.AboutScreenRouteKt;

import scope.ModifierScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.sponsorship.SponsorshipAdTarget;
import app.sponsorship.SponsorshipData;

import app.broadcast.Sponsorship;

import components.ButtonContent;

public final class SponsorshipContentLambda implements Function3 {
    /**
     * Set to 0 by the first constructor and 1 by the second. Any value other than 0 takes the
     * default branch.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final String f$3;
    public final Object f$4;
    public final Object f$5;
    public final Object f$6;

    /**
     * Slot order differs from parameter order. The three sponsorship objects go to f$0 to f$2, str
     * to f$3, content to f$4, footer to f$5 and secondText to f$6.
     */
    public SponsorshipContentLambda(String str, String secondText, Function2 footer, Function3 content, SponsorshipAdTarget sponsorshipAdTarget, SponsorshipData sponsorshipData, Sponsorship sponsorship2) {
        this.$r8$classId = 0;
        this.f$0 = sponsorshipAdTarget;
        this.f$1 = sponsorshipData;
        this.f$2 = sponsorship2;
        this.f$3 = str;
        this.f$4 = content;
        this.f$5 = footer;
        this.f$6 = secondText;
    }

    /**
     * Here onAction goes to f$6, onOtherAction to f$4 and onResult to f$5, so f$4 and f$5 hold
     * different function kinds than in kind 0.
     */
    public SponsorshipContentLambda(AppComponent appComponent, String str, Function1 onEvent, Function1 onOtherEvent, Function0 onAction, Function0 onOtherAction, Function1 onResult) {
        this.$r8$classId = 1;
        this.f$0 = appComponent;
        this.f$3 = str;
        this.f$1 = onEvent;
        this.f$2 = onOtherEvent;
        this.f$6 = onAction;
        this.f$4 = onOtherAction;
        this.f$5 = onResult;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.$r8$classId) {
            case 0: {
                ButtonContent buttonContent = (ButtonContent) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                // The Integer in p3 is passed on as the changed flags without any change.
                return PodcastSponsorshipComposables.mixedEpisodesCarouselSponsorshipSlot((SponsorshipAdTarget) this.f$0, (SponsorshipData) this.f$1, (Sponsorship) this.f$2, this.f$3, (Function3) this.f$4, (Function2) this.f$5, (String) this.f$6, buttonContent, composer, intValue);
            }
            default: {
                AppComponent about = (AppComponent) this.f$0;
                Function1 onEvent = (Function1) this.f$1;
                Function1 onOtherEvent = (Function1) this.f$2;
                Function0 onAction = (Function0) this.f$6;
                Function0 onOtherAction = (Function0) this.f$4;
                Function1 onResult = (Function1) this.f$5;
                // In this kind p1 is the padding value, not ButtonContent.
                o3_2 paddingValues = (o3_2) p1;
                Composer c = (Composer) p2;
                int changed1 = ((Integer) p3).intValue();
                return AboutScreenRouteKt.aboutScreenBody(about, this.f$3, onEvent, onOtherEvent, onAction, onOtherAction, onResult, paddingValues, c, changed1);
            }
        }
    }
}
