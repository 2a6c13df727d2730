/*
 * A single function object taking (Composer, Integer) that forwards to one of 24 composable calls,
 * chosen by variant: cases 0 through 22 plus a default for any other value. Each branch casts
 * first and second to the types its target expects. Most branches then either pass arg unchanged
 * and return the callee's result, or pass updateChangedFlags(arg | 1) and return Unit. The two
 * typed constructors fix variant to 14 or 10.
 */
package app.solvetia;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.platform.ComposeView;

import android.graphics.drawable.Drawable;

import app.collections2.EpisodeList;
import app.compose.state.DecorationHost;
import app.compose.state.InlineContent;
import app.consent.compose.NotificationConsentScreenKt;
import app.events.ArticleTopicEvents;
import app.notification.consent.NotificationConsentViewModel;
import app.onboarding.compose.OnboardingProvidersKt;
import app.paywall5.PaywallDebugScreenKt;
import app.player.CachedControllerFactory;
import app.player.ui.PlayerBaseState;
import app.podcast.detail.PodcastDetailComponents;
import app.quicklinks2.QuickLinkContent;
import app.quicklinks2.QuickLinkItem;
import app.snackbar.SnackBarStateHolder;
import app.textmenu.ContextMenuData;
import app.textmenu.Releasable;
import app.textmenu2.ContextMenuKt;
import app.textmenu2.TextMenuIcon;
import app.topic2.TopicFollowEventCallbacks;
import app.topic2.TopicFollowEventsKt;
import app.windowsize.WindowSizeClass;

import com.priraro.liskov.feature.podcasts.PodcastDetailFragment;
import com.priraro.liskov.feature.podcasts.PodcastsFragment;

import compose.provider.PipStateProviderKt;
import feature.podcasts.compose.PodcastsTabHostKt;
import forYou.topics.AllTopicsEventCallbacks;
import forYou.topics.AllTopicsEventsHost;
import player.session.PlayerSession;
import androidx.compose.ui.Modifier;
import mq0.UnifiedBrasaLixKt;
import paywall.PaywallErrorState;
import paywall.PaywallScreenKt;
import navhost.SaveableStateKt;
import navhost.VisibleListKt;
import quicklinks.QuickLinksGridKt;
import snackbar.compose.SnackBarHostKt;
import ui.collection.containers.PodcastEpisodeCarouselTeaserItems;
import animation.AnimatableState;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.navigation2.PodcastHomeViewModel;

