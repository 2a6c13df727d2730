/*
 * Holds up to three object arguments and two ints for one of thirty composable calls, and replays
 * that call when invoked with a Composer and an int. switchingField picks the call: kinds 0 to 28
 * each have a case, and any other value runs PipSourceAnchor. Each case casts its slots to the
 * callee's parameter types, so a slot of the wrong type fails with ClassCastException only when
 * invoke runs. Which slot feeds which parameter differs from case to case, so the constructor
 * chosen and the order of its arguments must match the kind.
 */
package app.editions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.c0_2;

import com.priraro.liskov.core.model.articlebody.part.ChapterItem;

import app.player.ui.AudioPlayerViewModel;
import app.player.ui.PlayerBaseState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.player.screen.BrasaLixScreenKt;

import app.player.state.PlayerMediaControlState;

import app.content.MiveViaCoversKt;

import app.compose.ui3.ButtonData;
import app.compose.ui3.LiskovScalingButtonKt;

import player.unified.component.PlayerInlineOverlayControlsKt;
import player.unified.component.PlayerModeButtonKt;

import compose.button.MediaType2;

import app.settings3.SettingsViewModel2;
import app.settings3.SettingsViewModel;

import account.HistoryState;

import app.article.bodyitem.ChapterBodyItemKt;
import app.article.bodyitem.QnaBodyItemKt;

import app.player.queue.PipVideoContentKt;

import app.video2.VideoSurfaceStateHolder;

import feed.compose.MergedPopularInYourCollectionKt;

import app.event.BrirarixVideoInfo;

import app.brush.RubricActions;

import insider.event.EventDetailsKt;
import insider.event.EventOverviewContentKt;
import insider.event.FaqFooterKt;

import app.insider.ui.EventUiModel;

import app.dispatch19.HomeNavViewModel;

import app.navigationbar.compose.LiskovNavigationBarKt;

import settings.video.VideoPlaybackSettingsComposables2;
import settings.video.VideoPlaybackSettingsViewModel;

import app.settings.compose.SettingsScreenKt;
import app.settings.compose.TextSizeSettingScreenKt;

import app.dispatch21.WidgetColors;

import action.Action2;

import widget.compose.TwibWidgetDataLoadedKt;

import ui.compose.card.ArticleCardMinimalKt;
import ui.compose.card.ArticleCardModifier;
import ui.compose.card.EpisodeCardSplitKt;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.StandardEpisodeTeaserState;

import app.content.feed.ArticleTeaser;

import app.layout2.ArticleCardTheme;

import app.quicklinks2.QuickLinkItem;

import quicklinks.QuickLinksGridKt;

import app.pip.PipSourceAnchorKt;

import settings.privacy.compose.PrivacySettingScreenKt;

import webview.compose.WebViewErrorComposables;

import app.salesforce.webview.WebViewErrorState;

import app.embed.webview.WebViewHost;

import app.weekly.CoverState;

import app.tagged.TaggedContent;

import app.textscale.TextScale;

import androidx.compose.ui.Modifier;

public final class RouteComposable implements Function2 {
    /**
     * Chosen at construction and never changed; it alone decides which case invoke runs.
     */
    public final int switchingField;
    /**
     * The three object slots are untyped, and each case decides which slot is cast to which
     * parameter.
     */
    public final Object xflowLine1;
    public final Object xflowLine2;
    public final Object xflowLine3;
    /**
     * In most cases xinvokeLine1 is a changed-flag word that invoke adjusts and xinvokeLine2 is
     * passed on unchanged. Cases that return their helper's result pass both ints exactly as
     * stored.
     */
    public final int xinvokeLine1;
    public final int xinvokeLine2;

    /**
     * General constructor: first, second and third go into xflowLine1, xflowLine2 and xflowLine3
     * in that order. i and i1 go into xinvokeLine1 and xinvokeLine2.
     */
    public RouteComposable(Object first, Object second, Object third, int i, int i1, int kind) {
        this.switchingField = kind;
        this.xflowLine1 = first;
        this.xflowLine2 = second;
        this.xflowLine3 = third;
        this.xinvokeLine1 = i;
        this.xinvokeLine2 = i1;
    }

    /**
     * Fixes kind 0 for the browse-editions route. The listener goes into xflowLine3 and the action
     * into xflowLine2, which is where case 0 reads them back. i3 becomes xinvokeLine2, which case
     * 0 uses as its flag word, while i in xinvokeLine1 is passed as an ordinary int argument.
     */
    public RouteComposable(WeeklyEditionsViewModel line, int i, Function1 listener, Function0 action, int i3) {
        this.switchingField = 0;
        this.xflowLine1 = line;
        this.xinvokeLine1 = i;
        this.xflowLine3 = listener;
        this.xflowLine2 = action;
        this.xinvokeLine2 = i3;
    }

