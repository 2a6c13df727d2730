/*
 * Packs the arguments of one of seven composable calls into shared slots so a single Function2
 * class can replay any of them. Each constructor fixes kind and spreads its parameters over
 * intArg, arg1 to arg5, changed and defaults; invoke switches on kind, casts the slots back to
 * their types and calls the matching composable with the Composer it receives. Kinds 0, 2, 3 and 5
 * add bit 0 to changed through updateChangedFlags and return Unit; kinds 1, 4 and 6 pass changed
 * as is and return the callee's result.
 */
package ui.compose.emptystate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.jobs.PdfViewMode;

import app.layout.PdfViewerComposeKt;

import app.player.ui.PlayerSpeedBottomSheetKt;
import app.player.ui.PlayerSpeedItem;

import androidx.compose.foundation.pager.PagerState;

import app.consent.compose.GroupedBottomButtons;

import articledetail.header.podcast.InsiderPodcastHeaderKt;

import typography.TextScale;

import app.podcasts.components.PodcastsFeedFeaturedPodcastKt;

import app.podcasts.feed.FeaturedPodcast;

import app.environment2.EnvironmentSettingsKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Set by each constructor to a value from 0 to 6 and read only by the switch in invoke; the
     * overload the caller picks decides it.
     */
    public final int kind;
    /**
     * The single int parameter of each call, such as an icon resource, page count, selected index
     * or max lines.
     */
    public final int intArg;
    /**
     * The object slots hold different types per kind, and a slot's name does not follow
     * constructor order: kind 0 keeps actionText in arg3 and modifier in arg4, so invoke must read
     * them back in the same pairing the constructor wrote.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg4;
    public final Object arg3;
    public final Object arg5;
    /**
     * Usually the caller's changed flags; for kind 1 it holds firstPage instead.
     */
    public final int changed;
    /**
     * Usually the defaults mask; for kind 1 it holds the $dirty flags.
     */
    public final int defaults;

    /**
     * 0 - LiskovEmptyState
     * 1 - PdfPagerPageSlot2
     * 2 - PlayerSpeedBottomSheetItem
     * 3 - GroupedBottomButtons_ixpqiO4
     * 4 - InsiderPodcastHeaderText2
     * 5 - PodcastsFeedFeaturedPodcast
     * 6 - updateEnvironmentSetting
     */
    public ComposableLambdaWrapper(int iconResId, String headline, String description, Modifier modifier, String actionText, Function0 onAction, int changed, int defaults) {
        kind = 0;
        this.intArg = iconResId;
        this.arg1 = headline;
        this.arg2 = description;
        this.arg4 = modifier;
        this.arg3 = actionText;
        this.arg5 = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(int pageCount, PagerState pagerState, PdfViewMode state, Map pageTokens, Function1 onTokenRequested, Function1 onRefreshTokens, int firstPage, int $dirty) {
        kind = 1;
        this.intArg = pageCount;
        this.arg1 = pagerState;
        this.arg2 = state;
        this.arg3 = pageTokens;
        this.arg4 = onTokenRequested;
        this.arg5 = onRefreshTokens;
        // firstPage and $dirty land in changed and defaults, and invoke passes them back in that
        // order on either side of the Composer argument.
        this.changed = firstPage;
        this.defaults = $dirty;
    }

    public ComposableLambdaWrapper(List items, Function1 onSpeedSelected, int selectedIndex, PlayerSpeedItem speedItem, Modifier modifier, Function0 onClick, int $dirty, int defaults) {
        kind = 2;
        this.arg1 = items;
        this.arg2 = onSpeedSelected;
        this.intArg = selectedIndex;
        this.arg3 = speedItem;
        this.arg4 = modifier;
        this.arg5 = onClick;
        this.changed = $dirty;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(String leftButtonText, Function0 onLeftActionClicked, String rightButtonText, Function0 onRightActionClicked, int maxLines, Modifier modifier, int $dirty, int defaults) {
        kind = 3;
        this.arg1 = leftButtonText;
        // The left click handler goes to arg5 and the right one to arg3; invoke reads them back in
        // that pairing.
        this.arg5 = onLeftActionClicked;
        this.arg2 = rightButtonText;
        this.arg3 = onRightActionClicked;
        this.intArg = maxLines;
        this.arg4 = modifier;
        this.changed = $dirty;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(String headline, int coverImageResId, String authorName, String infoType, TextScale bodyStyle, Modifier modifier, int $dirty, int defaults) {
        kind = 4;
        this.arg1 = headline;
        this.intArg = coverImageResId;
        this.arg2 = authorName;
        this.arg3 = infoType;
        this.arg5 = bodyStyle;
        this.arg4 = modifier;
        this.changed = $dirty;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(FeaturedPodcast podcast, String title, int index, Function0 onClick, Function0 onPlayClick, Modifier modifier, int changed, int defaults) {
        kind = 5;
        // podcast sits in arg2 and title in arg1, yet invoke still passes podcast first.
        this.arg2 = podcast;
        this.arg1 = title;
        this.intArg = index;
        this.arg5 = onClick;
        this.arg3 = onPlayClick;
        this.arg4 = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambdaWrapper(String label, String labelTranslations, List items, int selectedIndex, Function1 onItemSelected, Modifier modifier, int $changed, int $default) {
        kind = 6;
        this.arg1 = label;
        this.arg2 = labelTranslations;
        this.arg3 = items;
        this.intArg = selectedIndex;
        this.arg5 = onItemSelected;
        this.arg4 = modifier;
        this.changed = $changed;
        this.defaults = $default;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0:
                String headline = (String) this.arg1;
                ((Number) obj2).intValue();
                // Passes description, modifier and action text from arg2, arg4 and arg3, which
                // restores the constructor's parameter order.
                LiskovEmptyStateKt.LiskovEmptyState(this.intArg, headline, (String) this.arg2, (Modifier) this.arg4, (String) this.arg3, (Function0) this.arg5, (Composer) obj1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                // Kinds 1, 4 and 6 cast the second argument to Integer and call getClass only to
                // check it, so a null throws NullPointerException and a Long throws
                // ClassCastException; the flags go through untouched.
                return PdfViewerComposeKt.PdfPagerPageSlot2(this.intArg, (PagerState) this.arg1, (PdfViewMode) this.arg2, (Map) this.arg3, (Function1) this.arg4, (Function1) this.arg5, this.changed, (Composer) obj1, this.defaults);
            case 2:
                ((Number) obj2).intValue();
                // Worked case: built with selectedIndex 2, $dirty 6 and defaults 0, invoke calls
                // PlayerSpeedBottomSheetItem with index 2, flags updateChangedFlags(7) and
                // defaults 0, then returns Unit.
                PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheetItem((List) this.arg1, (Function1) this.arg2, this.intArg, (PlayerSpeedItem) this.arg3, (Modifier) this.arg4, (Function0) this.arg5, (Composer) obj1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                GroupedBottomButtons.GroupedBottomButtons_ixpqiO4((String) this.arg1, (Function0) this.arg5, (String) this.arg2, (Function0) this.arg3, this.intArg, (Modifier) this.arg4, (Composer) obj1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                return InsiderPodcastHeaderKt.InsiderPodcastHeaderText2((String) this.arg1, this.intArg, (String) this.arg2, (String) this.arg3, (TextScale) this.arg5, (Modifier) this.arg4, (Composer) obj1, this.changed, this.defaults);
            case 5:
                ((Number) obj2).intValue();
                PodcastsFeedFeaturedPodcastKt.PodcastsFeedFeaturedPodcast((FeaturedPodcast) this.arg2, (String) this.arg1, this.intArg, (Function0) this.arg5, (Function0) this.arg3, (Modifier) this.arg4, (Composer) obj1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Handles kind 6 and any other value, so a kind outside 0 to 6 also ends up in
            // updateEnvironmentSetting.
            default:
                ((Integer) obj2).getClass();
                return EnvironmentSettingsKt.updateEnvironmentSetting((String) this.arg1, (String) this.arg2, (List) this.arg3, this.intArg, (Function1) this.arg5, (Modifier) this.arg4, (Composer) obj1, this.changed, this.defaults);
        }
    }
}
