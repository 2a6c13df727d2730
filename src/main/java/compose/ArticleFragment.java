/*
 * Bundles twenty-four composable bodies behind one Function3, each run with three captured values
 * plus the scope, Composer and Integer given to invoke. A constructor fixes kind and fills F$0 to
 * F$2. When called, invoke switches on kind, casts the slots to the chosen body's parameter types
 * and forwards the call. Two general constructors differ only in whether the second and third
 * values are swapped, and two specialised ones fix kind 18 and kind 6 with their own slot layouts.
 * Several branches read slots out of order, so which constructor built an instance decides whether
 * its casts line up.
 */
package compose;

import androidx.compose.foundation.layout.k0_2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import settings.about.compose.AboutScreenRouteKt;
import account.DeleteAccountUiState;
import ads.compose.AdSlotComposableKt;
import bookmark.compose.BookmarkScreenKt;
import bookmark.compose.BookmarkScreenUiState;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;
import ui.compose.button.ButtonSize;
import button.ButtonStyle;
import callbacks.PlayerCallbacks;
import com.priraro.liskov.feature.for_you.ForYouFragment;
import config.RemoteConfigItem;
import settings.debug.DebugScreenRouteKt;
import settings.debug.DebugSettingsViewModel;
import settings.debug.DebugUiState;
import app.explore.screen.ExploreScreenKt;
import app.feed.JobTitleUiState;
import forYou.topics.AllTopicsHandler;
import forYou.topics.AllTopicsUiState;
import app.solviren.ui.SolviRenAccessViewModel;
import app.solviren.ui.SolviRenStatusDebugScreenKt;
import hearticon.HeartIconContent;
import hearticon.HeartIconListContent;
import androidx.compose.foundation.lazy.LazyListState;
import app.cymedex.state.MidaVexUiState;
import ads.weeklyinterstitial.WeeklyInterstitialDemoKt;
import feed.compose.AddJobTitleModalKt;
import app.lambdas2.ok_2;
import app.lambdas2.x1;
import bs0.MockGraphQlQueriesDebugScreenKt;
import app.feature.base.PaywallEditorDebugScreenKt;
import app.feature.base.PaywallViewModel;
import settings.privacy.compose.PrivacyDeleteAccountScreenKt;
import remoteconfig.RemoteConfigScreenKt;
import app.search2.SearchStateHandler;
import app.compose2.MidaVexScreenKt;
import foryou.topics.compose.AllTopicsScreenKt;
import update.VersionUpdateButtons;
import app.compose3.VersionUpdateBodyKt;
import video.VideoPlayerOptions;
import video.VideoPlayerState;
import video.player.compose.LiskovVideoPlayerKt;
import app.home2.WatchNextScreenKt;
import watchnext.WatchNextUiState;
import widget.compose.TwibWidgetErrorKt;
import app.dispatch21.WidgetColors;
import app.transition.z_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