    /**
     * Works like the general constructor except that $clarification goes into xflowLine3 and out
     * into xflowLine2, swapping the last two slots. The boolean z is not stored. Example: building
     * kind 7 as (buttonData, content, modifier, ...) puts content in xflowLine3 and modifier in
     * xflowLine2, the slots case 7 reads.
     */
    public RouteComposable(Object $values, Object $clarification, Object out, int indentationLevel, int offset, int kind, boolean z) {
        this.switchingField = kind;
        this.xflowLine1 = $values;
        this.xflowLine2 = out;
        this.xflowLine3 = $clarification;
        this.xinvokeLine1 = indentationLevel;
        this.xinvokeLine2 = offset;
    }

    /**
     * Every case casts obj to the Composer and unboxes obj2 only to check that it is an Integer;
     * its value is never used. Cases that end with return Unit.INSTANCE discard the callee's
     * result, and the others return whatever the callee returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchingField) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BrowseEditionsScreenKt.BrowseEditionsScreenRoute_IGQyR3I((WeeklyEditionsViewModel) this.xflowLine1, this.xinvokeLine1, (Function1) this.xflowLine3, (Function0) this.xflowLine2, $composer, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here both ints reach the helper as stored, with no bit set and no
                // updateChangedFlags, and the helper's return value becomes invoke's result. Cases
                // 3, 4, 6, 10, 11, 13, 14 and 26 to 28 follow the same pattern.
                return BrasaLixScreenKt.invokePlayerCompactCta((PlayerBaseState) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer2, this.xinvokeLine1, this.xinvokeLine2);
            case 2:
                Composer $composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Typical flag handling: bit 0 of xinvokeLine1 is set before updateChangedFlags,
                // so a stored 4 becomes 5, while xinvokeLine2 is passed unchanged. The Function0
                // comes from xflowLine2 and the Modifier from xflowLine3.
                WebViewErrorComposables.GeneralWebViewError((WebViewErrorState) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer3, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Function1 is read from xflowLine3 and the Function0 from xflowLine2. With
                // the general constructor the Function0 is therefore the second argument and the
                // Function1 the third.
                return TaggedContent.content$lambda$5((c0_2) this.xflowLine1, (Function1) this.xflowLine3, (Function0) this.xflowLine2, $composer4, this.xinvokeLine1, this.xinvokeLine2);
            case 4:
                Composer $composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                return PrivacySettingScreenKt.PrivacyConsentScreenUpdate((HistoryState) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer5, this.xinvokeLine1, this.xinvokeLine2);
            case 5:
                Composer $composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes xflowLine1, then xflowLine3, then the Function0 from xflowLine2, in that
                // order, and returns Unit rather than a result.
                mr.i_2.LifecycleEventEffect((androidx.lifecycle.s_2) this.xflowLine1, (c0_2) this.xflowLine3, (Function0) this.xflowLine2, $composer6, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 6:
                Composer $composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                return MiveViaCoversKt.invokeManualDownloadRow((CoverState) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer7, this.xinvokeLine1, this.xinvokeLine2);
            case 7:
                Composer $composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // xflowLine3 holds the Function3 content and xflowLine2 the Modifier. Build kind
                // 7 with the slots in that order.
                LiskovScalingButtonKt.LiskovScalingButtonComponent((ButtonData) this.xflowLine1, (Function3) this.xflowLine3, (Modifier) this.xflowLine2, $composer8, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 8:
                Composer $composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // As in case 7, the callback is read from xflowLine3 and the Modifier from
                // xflowLine2. This is the reverse of cases 2 and 9, which read the Modifier from
                // xflowLine3.
                PlayerInlineOverlayControlsKt.PlayerInlineOverlayControls((PlayerMediaControlState) this.xflowLine1, (Function1) this.xflowLine3, (Modifier) this.xflowLine2, $composer9, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 9:
                Composer $composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerModeButtonKt.PlayerModeButton((MediaType2) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer10, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 10:
                Composer $composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The TextScale comes from xflowLine3 and the Modifier from xflowLine2.
                return ChapterBodyItemKt.recomposeChapterRow((ChapterItem) this.xflowLine1, (TextScale) this.xflowLine3, (Modifier) this.xflowLine2, $composer11, this.xinvokeLine1, this.xinvokeLine2);
            case 11:
                Composer $composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                return QnaBodyItemKt.invokeQnaWebViewContent((WebViewHost) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer12, this.xinvokeLine1, this.xinvokeLine2);
            case 12:
                Composer $composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The player state comes from xflowLine3 and the Modifier from xflowLine2, not the
                // other way round.
                PipVideoContentKt.PipVideoContent((VideoSurfaceStateHolder) this.xflowLine1, (PlayerBaseState) this.xflowLine3, (Modifier) this.xflowLine2, $composer13, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 13:
                Composer $composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The List is read from xflowLine3 and the Modifier from xflowLine2. The same
                // Modifier slot is used by cases 14 and 26.
                return MergedPopularInYourCollectionKt.invokePiyTagBadgesRow((String) this.xflowLine1, (List) this.xflowLine3, (Modifier) this.xflowLine2, $composer14, this.xinvokeLine1, this.xinvokeLine2);
            case 14:
                Composer $composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                return EventDetailsKt.SimpleDurationRowWithBrirarixWrapper((BrirarixVideoInfo) this.xflowLine1, (String) this.xflowLine3, (Modifier) this.xflowLine2, $composer15, this.xinvokeLine1, this.xinvokeLine2);
            case 15:
                Composer $composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Modifier is the second parameter and is read from xflowLine3, while the
                // RubricActions sit in xflowLine2.
                EventDetailsKt.EventRubric_cbXALmg((String) this.xflowLine1, (Modifier) this.xflowLine3, (RubricActions) this.xflowLine2, $composer16, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 16:
                Composer $composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both Modifier and Function1 positions differ from the case before: the modifier
                // is read from xflowLine2, the callback from xflowLine3.
                EventOverviewContentKt.EventOverviewContent((EventUiModel) this.xflowLine1, (Modifier) this.xflowLine2, (Function1) this.xflowLine3, $composer17, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 17:
                Composer $composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same slot layout as case 16: Modifier from xflowLine2, callback from
                // xflowLine3.
                FaqFooterKt.FaqFooterContent((String) this.xflowLine1, (Modifier) this.xflowLine2, (Function1) this.xflowLine3, $composer18, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 18:
                Composer $composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Takes two view models: the navigation one from xflowLine1 and the audio player
                // one from xflowLine3. The Modifier sits in xflowLine2.
                LiskovNavigationBarKt.LiskovNavigationBar((HomeNavViewModel) this.xflowLine1, (AudioPlayerViewModel) this.xflowLine3, (Modifier) this.xflowLine2, $composer19, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 19:
                Composer $composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Function0 is in xflowLine2 and the Modifier in xflowLine3, the same layout
                // as cases 2, 9 and 25.
                VideoPlaybackSettingsComposables2.VideoPlaybackSettingsRoute((VideoPlaybackSettingsViewModel) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer20, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 20:
                Composer $composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both callbacks are Function0, and the one in xflowLine2 is passed before the one
                // in xflowLine3. Swapped constructor arguments would therefore swap the callbacks
                // without any cast failing.
                SettingsScreenKt.SettingsScreenRoute((SettingsViewModel2) this.xflowLine1, (Function0) this.xflowLine2, (Function0) this.xflowLine3, $composer21, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 21:
                Composer $composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other cases, the Modifier sits in the first slot and the view model
                // in xflowLine2.
                TextSizeSettingScreenKt.SettingTextSizeContent((Modifier) this.xflowLine1, (SettingsViewModel) this.xflowLine2, (Function1) this.xflowLine3, $composer22, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 22:
                Composer $composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Takes the same view model type as case 21, but from the first slot, with the
                // Function0 in xflowLine2 and the Function1 in xflowLine3.
                TextSizeSettingScreenKt.TextSizeSettingScreen((SettingsViewModel) this.xflowLine1, (Function0) this.xflowLine2, (Function1) this.xflowLine3, $composer23, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 23:
                Composer $composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes the colors from xflowLine1, the Action2 from xflowLine3, and the value in
                // xflowLine2 as the third argument.
                TwibWidgetDataLoadedKt.WidgetHeader((WidgetColors) this.xflowLine1, (Action2) this.xflowLine3, (tq.o_2) this.xflowLine2, $composer24, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 24:
                Composer $composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes xflowLine1, then xflowLine3, then the Modifier from xflowLine2 to NavHost
                // in that order.
                qu.d0_2.NavHost((ou.h0_2) this.xflowLine1, (ou.e0_2) this.xflowLine3, (Modifier) this.xflowLine2, $composer25, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 25:
                Composer $composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                ArticleCardMinimalKt.ArticleCardMinimal((ArticleTeaser) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer26, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
            case 26:
                Composer $composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The String comes from xflowLine3 and the Modifier from xflowLine2, and the
                // helper's result is returned.
                return EpisodeCardSplitKt.rerunEpisodeCardImage((ArticleTeaser) this.xflowLine1, (String) this.xflowLine3, (Modifier) this.xflowLine2, $composer27, this.xinvokeLine1, this.xinvokeLine2);
            case 27:
                Composer $composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The theme is read from xflowLine3 and the card modifier from xflowLine2.
                return StandardEpisodeTeaserKt.callPreviewTeaser((StandardEpisodeTeaserState) this.xflowLine1, (ArticleCardTheme) this.xflowLine3, (ArticleCardModifier) this.xflowLine2, $composer28, this.xinvokeLine1, this.xinvokeLine2);
            case 28:
                Composer $composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                return QuickLinksGridKt.invokeQuickLinkCard((QuickLinkItem) this.xflowLine1, (Function0) this.xflowLine2, (Modifier) this.xflowLine3, $composer29, this.xinvokeLine1, this.xinvokeLine2);
            // Any kind outside 0 to 28 lands here, including negative values. The Modifier is in
            // the first slot, the Function1 in xflowLine3 and the Function3 in xflowLine2.
            default:
                Composer $composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                PipSourceAnchorKt.PipSourceAnchor((Modifier) this.xflowLine1, (Function1) this.xflowLine3, (Function3) this.xflowLine2, $composer30, RecomposeScopeImplKt.updateChangedFlags(this.xinvokeLine1 | 1), this.xinvokeLine2);
                return Unit.INSTANCE;
        }
    }
}
