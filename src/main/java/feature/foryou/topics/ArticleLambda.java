/*
 * Packs many unrelated composable content blocks into one Function3 class. Each instance captures
 * a kind and up to three objects. invoke passes those captures, then the three call-time arguments
 * (a scope or receiver, the Composer and the boxed change flags), to the content function that
 * kind selects. Types are checked only by the casts inside invoke. A wrong pairing of kind and
 * captures is therefore not caught at construction but fails with ClassCastException when the
 * content is first drawn. Whatever the target returns is passed back unchanged.
 */
package feature.foryou.topics;

import androidx.compose.foundation.layout.k0_2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.u0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.ads.AdSlotModel;
import app.ads.compose.AdSlotKt;
import app.dralaria.WeeklyInterstitialDemoKt;
import app.bookmark.compose.BookmarkScreenKt;
import app.bookmark.compose.BookmarkScreenUiState;
import app.collections.AllTopicsHandler;
import app.collections.AllTopicsState;
import app.compose.ArticleEntityDao;
import app.compose.TopBarScrollState;
import ds0.SolviRenStatusDebugScreenKt;
import ds0.SolviRenStatusDebugViewModel;
import fs0.MockGraphQlQueriesDebugScreenKt;
import app.debug.screen.DebugScreenActions;
import app.debug.screen.DebugScreenRouteKt;
import app.debug.screen.DebugUiState;
import app.dispatch5.ArticleActions;
import app.dispatch5.ArticleData;
import app.display.ScreenSize;
import app.explore.ExploreSection;
import app.explore.compose.ExploreScreenKt;
import app.feed.events.JobTitleUiState;
import feed.compose.AddJobTitleModalKt;
import app.paywall.lambdas.PaywallEditorDebugScreenKt;
import app.paywall.lambdas.PaywallEditorDebugViewModel;
import app.pipeline2.CartState;
import app.privacy.PrivacyDeleteAccountState;
import settings.privacy.compose.PrivacyDeleteAccountScreenRouteKt;
import app.remoteconfig.RemoteConfigValue;
import app.settings.about.AboutScreenRouteKt;
import app.settings.remoteconfig.RemoteConfigScreenKt;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;
import app.ui.colors.PlayerColors;
import app.version.VersionUpdateInfo;
import app.version.compose.VersionUpdateComposables;
import app.video.featured.PrileVelEvent;
import app.video.featured.PrileVelState;
import app.video.insider.PrileVelContent;
import watchnext.WatchNextScreenKt;
import watchnext.WatchNextUiState;
import app.widget.layout.WidgetColumnScope;
import app.widget.twib.GlanceColorScheme;
import twib.widget.TwibWidgetErrorKt;
import com.priraro.liskov.feature.for_you.ForYouFragment;
import midavex.compose.MidaVexScreenKt;
import ui.compose.button.AllTopicsSheetState;
import ui.compose.button.ButtonStyle;
import androidx.compose.ui.Modifier;
import ui.dropdown.DropdownFieldKt;
import ui.lazy.LazyItemScope;
import ui.lazy.ListState;
import ui.text.TextFieldConfig;
import ui.topbar.TopBarScope;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Kinds 0 to 22 each have their own target. Kind 23 and every other value, negative ones included,
 * go to DebugScreenRouteKt.debugContent.
 */
public final class ArticleLambda implements Function3 {
    // Selects which lambda body runs.
    public final int kind;
    /**
     * Its type depends on kind; for example, kind 16 expects the owning ForYouFragment here and
     * kind 1 expects the AllTopicsHandler.
     */
    public final Object arg0;
    /**
     * Second capture. For kind 1 it holds the AllTopicsState, which the dedicated constructor
     * stores here.
     */
    public final Object arg1;
    /**
     * Third capture. For kind 18 it must be an o3_2, even though that kind's receiver is a
     * LazyItemScope.
     */
    public final Object arg2;

