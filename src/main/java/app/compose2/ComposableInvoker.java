/*
 * A Function2 closure that Compose can call with a Composer and an Integer. It holds up to three
 * argument objects, two int flag values and a tag, and on invoke it switches on the tag, casts the
 * stored objects to one target's parameter types and calls that composable. Most cases set the low
 * bit of changedFlags, pass it through RecomposeScopeImplKt.updateChangedFlags and return Unit.
 * Cases 16, 19, 23, 24, 26 and the default pass both flags exactly as stored and return whatever
 * the target returns. The tag chosen at construction must fit the runtime types of the stored
 * values, because each case casts without checking.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feature.base.PaywallEditorDebugUiState;

import app.contextmenu.ContentComposables;
import app.contextmenu.ContextMenuModel;

import app.explore.search.TopicCardSnippets;

import app.games.nav.ErrorResult;

import app.preference.compose.TorlaLiaScreenRouteKt;

import app.video.VerticalVideoPlayerErrorKt;
import app.video.VerticalVideoPlayerErrorState;
import app.video.VerticalVideoPlayerScreenKt;

import app.player.PlayerCallbacks;
import app.player.VideoControlUiState;

import app.compose.ui.SnackbarHostComposablesKt;
import app.compose.ui.SwipeDirection;

import app.videohome.VideoHomeScreenKt;
import app.videohome.VideoHomeViewModel;

import app.compose.dispatch.TopAppBarKt;

import androidx.compose.foundation.lazy.LazyListState;

import app.bookmark.BookmarkFailure;

import java.util.List;

import ui.compose.button.PlayPauseBannerButtonKt;

import app.lazylayout.LazyLayoutItemFactory;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProviderKt;
import app.lazylayout.LazyLayoutItemScope;
import app.lazylayout.LazyLayoutPinnableItemKt;

import app.lambdas2.BadgeKt;
import app.lambdas2.ContentFetcher;
import app.lambdas2.SnackbarEvent;
import app.lambdas2.SnackbarHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.dispatch19.HomeNavViewModel;

import androidx.compose.ui.Modifier;

import app.functional.ItemListState;
import app.windowsize.WindowSizeClass;
import app.ui.stickybar.StickyBottomBarKt;
import app.insider.ui.EventUiModel;
import app.content.feed.TopicEvent;
import bravovel.PreferenceUiState;
import video.player.compose.CompactVideoPlayerControlsKt;
import app.player.debug.RealtimeDatabaseDebugKt;
import feedback.FeedbackHandler;
import ui.compose.feedback.FeedbackKt;
import feature.player.composables.ChaptersListOptionsModalKt;
import app.ui.bottomsheet.NeedToCrossEntitleBottomSheetKt;
import bookmark.compose.BookmarkScreenKt;
import app.settings.downloads.DownloadPreferencesSettingComposables;
import app.settings.downloads.DownloadPreferencesViewModel;
import textscale.TextScale;
import games.compose.GameErrorKt;
import games.compose.GameTopAppBarKt;
import app.ui.singletons.PaywallEditorDebugContentKt;
import app.home2.WatchNextScreenKt;
import search.compose.SearchFeedbackView;
import ads.interstitial.WeeklyInterstitialViewModel;
import ads.weeklyinterstitial.WeeklyInterstitialDemoKt;
import app.snackbar.ActionBarShare;
import app.snackbar.ViewStateBase;
import explore.UiState;

/**
 * Calls one of several composable functions, selected by {@code tag}, with the stored arguments and flags.
 */
