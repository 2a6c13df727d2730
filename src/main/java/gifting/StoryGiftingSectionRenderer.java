/*
 * Holds a pending call to one of six composable functions and exposes it as a two-argument Kotlin
 * function taking a Composer and a changed-flags integer. The targets range from the gifting
 * bottom sheet to weekly, sponsorship, podcast and topic screens. Each constructor overload sets
 * kind and scatters its arguments over shared slots whose names do not reflect their roles. Invoke
 * then casts each slot back to the type its target expects and calls it with the supplied
 * Composer. The overloads differ in parameter order and types, which is what lets Java pick the
 * right one.
 */
package gifting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.footer.ArticleTopicEvents;
import app.entitlement.ui.WeeklySectionState;
import app.feed.ui.FeedListState;
import app.home.tabs.HomeTabViewModel;
import app.player.ui.AudioPlayerViewModel;
import app.podcasts.feed.PodcastsFeedViewModel;
import app.theme.ThemeModifier;
import app.topic2.TopicFollowViewModel;
import app.topic2.TopicViewModel;
import app.ui.sponsorship.SponsorshipBannerKt;
import app.player.compact.UnifiedPodcastsScreenKt;
import feature.topic.compose.TopicNestedTabRouteKt;
import feature.topic.compose.TopicRouteKt;
import weekly.section_layouts.WeeklySectionKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import navigation.AppNavigator;

public final class StoryGiftingSectionRenderer implements Function2 {

    /**
     * Ranges from 0 to 5. Kinds 0 to 4 have their own case in invoke, and anything else, in
     * practice kind 5, takes the default branch.
     */
    public final int kind;
    public final int intArg;
    /**
     * The Object slots hold different types per kind, so the constructor and its case in invoke
     * must agree. For example, owner is a StoryGiftingViewModel for kind 0, a String for kind 1
     * and an ArticleTopicEvents for kind 5.
     */
    public final Object subject;
    public final Object source;
    public final Object handler;
    public final Object option;
    public final Object owner;
    public final Object callback;
    public final Object modifier;
    /**
     * Holds the Composer flag word for most kinds; kind 1 is the exception.
     */
    public final int changed;
    public final int defaults;

    // kind 0: StoryGiftingBottomSheet_JtN6PqU
    public StoryGiftingSectionRenderer(
            Modifier modifier, GiftingSheetContent subject,
            Function0 source, Function1 callback,
            Function1 handler, int intArg,
            ThemeModifier option, StoryGiftingViewModel owner,
            int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.subject = subject;
        this.source = source;
        this.callback = callback;
        this.handler = handler;
        this.intArg = intArg;
        this.option = option;
        this.owner = owner;
        this.changed = changed;
        this.defaults = defaults;
    }

    // kind 1: WeeklySection_MlUsjM4
    public StoryGiftingSectionRenderer(
            List modifier, WeeklySectionState subject, int intArg,
            Set source, Function1 callback,
            Function1 handler, Function1 option,
            int changed, String owner, int defaults) {
        // Kind 1 keeps an ordinary target argument in changed. Its target takes no separate
        // defaults mask, so the defaults slot carries the flag word instead.
        this.kind = 1;
        this.modifier = modifier;
        this.subject = subject;
        this.intArg = intArg;
        this.source = source;
        this.callback = callback;
        this.handler = handler;
        this.option = option;
        this.changed = changed;
        this.owner = owner;
        this.defaults = defaults;
    }

