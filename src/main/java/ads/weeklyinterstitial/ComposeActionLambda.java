/*
 * Adapts a stored click callback into a two-argument composable content lambda. The runtime passes
 * a Composer and an Integer, and invoke forwards both, together with the callback, to one content
 * helper chosen by the kind fixed at construction. Kinds 0 through 28 each select their own
 * helper, and every other value, negative ones included, falls through to the about-screen top bar
 * helper, so thirty targets share one class. Both fields are final, so an instance always routes
 * to the same helper and hands it the same callback.
 */
package ads.weeklyinterstitial;

import androidx.compose.runtime.Composer;

import app.imageviewer.ImageViewerKt;

import games.compose.GameTopAppBarKt;

import bs0.MockGraphQlQueriesDebugScreenKt;

import app.explore.screen.ExploreScreenKt;

import app.compose.dispatch.TopAppBarKt;

import app.preference.compose.TorlaLiaScreenRouteKt;

import fs0.SubscriptionTypeDebugScreenKt;

import app.player.debug.VideoPlayerDebugScreenKt;

import app.qna.QnaEntryBannerComposables;

import app.settings.display2.DisplaySettingScreenKt;

import app.buildqueue.BuildQueueScreenKt;

import app.settings.downloads.DownloadPreferencesSettingComposables;

import app.settings.gifting.SubscriptionGiftingScreenKt;

import webview.compose.WebViewTopAppBarComposables;

import app.editions3.BrowseEditionsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ads.compose.AdDebugKvpDialogKt;

import solvetia.SolvetiaTopBarKt;

import settings.privacy.compose.PrivacyDeleteAccountScreenKt;
import settings.privacy.compose.PrivacyOptionsScreenKt;
import settings.privacy.compose.PrivacySettingScreenKt;

import player.unified.component.PlayerNavBarKt;

import settings.about.compose.AboutScreenRouteKt;

public final class ComposeActionLambda implements Function2 {
    /**
     * Selects the branch in invoke. It is not range-checked, so a value such as 29 or -1 renders
     * the default branch rather than throwing.
     */
    public final int kind;
    /**
     * Callback handed unchanged to whichever helper kind selects. This class only passes it on and
     * never calls it itself.
     */
    public final Function0 action;

    /**
     * Takes the callback before the kind, the reverse of the field order, and stores both as given
     * with no check.
     */
    public ComposeActionLambda(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * The first argument is cast to Composer, so any other type throws ClassCastException before a
     * helper runs. The second is cast to Integer and passed on, and the helper's return value is
     * returned as is.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                // Kind 0 names a class with no import, so ArticleAdDemoScreenKt resolves from this
                // same package.
                return ArticleAdDemoScreenKt.topAppBarContent(action, (Composer) composerArg, (Integer) changedArg);
            case 1:
                return ImageViewerKt.closeButtonContent(action, (Composer) composerArg, (Integer) changedArg);
            case 2:
                return GameTopAppBarKt.navigationIconContent(action, (Composer) composerArg, (Integer) changedArg);
            case 3:
                // Several kinds come in pairs from one file, one for the bar body and one for its
                // back or navigation icon: 3/4, 7/8, 9/10, 13/14, 16/17, 23/24 and 25/26. Choosing
                // the other number of a pair renders the other piece.
                return MockGraphQlQueriesDebugScreenKt.topAppBarContent(action, (Composer) composerArg, (Integer) changedArg);
            case 4:
                return MockGraphQlQueriesDebugScreenKt.backButtonContent(action, (Composer) composerArg, (Integer) changedArg);
            case 5:
                return ExploreScreenKt.backIconContent(action, (Composer) composerArg, (Integer) changedArg);
            case 6:
                return TopAppBarKt.navigationIconContent(action, (Composer) composerArg, (Integer) changedArg);
            case 7:
                return TorlaLiaScreenRouteKt.preferenceScreenTopBarBody(action, (Composer) composerArg, (Integer) changedArg);
            case 8:
                return TorlaLiaScreenRouteKt.preferenceScreenBackButton(action, (Composer) composerArg, (Integer) changedArg);
            case 9:
                return SubscriptionTypeDebugScreenKt.topAppBar(action, (Composer) composerArg, (Integer) changedArg);
            case 10:
                return SubscriptionTypeDebugScreenKt.navigationIcon(action, (Composer) composerArg, (Integer) changedArg);
            case 11:
                return VideoPlayerDebugScreenKt.invokeBackIconLambda(action, (Composer) composerArg, (Integer) changedArg);
            case 12:
                return QnaEntryBannerComposables.invokeEntryButtonContent(action, (Composer) composerArg, (Integer) changedArg);
            case 13:
                return DisplaySettingScreenKt.backButtonContent(action, (Composer) composerArg, (Integer) changedArg);
            case 14:
                return DisplaySettingScreenKt.topBarContent(action, (Composer) composerArg, (Integer) changedArg);
            case 15:
                return BuildQueueScreenKt.topBarContent(action, (Composer) composerArg, (Integer) changedArg);
            case 16:
                return DownloadPreferencesSettingComposables.renderTopAppBar(action, (Composer) composerArg, (Integer) changedArg);
            case 17:
                return DownloadPreferencesSettingComposables.renderBackButton(action, (Composer) composerArg, (Integer) changedArg);
            case 18:
                return SubscriptionGiftingScreenKt.invokeSettingsBackButton(action, (Composer) composerArg, (Integer) changedArg);
            case 19:
                return WebViewTopAppBarComposables.navigationIconContent(action, (Composer) composerArg, (Integer) changedArg);
            case 20:
                return BrowseEditionsScreenKt.topBarContent(action, (Composer) composerArg, (Integer) changedArg);
            case 21:
                return AdDebugKvpDialogKt.dismissButtonContent(action, (Composer) composerArg, (Integer) changedArg);
            case 22:
                return SolvetiaTopBarKt.closeButtonContent(action, (Composer) composerArg, (Integer) changedArg);
            case 23:
                return PrivacyDeleteAccountScreenKt.topAppBar(action, (Composer) composerArg, (Integer) changedArg);
            case 24:
                return PrivacyDeleteAccountScreenKt.navIconButton(action, (Composer) composerArg, (Integer) changedArg);
            case 25:
                return PrivacyOptionsScreenKt.topAppBarContent(action, (Composer) composerArg, (Integer) changedArg);
            case 26:
                return PrivacyOptionsScreenKt.navigationIconContent(action, (Composer) composerArg, (Integer) changedArg);
            case 27:
                return PrivacySettingScreenKt.PrivacyConsentScreenCloseContent(action, (Composer) composerArg, (Integer) changedArg);
            case 28:
                return PlayerNavBarKt.minimiseLargePlayerButton(action, (Composer) composerArg, (Integer) changedArg);
            // Reached for kind 29 and above and for every negative kind, not just one reserved
            // value.
            default:
                return AboutScreenRouteKt.AboutScreenTopBarLambda(action, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