/**
 * Restart lambda {@code (Composer, Int) -> Unit} with two captured values,
 * shared by many composables; {@code variant} selects the target.
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * The first captured value. Its runtime type must match the variant, for example a
     * PodcastDetailFragment for 14; otherwise invoke throws ClassCastException.
     */
    public final Object first;
    /**
     * The second captured value, cast per branch. Only variant 20 uses it uncast, as the target
     * value handed to animateTo.
     */
    public final Object second;
    /**
     * The captured int that goes to the target. Branches that return Unit first OR in 1 and run it
     * through updateChangedFlags; the other branches pass it unchanged.
     */
    public final int arg;
    /**
     * Selects the branch in invoke. Any value outside 0 to 22 falls through to the default paywall
     * triggers list branch.
     */
    public final int variant;

    /**
     * The general constructor. The caller must pair variant with first and second values of the
     * types that branch casts to, because nothing here checks them.
     */
    public ComposableDispatcher(Object first, Object second, int arg, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.arg = arg;
    }

    /**
     * A typed constructor for the podcast detail branch that fixes variant at 14.
     */
    public ComposableDispatcher(int arg, PodcastDetailFragment first, ComposeView second) {
        this.variant = 14;
        this.arg = arg;
        this.first = first;
        this.second = second;
    }

    /**
     * The second parameter must be a non-null Integer. Most branches cast it and call getClass or
     * intValue, which throws on null or a wrong type, and then discard the value. Branches 10, 14
     * and 15 pass it on.
     */
    @Override
    public Object invoke(Object composer, Object arg2) {
        switch (this.variant) {
            case 0: {
                ErrorState errorState = (ErrorState) this.first;
                Function1 function1 = (Function1) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // Passes arg unchanged and returns whatever callErrorScreen returns, as do the
                // other branches that call getClass.
                return SolvetiaEngagementScreenKt.callErrorScreen(errorState, function1, composerCast, arg);
            }
            case 1: {
                NotificationConsentViewModel vm = (NotificationConsentViewModel) this.first;
                WindowSizeClass wsc = (WindowSizeClass) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // The flags input is arg with its lowest bit set: arg 6 gives 7, and arg 7 stays
                // 7. The branch always returns Unit rather than the callee's result.
                NotificationConsentScreenKt.NotificationConsentScreenRoute(vm, wsc, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                PlayerBaseState playerBaseState = (PlayerBaseState) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // Returns the playPauseButton result directly; the Function0 goes to the button
                // unchanged.
                return UnifiedBrasaLixKt.playPauseButton(playerBaseState, function0, composerCast, arg);
            }
            case 3: {
                AnnotatedString annotatedText = (AnnotatedString) this.first;
                List list = (List) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // Passes the annotated text and its list of inline children together with the
                // adjusted flags.
                InlineContent.InlineChildren(annotatedText, list, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                DecorationHost decorationHost = (DecorationHost) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // Calls Decoration on the captured host instance instead of a static function,
                // with second as the content.
                decorationHost.Decoration(function2, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                PlayerSession playerSession = (PlayerSession) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // Forwards the player session and the content lambda to ProvidePipState.
                PipStateProviderKt.ProvidePipState(playerSession, function2, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                List list = (List) this.first;
                Collection collection = (Collection) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // Both values are cast but not checked, so an empty list or collection is passed
                // through as is.
                VisibleListKt.PopulateVisibleList(list, collection, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // Returns the SaveableStateContent result, with arg unchanged.
                return SaveableStateKt.SaveableStateContent(saveableStateHolder, function2, composerCast, arg);
            }
            case 8: {
                RowScope scope = (RowScope) this.first;
                QuickLinkItem item = (QuickLinkItem) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // The row scope and the quick link item go to the card content in that order.
                return QuickLinksGridKt.invokeQuickLinkCardContent(scope, item, composerCast, arg);
            }
            case 9: {
                String label = (String) this.first;
                QuickLinkContent content = (QuickLinkContent) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // A null label would pass the String cast and reach the callee unchanged.
                return QuickLinksGridKt.invokeDefaultQuickLinkContent(label, content, composerCast, arg);
            }
            case 10: {
                Modifier modifier = (Modifier) this.first;
                SnackBarStateHolder stateHolder = (SnackBarStateHolder) this.second;
                // Passes the argument through still boxed as an Integer, places arg between the
                // state holder and the composer, and skips the unbox check used by other branches.
                return SnackBarHostKt.SnackBarHost(modifier, arg, stateHolder, (Composer) composer, (Integer) arg2);
            }
            case 11: {
                Releasable releasable = (Releasable) this.first;
                ContextMenuData model = (ContextMenuData) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // The releasable and the menu data are passed in capture order, with arg after the
                // composer.
                return ContextMenuKt.ContextMenu(releasable, model, composerCast, arg);
            }
            case 12: {
                TextMenuIcon icon = (TextMenuIcon) this.first;
                Drawable model = (Drawable) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // Here arg comes before the composer, unlike in most branches.
                return TextMenuIcon.TextMenuIconContent(icon, model, arg, composerCast);
            }
            case 13: {
                CachedControllerFactory factory = (CachedControllerFactory) this.first;
                Function2 function2 = (Function2) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // Forwards the factory and the content lambda with the adjusted flags.
                OnboardingProvidersKt.InsiderOnboardingProviders(factory, function2, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                PodcastDetailFragment fragment = (PodcastDetailFragment) this.first;
                ComposeView composeView = (ComposeView) this.second;
                Composer composerCast = (Composer) composer;
                // Unboxing throws if the argument is null. The resulting int is forwarded
                // alongside arg.
                int changed = (Integer) arg2;
                // arg is the first argument here, ahead of the fragment and the view.
                return PodcastDetailFragment.podcastDetailContent(arg, fragment, composeView, composerCast, changed);
            }
            case 15: {
                PodcastsFragment fragment = (PodcastsFragment) this.first;
                State state = (State) this.second;
                Composer composerCast = (Composer) composer;
                int changed = (Integer) arg2;
                // Here arg sits after the state and before the composer.
                return PodcastsFragment.podcastsTabHostContent(fragment, state, arg, composerCast, changed);
            }
            case 16: {
                PodcastHomeViewModel podcastHomeViewModel = (PodcastHomeViewModel) this.first;
                Function1 function1 = (Function1) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // Returns the callee's result, with arg unchanged.
                return PodcastsTabHostKt.restartLegacyPodcastsEvents(podcastHomeViewModel, function1, composerCast, arg);
            }
            case 17: {
                ArticleTopicEvents events = (ArticleTopicEvents) this.first;
                TopicFollowEventCallbacks callbacks = (TopicFollowEventCallbacks) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                TopicFollowEventsKt.TopicFollowEvents(events, callbacks, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                PaywallErrorState errorState = (PaywallErrorState) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // The error state and the retry callback are passed in capture order.
                return PaywallScreenKt.renderErrorScreen(errorState, function0, composerCast, arg);
            }
            case 19: {
                // first holds the action and second the message, but the callee takes the message
                // first.
                Function2 action = (Function2) this.first;
                String message = (String) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                return PodcastDetailComponents.ErrorStateContentRender(message, action, composerCast, arg);
            }
            case 20: {
                AnimatableState animatableState = (AnimatableState) this.first;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(arg | 1);
                // Calls animateTo on the captured state with second as the target value, using the
                // same flags formula as the Unit branches.
                animatableState.animateTo$animation_core(this.second, composerCast, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                ArticleTopicEvents events = (ArticleTopicEvents) this.first;
                AllTopicsEventCallbacks callbacks = (AllTopicsEventCallbacks) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).intValue();
                // Has the same shape as case 17, but with AllTopicsEventCallbacks in place of
                // TopicFollowEventCallbacks.
                AllTopicsEventsHost.AllTopicsEvents(events, callbacks, composerCast, RecomposeScopeImplKt.updateChangedFlags(arg | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                EpisodeList episodes = (EpisodeList) this.first;
                Function3 bind = (Function3) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                // The episode list and the binding Function3 go to the preview content, with arg
                // unchanged.
                return PodcastEpisodeCarouselTeaserItems.invokePodcastEpisodeCarouselPreviewContent(episodes, bind, composerCast, arg);
            }
            default: {
                // Reached for any variant not matched above. It throws ClassCastException unless
                // first is a t0_2.
                t0_2 scope = (t0_2) this.first;
                Function1 callbacks = (Function1) this.second;
                Composer composerCast = (Composer) composer;
                ((Integer) arg2).getClass();
                return PaywallDebugScreenKt.renderPaywallTriggersList(scope, callbacks, composerCast, arg);
            }
        }
    }

    /**
     * A typed constructor for the snackbar host branch that fixes variant at 10. Note that arg
     * sits between the two values in its parameter list.
     */
    public ComposableDispatcher(Modifier first, int arg, SnackBarStateHolder second) {
        this.variant = 10;
        this.first = first;
        this.arg = arg;
        this.second = second;
    }
}
