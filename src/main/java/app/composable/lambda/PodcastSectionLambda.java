/*
 * Replays one of seven unrelated composables, ranging from podcast cards to a PDF pager slot and
 * bottom buttons, from stored arguments when Compose invokes it with a Composer and an Integer.
 * Each constructor hard-codes a variant from 0 to 6 and spreads its arguments over one int and
 * five Object slots. invoke casts those slots back according to the variant. Branches 0, 2 and 4
 * return their helper's result with the mask untouched, while the rest force recomposition and
 * return Unit.
 */
package app.composable.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.FeaturedPodcast;
import app.environment.EnvironmentSettingsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.pager.PagerState;
import app.pdfviewer.PagePriority;
import app.pdfviewer.compose.PdfViewerScreenKt;
import app.player.ui2.ChannelItem;
import app.player.ui2.PlayerSpeedBottomSheetKt;
import app.podcasts.feed.PodcastsFeedFeaturedPodcastKt;
import app.text.TextScale;
import compose.preview.LiskovEmptyStateKt;
import consent.notification.ButtonComposables;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PodcastSectionLambda implements Function2 {
    // Selects which composable this lambda forwards to
    public final int variant;
    /**
     * The single int argument; every branch uses it, at a different position for each target.
     */
    public final int number;
    /**
     * A String in variants 0 to 3 and 6, a PagerState in 4 and a List in 5.
     */
    public final Object primary;
    /**
     * A String in 0, 2, 3 and 6, a FeaturedPodcast in 1, a PagePriority in 4 and a Function1 in 5.
     */
    public final Object secondary;
    /**
     * Holds the Modifier in every variant except 4, where it holds the second Function1.
     */
    public final Object trailing;
    /**
     * A String in 0 and 3, a Function0 in 1 and 6, a List in 2, a Map in 4 and a ChannelItem in 5.
     */
    public final Object tertiary;
    /**
     * A TextScale in 0, a Function1 in 2 and 4, and a Function0 in 1, 3, 5 and 6.
     */
    public final Object quaternary;
    public final int changed;
    public final int defaultFlags;

    /**
     * Fixes variant 4; the two Function1 values go to quaternary and then trailing, which branch 4
     * reads back in that order.
     */
    public PodcastSectionLambda(int i, PagerState pagerState, PagePriority pagePriority, Map map, Function1 function1, Function1 function12, int i2, int i3) {
        this.variant = 4;
        this.number = i;
        this.primary = pagerState;
        this.secondary = pagePriority;
        this.tertiary = map;
        this.quaternary = function1;
        this.trailing = function12;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fixes variant 1; the FeaturedPodcast is stored in secondary and the String in primary, the
     * reverse of their argument order.
     */
    public PodcastSectionLambda(FeaturedPodcast featuredPodcast, String str, int i, Function0 function0, Function0 function02, Modifier modifier2, int i2, int i3) {
        this.variant = 1;
        this.secondary = featuredPodcast;
        this.primary = str;
        this.number = i;
        this.tertiary = function0;
        this.quaternary = function02;
        this.trailing = modifier2;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fixes variant 0; the three strings fill primary, secondary and tertiary in argument order.
     */
    public PodcastSectionLambda(String str, int i, String str2, String str3, TextScale textScale, Modifier modifier2, int i2, int i3) {
        this.variant = 0;
        this.primary = str;
        this.number = i;
        this.secondary = str2;
        this.tertiary = str3;
        this.quaternary = textScale;
        this.trailing = modifier2;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fixes variant 3; the modifier sits between the strings in the argument list, mirroring the
     * order that LiskovEmptyState receives.
     */
    public PodcastSectionLambda(int i, String str, String str2, Modifier modifier2, String str3, Function0 function0, int i2, int i3) {
        this.variant = 3;
        this.number = i;
        this.primary = str;
        this.secondary = str2;
        this.trailing = modifier2;
        this.tertiary = str3;
        this.quaternary = function0;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    public PodcastSectionLambda(String str, String str2, List list, int i, Function1 function1, Modifier modifier2, int i2, int i3) {
        this.variant = 2;
        this.primary = str;
        this.secondary = str2;
        this.tertiary = list;
        this.number = i;
        this.quaternary = function1;
        this.trailing = modifier2;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fixes variant 5; the trailing Function0 is stored in quaternary, not trailing.
     */
    public PodcastSectionLambda(List list, Function1 function1, int i, ChannelItem channelItem, Modifier modifier2, Function0 function0, int i2, int i3) {
        this.variant = 5;
        this.primary = list;
        this.secondary = function1;
        this.number = i;
        this.tertiary = channelItem;
        this.trailing = modifier2;
        this.quaternary = function0;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fixes variant 6, the only value that reaches the default branch.
     */
    public PodcastSectionLambda(String str, Function0 function0, String str2, Function0 function02, int i, Modifier modifier2, int i2, int i3) {
        this.variant = 6;
        this.primary = str;
        this.tertiary = function0;
        this.secondary = str2;
        this.quaternary = function02;
        this.number = i;
        this.trailing = modifier2;
        this.changed = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every constructor hard-codes a value from 0 to 6, so the default branch serves exactly
        // variant 6.
        switch (this.variant) {
            case 0:
                String str2 = (String) this.primary;
                String str3 = (String) this.secondary;
                String str4 = (String) this.tertiary;
                TextScale textScale = (TextScale) this.quaternary;
                Modifier modifier2 = (Modifier) this.trailing;
                // getClass only rejects a null or non-Integer second argument; this branch passes
                // changed unmodified and returns the helper's result.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return InsiderPodcastHeaderKt.renderHeaderText(str2, this.number, str3, str4, textScale, modifier2, composer, this.changed, this.defaultFlags);
            case 1:
                FeaturedPodcast featuredPodcast = (FeaturedPodcast) this.secondary;
                String str5 = (String) this.primary;
                Function0 function0 = (Function0) this.tertiary;
                Function0 function02 = (Function0) this.quaternary;
                Modifier modifier22 = (Modifier) this.trailing;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets bit 0, the Compose flag for a forced recomposition, before
                // updateChangedFlags adjusts the mask. For example, a captured 4 becomes 5 before
                // that step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PodcastsFeedFeaturedPodcastKt.PodcastsFeedFeaturedPodcast(featuredPodcast, str5, this.number, function0, function02, modifier22, composer2, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                // Like branch 0, this returns the helper's result and keeps the captured mask.
                String str6 = (String) this.primary;
                String str7 = (String) this.secondary;
                List list = (List) this.tertiary;
                Function1 function1 = (Function1) this.quaternary;
                Modifier modifier23 = (Modifier) this.trailing;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                return EnvironmentSettingsKt.updateEnvironmentSetting(str6, str7, list, this.number, function1, modifier23, composer3, this.changed, this.defaultFlags);
            case 3:
                // number goes first in this call, ahead of both strings.
                String str8 = (String) this.primary;
                String str9 = (String) this.secondary;
                Modifier modifier24 = (Modifier) this.trailing;
                String str10 = (String) this.tertiary;
                Function0 function03 = (Function0) this.quaternary;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiskovEmptyStateKt.LiskovEmptyState(this.number, str8, str9, modifier24, str10, function03, composer4, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                // Here trailing is read as a Function1, and the call passes number first and
                // changed ahead of the Composer, following that helper's parameter order.
                PagerState pagerState = (PagerState) this.primary;
                PagePriority pagePriority = (PagePriority) this.secondary;
                Map map = (Map) this.tertiary;
                Function1 function12 = (Function1) this.quaternary;
                Function1 function13 = (Function1) this.trailing;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                return PdfViewerScreenKt.PdfPagerPageSlotUpdate(this.number, pagerState, pagePriority, map, function12, function13, this.changed, composer5, this.defaultFlags);
            case 5:
                // The list, the Function1 and the int come before the ChannelItem in this call.
                List list2 = (List) this.primary;
                Function1 function14 = (Function1) this.secondary;
                ChannelItem channelItem = (ChannelItem) this.tertiary;
                Modifier modifier25 = (Modifier) this.trailing;
                Function0 function04 = (Function0) this.quaternary;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheetItem(list2, function14, this.number, channelItem, modifier25, function04, composer6, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // Strings and callbacks alternate in this call: primary with tertiary, then
                // secondary with quaternary.
                String str11 = (String) this.primary;
                Function0 function05 = (Function0) this.tertiary;
                String str12 = (String) this.secondary;
                Function0 function06 = (Function0) this.quaternary;
                Modifier modifier26 = (Modifier) this.trailing;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonComposables.GroupedBottomButtons_ixpqiO4(str11, function05, str12, function06, this.number, modifier26, composer7, updateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
