/*
 * Packs seventeen different Compose composable calls into one Function2 class, so each call can be
 * stored and invoked again to restart its group. Each instance holds a text, a click callback, a
 * modifier and the two Compose bitmasks, and kind picks the target inside invoke. The first invoke
 * argument is the Composer, and every branch forwards text, onClick, modifier and defaults in the
 * order its target expects. The constructors differ only in parameter order, except the last one,
 * which fixes kind to 3.
 */
package app.imageviewer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.DownloadOptionsKt;

import app.player.queue.PlayerQueueEmptyStateKt2;
import app.player.queue.PlayerQueueHeaderKt;

import app.player.ui.PlayerScreenKt;

import app.podcast.detail.PodcastDetailComponents;

import bridatra.CalveRaScreenKt;

import app.ui.bottomsheet.DeleteActionBottomSheetKt;

import downloadsui.ForYouDownloadsHeaderKt;

import androidx.compose.ui.Modifier;

import splash.SplashScreenKt;

import ui.compose.button.AiButtonKt;
import ui.compose.button.JumpToLiveButtonKt;
import ui.compose.button.UpgradeButtonKt;

import ui.demo.TopAppBarDemos;

import webview.compose.WebViewTopAppBarComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {
    // Selects which composable invoke calls.
    public final int kind;

    public final String text;

    public final Function0 onClick;

    public final Modifier modifier;

    /**
     * Compose's changed bitmask for the wrapped call; the inline branches set its lowest bit and
     * update it before passing it on, while the helper-call branches pass it as stored.
     */
    public final int changed;

    /**
     * Compose's default-parameter bitmask, passed through unchanged by every branch, so it must
     * describe the parameter list of the composable that kind selects.
     */
    public final int defaults;

    /**
     * The order text, onClick, modifier matches most branches; kind comes last and is not
     * range-checked.
     */
    public ComposeCallLambda(String str, Function0 function0, Modifier modifier2, int i, int i2, int i3) {
        this.kind = i3;
        this.text = str;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind outside 0 to 15, negative values included, reaches the default branch and calls
        // PodcastTitleBarRender.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 marks the restarted call as forced, as Compose does when a restart
                // lambda re-invokes its composable; for example, a stored changed of 6 becomes 7
                // before updateChangedFlags rewrites it for the new call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageViewerKt.ImageViewer(this.text, this.onClick, this.modifier, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                // This branch, like cases 2, 8, 9, 10 and the default, passes the Composer and the
                // raw changed value to a helper and returns whatever that helper returns, so any
                // flag update is left to the helper.
                return PlayerScreenKt.showPlayerQueueEmptyState(this.text, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
            case 2:
                return PlayerScreenKt.showHeaderQueueActionTextButton(this.text, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
            case 3:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // DeleteModalContent takes the modifier first, the same order as the constructor
                // that fixes kind to 3.
                DeleteActionBottomSheetKt.DeleteModalContent(this.modifier, this.text, this.onClick, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // AiIconButton here and UpgradeButton in case 6 take onClick, modifier, text, the
                // order of the constructor whose parameters begin Function0, Modifier, String.
                AiButtonKt.AiIconButton(this.onClick, this.modifier, this.text, composer3, updateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
            case 5:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                JumpToLiveButtonKt.JumpToLiveButton(this.text, this.onClick, this.modifier, composer4, updateChangedFlags4, this.defaults);
                return Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UpgradeButtonKt.UpgradeButton(this.onClick, this.modifier, this.text, composer5, updateChangedFlags5, this.defaults);
                return Unit.INSTANCE;
            case 7:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WebViewTopAppBarComposables.GeneralWebViewTopAppBar(this.text, this.onClick, this.modifier, composer6, updateChangedFlags6, this.defaults);
                return Unit.INSTANCE;
            case 8:
                return ForYouDownloadsHeaderKt.ContentTypeDropdownTrigger2(this.text, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
            case 9:
                return DownloadOptionsKt.invokePdfOptionRow(this.text, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
            case 10:
                return DownloadOptionsKt.invokeArticlesAudioOptionRow(this.text, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
            case 11:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here onClick comes before text, matching the constructor whose parameters begin
                // Function0, String.
                PlayerQueueEmptyStateKt2.PlayerQueueEmptyState(this.onClick, this.text, this.modifier, composer7, updateChangedFlags7, this.defaults);
                return Unit.INSTANCE;
            case 12:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerQueueHeaderKt.HeaderQueueActionTextButton(this.text, this.onClick, this.modifier, composer8, updateChangedFlags8, this.defaults);
                return Unit.INSTANCE;
            case 13:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopAppBarDemos.DemoTopAppBar(this.text, this.onClick, this.modifier, composer9, updateChangedFlags9, this.defaults);
                return Unit.INSTANCE;
            case 14:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SplashScreenKt.SplashScreen(this.text, this.onClick, this.modifier, composer10, updateChangedFlags10, this.defaults);
                return Unit.INSTANCE;
            case 15:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CalveRaScreenKt.CalveRaScreenRoute(this.text, this.onClick, this.modifier, composer11, updateChangedFlags11, this.defaults);
                return Unit.INSTANCE;
            default:
                return PodcastDetailComponents.PodcastTitleBarRender(this.text, this.onClick, this.modifier, (Composer) obj, this.changed, this.defaults);
        }
    }

    /**
     * Sets the same fields as the first constructor; only the parameter order differs, matching
     * the call in case 11.
     */
    public ComposeCallLambda(Function0 function0, String str, Modifier modifier2, int i, int i2, int i3) {
        this.kind = i3;
        this.onClick = function0;
        this.text = str;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    public ComposeCallLambda(Function0 function0, Modifier modifier2, String str, int i, int i2, int i3) {
        this.kind = i3;
        this.onClick = function0;
        this.modifier = modifier2;
        this.text = str;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Always builds a kind 3 instance, so it takes no kind argument.
     */
    public ComposeCallLambda(Modifier modifier2, String str, Function0 function0, int i, int i2) {
        this.kind = 3;
        this.modifier = modifier2;
        this.text = str;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }
}