// Composable lambda holder: kind selects which body runs with the three captured values.
public final class ArticleFragment implements Function3 {
    /**
     * Values 0 to 22 pick a listed branch. Every other value, such as 23 or a negative number,
     * runs the default branch.
     */
    public final int kind;
    /**
     * What a slot holds depends on kind. For example, F$0 is a state object for kind 1, a String
     * for kind 2 and a Function0 for kind 5.
     */
    public final Object F$0;
    public final Object F$1;
    public final Object F$2;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Casts are unchecked, so a slot holding the wrong type for the chosen kind only fails
        // when invoke runs.
        switch (this.kind) {
            case 0:
                return LiskovExposedDropdownMenuKt._RuntimeDataAttrs$lambda$28((el.o_2) this.F$0, (MutableState) this.F$1, (Function1) this.F$2, (Function2) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return MidaVexScreenKt.MidaVexScreen$lambda$35((MidaVexUiState) this.F$0, (Function0) this.F$1, (LazyListState) this.F$2, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return PaywallEditorDebugScreenKt.PaywallEditorDebugScreen$lambda$15((String) this.F$0, (PaywallViewModel) this.F$1, (State) this.F$2, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return VersionUpdateBodyKt.VersionUpdateBody$lambda$8((VersionUpdateButtons) this.F$0, (Function0) this.F$1, (Function1) this.F$2, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return WeeklyInterstitialDemoKt.article_header_c5((String) this.F$0, (String) this.F$1, (String) this.F$2, (hl.n_2) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return MockGraphQlQueriesDebugScreenKt.MockGraphQlQueriesDebugRouteContent$lambda$22((Function0) this.F$0, (List) this.F$1, (Function2) this.F$2, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                // Kind 6 reads F$2 first, then F$0 and F$1, matching its dedicated constructor,
                // which stores the function in F$2 and the handler in F$1.
                return ExploreScreenKt.SearchBar$lambda$7$lambda$6((Function1) this.F$2, (oo.d_2) this.F$0, (SearchStateHandler) this.F$1, (hl.n_2) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return HeartIconListContent.SelectionIcon$lambda$6((List) this.F$0, (HeartIconContent) this.F$1, (String) this.F$2, (Function2) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return WatchNextScreenKt.WatchNextScreenContent$lambda$28((WatchNextUiState) this.F$0, (LazyListState) this.F$1, (Function0) this.F$2, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return RemoteConfigScreenKt.RemoteOverrideSettingsRoute$components$lambda$3$0$settingItem$lambda$6((RemoteConfigItem) this.F$0, (rm.t) this.F$1, (Function2) this.F$2, (hl.n_2) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return LiskovVideoPlayerKt._bind$lambda$2((VideoPlayerState) this.F$0, (VideoPlayerOptions) this.F$1, (PlayerCallbacks) this.F$2, (k0_2) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return LiskovVideoPlayerKt.LiskovVideoPlayer$lambda$21((Function5) this.F$0, (VideoPlayerState) this.F$1, (VideoPlayerOptions) this.F$2, (k0_2) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return ForYouFragment.ForYouScreenContent$lambda$34((ForYouFragment) this.F$0, (ok_2) this.F$1, (State) this.F$2, (z_2) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return DeleteActionBottomSheetKt.DeleteActionBottomSheetContent$lambda$13((rm.t) this.F$0, (String) this.F$1, (Function0) this.F$2, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                // Here the o3_2 value is captured in F$2 rather than supplied by invoke, and the
                // call-time first argument is passed after it.
                return BookmarkScreenKt.BookmarkScreenContent$lambda$7$lambda$6$errorItem$lambda$2((BookmarkScreenUiState) this.F$0, (Function0) this.F$1, (o3_2) this.F$2, (hl.n_2) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                // Kind 15 passes F$2 before F$1. With the swapping constructor, constructor
                // arguments two and three arrive here in call order (State, then MutableState).
                // With the plain constructor they arrive reversed.
                return AdSlotComposableKt.AdLoadedContentWithAnimation$lambda$10((yw0.c_2) this.F$0, (State) this.F$2, (MutableState) this.F$1, (rm.t) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                // Kinds 16 and 17 also read F$2 before F$1, the pattern that the swapping
                // constructor lines up with call order.
                return PrivacyDeleteAccountScreenKt.PrivacyDeleteAccountScreen$lambda$7$contentWithPadding((DeleteAccountUiState) this.F$0, (Function1) this.F$2, (Function1) this.F$1, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return AddJobTitleModalKt.AddJobTitleModalScreen$lambda$18$addJobTitleModalContent((JobTitleUiState) this.F$0, (Function1) this.F$2, (Function0) this.F$1, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                // Kind 18 passes F$1 first. Its dedicated constructor stores the MutableState
                // there and the Function0 in F$0, so the arguments come out state, Function0,
                // Function1.
                return AboutScreenRouteKt.invoke$lambda$28((MutableState) this.F$1, (Function0) this.F$0, (Function1) this.F$2, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                return TwibWidgetErrorKt.TwibWidgetErrorLambda((String) this.F$0, (WidgetColors) this.F$1, (String) this.F$2, (cr.h_2) obj, (Composer) obj2, (Integer) obj3);
            case 20:
                return DebugScreenRouteKt.DebugContent$lambda$7((DebugUiState) this.F$0, (DebugSettingsViewModel) this.F$1, (String) this.F$2, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            case 21:
                return AllTopicsScreenKt.AllTopicsScreenContent$lambda$11((AllTopicsUiState) this.F$0, (ButtonSize) this.F$1, (ButtonStyle) this.F$2, (t0_2) obj, (Composer) obj2, (Integer) obj3);
            case 22:
                return AllTopicsScreenKt.invoke$lambda$12((AllTopicsHandler) this.F$0, (AllTopicsUiState) this.F$1, (x1) this.F$2, (o3_2) obj, (Composer) obj2, (Integer) obj3);
            default:
                // Default branch, reached for any kind other than 0 to 22, including values no
                // constructor here sets by itself.
                return SolviRenStatusDebugScreenKt.SolviRenDebugRouteContent((rm.t) this.F$0, (SolviRenAccessViewModel) this.F$1, (State) this.F$2, (o3_2) obj, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * Stores the three values in F$0, F$1 and F$2 in order. It suits branches that read the slots
     * in that order, such as kinds 1 to 5.
     */
    public ArticleFragment(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.F$0 = obj;
        this.F$1 = obj2;
        this.F$2 = obj3;
    }

    // Stores the second and third values in swapped slots.
    public ArticleFragment(int i, Object obj, Object obj2, Object obj3, boolean _Jvm_parameters) {
        // The boolean parameter is never read and only separates this overload from the
        // four-argument constructor with the same leading types.
        this.kind = i;
        this.F$0 = obj;
        this.F$2 = obj2;
        this.F$1 = obj3;
    }

    /**
     * Fixes kind 18 and spreads the arguments so the kind 18 branch reads them back in declaration
     * order: state from F$1, then F$0, then F$2.
     */
    public ArticleFragment(MutableState mutableState, Function0 function0, Function1 function1) {
        this.kind = 18;
        this.F$1 = mutableState;
        this.F$0 = function0;
        this.F$2 = function1;
    }

    /**
     * Fixes kind 6. The function goes in F$2 because the kind 6 branch passes F$2 first, followed
     * by F$0 and F$1.
     */
    public ArticleFragment(Function1 function1, oo.d_2 density, SearchStateHandler searchStateHandler) {
        this.kind = 6;
        this.F$2 = function1;
        this.F$0 = density;
        this.F$1 = searchStateHandler;
    }
}