    /**
     * General constructor. The caller must supply arg0, arg1 and arg2 in the order the chosen case
     * casts them.
     */
    public ArticleLambda(int kind, Object arg0, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * departed is the receiver or scope, invoker is the Composer and changed is the boxed flags.
     * They are forwarded in that order after the three captures.
     */
    @Override
    public final Object invoke(Object departed, Object invoker, Object changed) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 both serve AllTopicsScreenKt. Kind 0 adds a ButtonStyle and an
                // AllTopicsSheetState; kind 1 adds an ArticleEntityDao.
                return AllTopicsScreenKt.topicsSheetContent((AllTopicsHandler) this.arg0, (ButtonStyle) this.arg1, (AllTopicsSheetState) this.arg2, (u0) departed, (Composer) invoker, (Integer) changed);
            case 1:
                // Reads arg1 as the state and arg0 as the handler, matching how the second
                // constructor assigns them.
                return AllTopicsScreenKt.scaffoldContent((AllTopicsState) this.arg1, (AllTopicsHandler) this.arg0, (ArticleEntityDao) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
            case 2:
                // Kinds 2, 9, 12 and 18 receive a LazyItemScope, so these instances act as
                // per-item content in lazy lists.
                return WeeklyInterstitialDemoKt.demoItem((String) this.arg0, (String) this.arg1, (String) this.arg2, (LazyItemScope) departed, (Composer) invoker, (Integer) changed);
            case 3:
                // Here the call-time receiver is a Function2 rather than a layout scope, and the
                // captured MutableState is passed on as is.
                return DropdownFieldKt.decorationBox((TextFieldConfig) this.arg0, (MutableState) this.arg1, (Function1) this.arg2, (Function2) departed, (Composer) invoker, (Integer) changed);
            case 4:
                return ArticleData.articleContent((List) this.arg0, (ArticleActions) this.arg1, (String) this.arg2, (Function2) departed, (Composer) invoker, (Integer) changed);
            case 5:
                return MidaVexScreenKt.midaVexContent((CartState) this.arg0, (Function0) this.arg1, (ListState) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
            case 6:
                return SolviRenStatusDebugScreenKt.debugContent((Modifier) this.arg0, (SolviRenStatusDebugViewModel) this.arg1, (State) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
            case 7:
                return PaywallEditorDebugScreenKt.editorContent((String) this.arg0, (PaywallEditorDebugViewModel) this.arg1, (State) this.arg2, (u0) departed, (Composer) invoker, (Integer) changed);
            case 8:
                return VersionUpdateComposables.updateContent((VersionUpdateInfo) this.arg0, (Function0) this.arg1, (Function1) this.arg2, (u0) departed, (Composer) invoker, (Integer) changed);
            case 9:
                return ExploreScreenKt.exploreItem((Function1) this.arg0, (ScreenSize) this.arg1, (ExploreSection) this.arg2, (LazyItemScope) departed, (Composer) invoker, (Integer) changed);
            case 10:
                return MockGraphQlQueriesDebugScreenKt.queriesContent((Function0) this.arg0, (List) this.arg1, (Function2) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
            case 11:
                return WatchNextScreenKt.watchNextContent((WatchNextUiState) this.arg0, (ListState) this.arg1, (Function0) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
            case 12:
                return RemoteConfigScreenKt.remoteConfigItem((RemoteConfigValue) this.arg0, (Modifier) this.arg1, (Function2) this.arg2, (LazyItemScope) departed, (Composer) invoker, (Integer) changed);
            case 13:
                return PrileVelContent.playerOverlay((PrileVelState) this.arg0, (PrileVelEvent) this.arg1, (PlayerColors) this.arg2, (k0_2) departed, (Composer) invoker, (Integer) changed);
            case 14:
                return PrileVelContent.playerControls((Function5) this.arg0, (PrileVelState) this.arg1, (PrileVelEvent) this.arg2, (k0_2) departed, (Composer) invoker, (Integer) changed);
            case 15:
                // Kind 15 takes a Modifier as its receiver, so the first invoke argument must be a
                // Modifier.
                return AdSlotKt.adSlotContent((AdSlotModel) this.arg0, (State) this.arg1, (MutableState) this.arg2, (Modifier) departed, (Composer) invoker, (Integer) changed);
            case 16:
                // The fragment is captured as arg0, so this instance keeps a reference to it for
                // as long as the lambda is held.
                return ForYouFragment.animatedTopBar((ForYouFragment) this.arg0, (TopBarScrollState) this.arg1, (State) this.arg2, (TopBarScope) departed, (Composer) invoker, (Integer) changed);
            case 17:
                return DeleteActionBottomSheetKt.sheetContent((Modifier) this.arg0, (String) this.arg1, (Function0) this.arg2, (u0) departed, (Composer) invoker, (Integer) changed);
            case 18:
                return BookmarkScreenKt.bookmarkItem((BookmarkScreenUiState) this.arg0, (Function0) this.arg1, (o3_2) this.arg2, (LazyItemScope) departed, (Composer) invoker, (Integer) changed);
            case 19:
                return PrivacyDeleteAccountScreenRouteKt.deleteAccountContent((PrivacyDeleteAccountState) this.arg0, (Function1) this.arg1, (Function1) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
            case 20:
                return AddJobTitleModalKt.modalContent((JobTitleUiState) this.arg0, (Function1) this.arg1, (Function0) this.arg2, (u0) departed, (Composer) invoker, (Integer) changed);
            case 21:
                return AboutScreenRouteKt.aboutContent((MutableState) this.arg0, (Function0) this.arg1, (Function1) this.arg2, (u0) departed, (Composer) invoker, (Integer) changed);
            case 22:
                // Kind 22 receives a WidgetColumnScope instead of a Compose layout scope.
                return TwibWidgetErrorKt.errorContent((String) this.arg0, (GlanceColorScheme) this.arg1, (String) this.arg2, (WidgetColumnScope) departed, (Composer) invoker, (Integer) changed);
            default:
                // Reached by kind 23 and by any unmatched value. An unexpected kind lands here and
                // fails at the DebugUiState cast unless its captures happen to fit.
                return DebugScreenRouteKt.debugContent((DebugUiState) this.arg0, (DebugScreenActions) this.arg1, (String) this.arg2, (o3_2) departed, (Composer) invoker, (Integer) changed);
        }
    }

    /**
     * Fixes kind 1 and takes the state first, storing it in arg1 and the handler in arg0. The
     * typed parameters ensure the order that case 1 casts.
     */
    public ArticleLambda(AllTopicsState arg1, AllTopicsHandler arg0, ArticleEntityDao arg2) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
    }
}