public final class ComposableInvoker implements Function2 {
    /**
     * Selects the switch case in invoke. Three constructors fix it at 25, 24 or 3, and the other
     * two take it as a parameter. Any value without its own case, including 29 and negatives,
     * reaches the default case.
     */
    public final int tag;
    /**
     * The three objects are held untyped and each case casts them, so a value of the wrong type
     * fails with ClassCastException only when invoke runs, not when the invoker is built.
     */
    public final Object firstArg;
    /**
     * In most cases this is the changed mask given to the target after its low bit is set. In
     * cases 24 and 25 it is passed raw, in a position before the composer.
     */
    public final int changedFlags;
    /**
     * Field names are storage slots, not call positions: cases 0, 4 to 8, 10 to 12, 15 to 17, 19,
     * 21 to 24 and 26 hand thirdArg to the target before secondArg.
     */
    public final Object thirdArg;
    /**
     * Cast to Modifier in every case except 19, where it is an ItemListState, 24, where it is
     * passed uncast, and 25, where it is cast to Function2.
     */
    public final Object secondArg;
    /**
     * Passed as the last argument in every case. Only case 25 first sets its low bit and runs it
     * through updateChangedFlags, treating it the way other cases treat changedFlags.
     */
    public final int defaultFlags;


    /**
     * Builds a tag-25 invoker. Its parameter order (firstArg, changedFlags, thirdArg, secondArg)
     * is the order LazyLayoutPinnableItem receives them in case 25, where firstArg is never cast.
     */
    public ComposableInvoker(Object firstArg, int changedFlags, LazyLayoutItemScope thirdArg, Function2 secondArg, int defaultFlags) {
        tag = 25;
        this.firstArg = firstArg;
        this.changedFlags = changedFlags;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds a tag-24 invoker whose parameter order matches the invokeLazyLayoutItem call:
     * factory, thirdArg, changedFlags, secondArg. The composer is inserted before defaultFlags.
     */
    public ComposableInvoker(LazyLayoutItemFactory firstArg, Object thirdArg, int changedFlags, Object secondArg, int defaultFlags) {
        tag = 24;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.secondArg = secondArg;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds a tag-3 invoker. Its parameter order (Modifier, ContextMenuModel, Function1) is the
     * order ContextMenuColumnBuilder receives them. Case 2 expects a Function3 instead, so it must
     * be built through a general constructor with tag 2.
     */
    public ComposableInvoker(Modifier secondArg, ContextMenuModel firstArg, Function1 thirdArg, int changedFlags, int defaultFlags) {
        tag = 3;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes values in the order firstArg, thirdArg, secondArg, which is the order most cases pass
     * them to their targets. Nothing here is checked against the tag.
     */
    public ComposableInvoker(Object firstArg, Object thirdArg, Object secondArg, int changedFlags, int defaultFlags, int tag) {
        this.tag = tag;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This differs from the constructor above only in taking secondArg before thirdArg, and it
     * requires secondArg to be a Modifier. When both values are plain Objects, choosing the wrong
     * constructor still compiles but hands swapped values to the target.
     */
    public ComposableInvoker(Object firstArg, Modifier secondArg, Object thirdArg, int changedFlags, int defaultFlags, int tag) {
        this.tag = tag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Integer argument is cast and then discarded through intValue or getClass. A non-Integer
     * fails with ClassCastException and null fails with NullPointerException, but its value never
     * reaches the target; the stored flags are used instead.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Every cast in a case runs before its target is called, so a tag that does not fit the
        // stored fields throws before any composition happens.
        switch (tag) {
            case 0 -> {
                List firstArg = (List) this.firstArg;
                LazyListState thirdArg = (LazyListState) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                // changedFlags | 1 sets bit 0 before updateChangedFlags: a stored 6 becomes 7, and
                // a stored 7 stays 7. defaultFlags is passed as stored.
                MidaVexScreenKt.MidaVexContent(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Function0 firstArg = (Function0) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                WeeklyInterstitialViewModel thirdArg = (WeeklyInterstitialViewModel) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                // Same flag handling as case 0, but this target takes the fields in the order
                // first, second, third.
                WeeklyInterstitialDemoKt.WeeklyInterstitialDemoScreen(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                ContextMenuModel firstArg = (ContextMenuModel) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Function3 thirdArg = (Function3) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                // Cases 2 and 3 both call ContentComposables with a ContextMenuModel. They differ
                // in the target and in whether thirdArg is a Function3 or a Function1.
                ContentComposables.ContextMenuColumn(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 3 -> {
                Modifier secondArg = (Modifier) this.secondArg;
                ContextMenuModel firstArg = (ContextMenuModel) this.firstArg;
                Function1 thirdArg = (Function1) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                // The Modifier comes first here, ahead of the ContextMenuModel, matching the tag-3
                // constructor.
                ContentComposables.ContextMenuColumnBuilder(secondArg, firstArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 4 -> {
                ErrorResult firstArg = (ErrorResult) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                GameErrorKt.GameError(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 5 -> {
                Function0 firstArg = (Function0) this.firstArg;
                app.snackbar.ActionBarShare thirdArg = (ActionBarShare) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                GameTopAppBarKt.GameTopAppBar(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 6 -> {
                PaywallEditorDebugUiState firstArg = (PaywallEditorDebugUiState) this.firstArg;
                Function1 thirdArg = (Function1) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                PaywallEditorDebugContentKt.PaywallEditorDebugContent(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 7 -> {
                ViewStateBase firstArg = (ViewStateBase) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                VerticalVideoPlayerErrorKt.VerticalVideoPlayerError(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 8 -> {
                VerticalVideoPlayerErrorState firstArg = (VerticalVideoPlayerErrorState) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                VerticalVideoPlayerScreenKt.VerticalVideoPlayerErrorDisplay(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 9 -> {
                SwipeDirection firstArg = (SwipeDirection) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Function3 thirdArg = (Function3) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                SnackbarHostComposablesKt.SnackbarHost(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 10 -> {
                EventUiModel firstArg = (EventUiModel) this.firstArg;
                LazyListState thirdArg = (LazyListState) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                WatchNextScreenKt.WatchNextContent(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 11 -> {
                VideoHomeViewModel firstArg = (VideoHomeViewModel) this.firstArg;
                HomeNavViewModel thirdArg = (HomeNavViewModel) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                VideoHomeScreenKt.VideoHomeScreenRoute(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 12 -> {
                UiState firstArg = (UiState) this.firstArg;
                Function1 thirdArg = (Function1) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                SearchFeedbackView.SearchFeedback(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 13 -> {
                Function0 firstArg = (Function0) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                // The thirdArg field is cast to Integer, so a null field passes through as null.
                Integer thirdArg = (Integer) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                TopAppBarKt.LiskovTopAppBar(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 14 -> {
                FeedbackHandler firstArg = (FeedbackHandler) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                // thirdArg must hold a String or null; a null field casts without error.
                String thirdArg = (String) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                FeedbackKt.Feedback(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 15 -> {
                TopicEvent firstArg = (TopicEvent) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                TopicCardSnippets.TopicCardWithSnippet(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 16 -> {
                PreferenceUiState firstArg = (PreferenceUiState) this.firstArg;
                Function1 thirdArg = (Function1) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Unlike the Unit-returning cases, this returns the target's result and passes
                // changedFlags and defaultFlags exactly as stored, with no bit set and no
                // updateChangedFlags call.
                return TorlaLiaScreenRouteKt.preferenceScreenContentUpdate(firstArg, thirdArg, secondArg, obj, changedFlags, defaultFlags);
            }
            case 17 -> {
                VideoControlUiState firstArg = (VideoControlUiState) this.firstArg;
                PlayerCallbacks thirdArg = (PlayerCallbacks) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                CompactVideoPlayerControlsKt.CompactVideoPlayerControls(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 18 -> {
                List firstArg = (List) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                RealtimeDatabaseDebugKt.RealtimeDatabaseBottomSheet(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 19 -> {
                String firstArg = (String) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                ItemListState secondArg = (ItemListState) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Here secondArg must be an ItemListState, not a Modifier, so only the
                // constructor at 174 can build this case.
                return ChaptersListOptionsModalKt.invokeChaptersHeader(firstArg, thirdArg, secondArg, obj, changedFlags, defaultFlags);
            }
            case 20 -> {
                Function0 firstArg = (Function0) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Function2 thirdArg = (Function2) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                NeedToCrossEntitleBottomSheetKt.NeedToCrossEntitleModalBottomSheet(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 21 -> {
                BookmarkFailure firstArg = (BookmarkFailure) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                BookmarkScreenKt.BookmarkErrorState(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 22 -> {
                DownloadPreferencesViewModel firstArg = (DownloadPreferencesViewModel) this.firstArg;
                Function0 thirdArg = (Function0) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                DownloadPreferencesSettingComposables.DownloadPreferencesSettingRoute(firstArg, thirdArg, secondArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 23 -> {
                Function0 firstArg = (Function0) this.firstArg;
                TextScale thirdArg = (TextScale) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Returns the target's result with both flags as stored, as in case 16.
                return PlayPauseBannerButtonKt.updateAboutOurVoicesLink(firstArg, thirdArg, secondArg, obj, changedFlags, defaultFlags);
            }
            case 24 -> {
                LazyLayoutItemFactory firstArg = (LazyLayoutItemFactory) this.firstArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Only the factory is cast. thirdArg and secondArg go to invokeLazyLayoutItem as
                // plain Objects, and changedFlags sits between them, raw.
                return LazyLayoutItemProviderKt.invokeLazyLayoutItem(firstArg, this.thirdArg, changedFlags, this.secondArg, obj, defaultFlags);
            }
            case 25 -> {
                LazyLayoutItemScope thirdArg = (LazyLayoutItemScope) this.thirdArg;
                Function2 secondArg = (Function2) this.secondArg;
                Composer obj = (Composer) composer;
                // changedFlags is copied to a local and passed raw in second position; bit 0 is
                // not set on it here.
                int i = changedFlags;
                ((Integer) changedArg).intValue();
                // Here defaultFlags is the value that gets bit 0 and goes through
                // updateChangedFlags: a stored 4 becomes 5. The result is passed as the last
                // argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1);
                // firstArg goes to the target uncast.
                LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(this.firstArg, i, thirdArg, secondArg, obj, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26 -> {
                List firstArg = (List) this.firstArg;
                WindowSizeClass thirdArg = (WindowSizeClass) this.thirdArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Returns the target's result with both flags unmodified; thirdArg must hold a
                // WindowSizeClass.
                return StickyBottomBarKt.invokeGroupedComponents(firstArg, thirdArg, secondArg, obj, changedFlags, defaultFlags);
            }
            case 27 -> {
                Function3 firstArg = (Function3) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Function3 thirdArg = (Function3) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                // firstArg and thirdArg are both Function3. If they are swapped at construction,
                // the code still compiles and the casts still pass, but each of the target's two
                // lambda slots receives the other lambda.
                BadgeKt.BadgedBox(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 28 -> {
                ContentFetcher firstArg = (ContentFetcher) this.firstArg;
                Modifier secondArg = (Modifier) this.secondArg;
                Function3 thirdArg = (Function3) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).intValue();
                // Calls a different SnackbarHost from case 9. This one comes from the lambdas2
                // package and takes a ContentFetcher; case 9's comes from compose.ui and takes a
                // SwipeDirection.
                SnackbarHostKt.SnackbarHost(firstArg, secondArg, thirdArg, obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            default -> {
                // Reached for tag 29 and for every tag without its own case. An unexpected tag
                // therefore throws ClassCastException here unless firstArg holds a SnackbarEvent
                // or null.
                SnackbarEvent firstArg = (SnackbarEvent) this.firstArg;
                // The local named thirdArg holds the secondArg field (the Modifier). thirdArg2
                // holds the thirdArg field.
                Modifier thirdArg = (Modifier) this.secondArg;
                Function3 thirdArg2 = (Function3) this.thirdArg;
                Composer obj = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Returns the target's result, with both flags as stored.
                return SnackbarHostKt.snackbarEventHost(firstArg, thirdArg, thirdArg2, obj, changedFlags, defaultFlags);
            }
        }
    }
}
