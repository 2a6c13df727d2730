/*
 * Holds a String and, when called with a Composer and an Integer, passes the Composer, the unboxed
 * flags and the String to one of twenty-four helpers chosen by kind. Each branch returns the
 * helper's result directly, with no flag adjustment. The numeric kind is the only link between the
 * place an instance is built and the helper it reaches. Renumbering the cases would therefore
 * change what existing instances draw.
 */
package app.compose3;

import androidx.compose.runtime.Composer;

import app.player.ui.PlayerScreenKt;
import app.player.queue.PlayerControlPanelKt;
import app.player.state.LargePlayerScreenComposables;
import app.podcast.detail.PodcastDetailComponents;
import feed.compose.MergedPopularInYourCollectionKt;
import ui.compose.button.AiButtonKt;
import ui.compose.button.ChevronIconButtonKt;
import ui.compose.button.CloseIconButtons;
import ui.compose.button.FullscreenIconButtonKt;
import ui.compose.button.GiftIconButtonKt;
import ui.compose.button.HandleIconButtonKt;
import ui.compose.button.MoreIconButtonKt;
import ui.compose.button.ShareIconButtonKt;
import ui.compose.button.TextSettingsIconButtonKt;
import ui.compose.button.UpgradeButtonKt;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.demo.TopAppBarDemos;
import webview.compose.WebViewTopAppBarComposables;

import kotlin.jvm.functions.Function2;

public final class ScreenRouteLambda implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the last argument to whichever helper kind selects.
     */
    public final String text;

    public ScreenRouteLambda(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        // Unlike ActionLambda, the flags come from p2 at call time rather than from a stored
        // field. A null p2 throws NullPointerException here before any branch runs.
        int intValue = ((Integer) p2).intValue();
        String str = this.text;
        switch (kind) {
            case 0:
                return VersionUpdateBodyKt.textButtonContent(composer, intValue, str);
            case 1:
                return PlayerScreenKt.playerControlLabel(composer, intValue, str);
            case 2:
                return AiButtonKt.aiIconContent(composer, intValue, str);
            case 3:
                // Cases 3 and 4 choose the down or up chevron helper from the same class. Cases 5
                // and 6, 7 and 8, and 11 to 13 likewise split one class into variants.
                return ChevronIconButtonKt.chevronDownIconButtonContent(composer, intValue, str);
            case 4:
                return ChevronIconButtonKt.chevronUpIconButtonContent(composer, intValue, str);
            case 5:
                return CloseIconButtons.closeIconButtonContent(composer, intValue, str);
            case 6:
                return CloseIconButtons.closeIconContent(composer, intValue, str);
            case 7:
                return FullscreenIconButtonKt.expandIconContent(composer, intValue, str);
            case 8:
                return FullscreenIconButtonKt.collapseIconContent(composer, intValue, str);
            case 9:
                return GiftIconButtonKt.giftIconContent(composer, intValue, str);
            case 10:
                return HandleIconButtonKt.handleIconContent(composer, intValue, str);
            case 11:
                return MoreIconButtonKt.moreBaseIconContent(composer, intValue, str);
            case 12:
                return MoreIconButtonKt.moreSecondaryIconContent(composer, intValue, str);
            case 13:
                return MoreIconButtonKt.morePrimaryIconContent(composer, intValue, str);
            case 14:
                return ShareIconButtonKt.shareIconButtonContent(composer, intValue, str);
            case 15:
                return TextSettingsIconButtonKt.textSettingsIconContent(composer, intValue, str);
            case 16:
                return UpgradeButtonKt.upgradeLabelContent(composer, intValue, str);
            case 17:
                return WebViewTopAppBarComposables.titleContent(composer, intValue, str);
            case 18:
                return LargePlayerScreenComposables.invokePublishDateText(composer, intValue, str);
            case 19:
                return PlayerControlPanelKt.menuItemText(composer, intValue, str);
            case 20:
                return MergedPopularInYourCollectionKt.invokePiyTagBadgeContent(composer, intValue, str);
            case 21:
                return StandardEpisodeTeaserKt.episodeImageContent(composer, intValue, str);
            case 22:
                return TopAppBarDemos.titleContent(composer, intValue, str);
            // Covers kind 23 and any value outside 0 to 22.
            default:
                return PodcastDetailComponents.PodcastTitleBarText(composer, intValue, str);
        }
    }
}