    // kind 2: SponsorshipBanner_4veF8kc
    public StoryGiftingSectionRenderer(
            int intArg, String subject, String source, String handler,
            String option, Function2 owner,
            Function1 callback, Modifier modifier,
            int changed, int defaults) {
        this.kind = 2;
        this.intArg = intArg;
        this.subject = subject;
        this.source = source;
        this.handler = handler;
        this.option = option;
        this.owner = owner;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    // kind 3: UnifiedPodcastsScreenRoute_MlUsjM4
    public StoryGiftingSectionRenderer(
            ArticleTopicEvents subject, AudioPlayerViewModel source,
            int intArg, Function1 callback, Function2 handler,
            Function3 option, Modifier modifier, PodcastsFeedViewModel owner,
            int changed, int defaults) {
        this.kind = 3;
        this.subject = subject;
        this.source = source;
        this.intArg = intArg;
        this.callback = callback;
        this.handler = handler;
        this.option = option;
        this.modifier = modifier;
        this.owner = owner;
        this.changed = changed;
        this.defaults = defaults;
    }

    // kind 4: TopicNestedTabRoute_4veF8kc
    public StoryGiftingSectionRenderer(
            int intArg, TopicViewModel subject, AudioPlayerViewModel source,
            AppNavigator handler, FeedListState option,
            Modifier modifier, Function1 callback,
            HomeTabViewModel owner, int changed, int defaults) {
        // Kind 4 keeps the AppNavigator in handler and the FeedListState in option. Kind 5 takes
        // the same leading types but stores them in callback and handler. The two overloads are
        // told apart by their seventh and eighth parameters.
        this.kind = 4;
        this.intArg = intArg;
        this.subject = subject;
        this.source = source;
        this.handler = handler;
        this.option = option;
        this.modifier = modifier;
        this.callback = callback;
        this.owner = owner;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedObj) {
        switch (kind) {
        case 0: {
            ((Integer) changedObj).intValue();
            // Setting the low bit marks the restart as forced before updateChangedFlags adjusts
            // the word. For example, a stored changed of 4 is passed in as 5.
            int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            GiftingBottomSheets.StoryGiftingBottomSheet_JtN6PqU(
                (Modifier) modifier, (GiftingSheetContent) subject, (Function0) source,
                (Function1) callback, (Function1) handler,
                intArg, (ThemeModifier) option, (StoryGiftingViewModel) owner,
                (Composer) composer, _changed, defaults);
            // Every case returns Unit to satisfy Function2's Object result; none returns the
            // target's own value.
            return Unit.INSTANCE;
        }
        case 1: {
            ((Integer) changedObj).intValue();
            // Here the flag word comes from defaults, while changed goes to the target as its
            // eighth argument, ahead of owner.
            int _changed = RecomposeScopeImplKt.updateChangedFlags(defaults | 1);
            WeeklySectionKt.WeeklySection_MlUsjM4(
                (List) modifier, (WeeklySectionState) subject, intArg, (Set) source,
                (Function1) callback, (Function1) handler,
                (Function1) option, changed, (String) owner, (Composer) composer, _changed);
            return Unit.INSTANCE;
        }
        case 2: {
            ((Integer) changedObj).intValue();
            int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Kind 2 passes four String slots in the order subject, source, handler, option,
            // followed by owner as a Function2.
            SponsorshipBannerKt.SponsorshipBanner_4veF8kc(
                intArg, (String) subject, (String) source, (String) handler,
                (String) option, (Function2) owner, (Function1) callback,
                (Modifier) modifier, (Composer) composer, _changed, defaults);
            return Unit.INSTANCE;
        }
        case 3: {
            ((Integer) changedObj).intValue();
            int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Kind 3 forwards the PodcastsFeedViewModel stored in owner as the last value before
            // the Composer.
            UnifiedPodcastsScreenKt.UnifiedPodcastsScreenRoute_MlUsjM4(
                (ArticleTopicEvents) subject, (AudioPlayerViewModel) source, intArg,
                (Function1) callback, (Function2) handler,
                (Function3) option, (Modifier) modifier,
                (PodcastsFeedViewModel) owner, (Composer) composer, _changed, defaults);
            return Unit.INSTANCE;
        }
        case 4: {
            ((Integer) changedObj).intValue();
            int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Kind 4 reads the navigator from handler and the FeedListState from option.
            TopicNestedTabRouteKt.TopicNestedTabRoute_4veF8kc(
                intArg, (TopicViewModel) subject, (AudioPlayerViewModel) source,
                (AppNavigator) handler, (FeedListState) option,
                (Modifier) modifier, (Function1) callback, (HomeTabViewModel) owner,
                (Composer) composer, _changed, defaults);
            return Unit.INSTANCE;
        }
        // Reached by kind 5. It reads the navigator from callback and the FeedListState from
        // handler, matching how the kind 5 constructor stores them rather than the kind 4 layout.
        default: {
            ((Integer) changedObj).intValue();
            int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            TopicRouteKt.TopicRoute_4veF8kc(
                intArg, (TopicViewModel) subject, (AudioPlayerViewModel) source,
                (AppNavigator) callback, (FeedListState) handler,
                (Modifier) modifier, (TopicFollowViewModel) option,
                (ArticleTopicEvents) owner, (Composer) composer, _changed, defaults);
            return Unit.INSTANCE;
        }
        }
    }

    // kind 5: TopicRoute_4veF8kc
    public StoryGiftingSectionRenderer(
            int intArg, TopicViewModel subject, AudioPlayerViewModel source,
            AppNavigator callback, FeedListState handler,
            Modifier modifier, TopicFollowViewModel option,
            ArticleTopicEvents owner, int changed, int defaults) {
        // Declared after invoke but otherwise like the other overloads; it fixes kind to 5 so
        // invoke takes the default branch.
        this.kind = 5;
        this.intArg = intArg;
        this.subject = subject;
        this.source = source;
        this.callback = callback;
        this.handler = handler;
        this.modifier = modifier;
        this.option = option;
        this.owner = owner;
        this.changed = changed;
        this.defaults = defaults;
    }
}
