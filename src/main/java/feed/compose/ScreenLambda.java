/*
 * Holds the arguments of one composable call from a fixed set of screens, cards, widgets and debug
 * views, and replays it when invoked with a Composer and an Integer. classId picks the callee.
 * first, second and third are untyped slots whose meaning depends on that id, and each case casts
 * them back to the types its callee takes. The three constructors differ only in which slots have
 * a declared type and in parameter order, so the caller must put each value in the slot the chosen
 * case reads. Some cases pass changedFlags raw and return the callee's result; the rest add bit 0
 * through updateChangedFlags and return Unit.INSTANCE.
 */
package feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.feed.events.RecommendedVideos;
import app.event.BrirarixVideoInfo;
import loading.LoadingState;
import chapters.ChapterEvent;
import app.insider.event.AudioQueueController;
import app.insider.event.EventDetailsFeaturedTrailer;
import app.insider.event.FaqFooterContentKt;
import app.player.ui2.BaseMarker;
import app.article.ui4.CaptionStore;
import app.player.composables.PipVideoContentKt;
import app.navigation3.NavigationBarViewModel;
import app.player.ui2.AudioPlayerViewModel;
import navigationbar.NavigationBarKt;
import settings.video.VideoPlaybackSettingsViewModel;
import settings.video.VideoPlaybackSettingsKt;
import app.model.article.Article;
import ui.compose.card.ArticleCardMinimalKt;
import ui.compose.card.EpisodeCardSplitKt;
import ui.compose.card.StandardEpisodeTeaserState;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.TeaserStyle;
import app.layout.dimens.TeaserItem;
import uf0.QuickLinksGridKt;
import app.settings.SettingsViewModel2;
import app.settings.SettingsViewModel;
import app.settings.compose.SettingsScreenKt;
import app.settings.compose.TextSizeSettingScreenKt;
import app.widget.twib.GlanceColorScheme;
import twib.widget.TwibWidgetKt;
import action.ArticleClickAction;
import header.WidgetHeaderState;
import app.teaser.EpisodeToolbarState;
import app.teaser.EpisodeToolbarColors;
import app.teaser.EpisodeToolbarKt;
import app.pip.PipSourceAnchorKt;
import addemo.ArticleAdDemoState;
import ads.article.demo.ArticleAdDemoKt;
import flow.HeaderState;
import textscale.TextScale;
import app.article.header.ArticleMetadataKt;
import androidx.compose.ui.text.AnnotatedString;
import airship.debug.AirshipDebugScreenKt;
import banners.BannerListState;
import banners.BannerListScreenKt;
import calvera.CalveRaRouteKt;
import calvera.BridaTraScreenRouteKt;
import remoteconfig.RemoteConfigValue;
import auth.debug.AuthDebugUiState;
import auth.debug.AuthDebugScreenKt;
import scope.ModifierScope;
import androidx.compose.ui.Modifier;

// Lambda implementation for Screen/Content composables
public final class ScreenLambda implements Function2 {

    /**
     * Ids 0 to 23 are matched explicitly; every other value, negative ones included, runs
     * AuthDebugScreen.
     */
    public final int classId;
    /**
     * Untyped argument slots whose types depend on classId; a value of the wrong type is only
     * detected, as ClassCastException, when invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * changedFlags is the captured change mask and defaults the default-argument mask; every case
     * forwards defaults exactly as stored.
     */
    public final int changedFlags;
    public final int defaults;

    /**
     * Parameters map to the fields of the same name, with nothing typed beyond Object.
     */
    public ScreenLambda(Object first, Object second, Object third, int changedFlags,
            int defaults, int id) {
        this.classId = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    /**
     * Parameter order differs from field order: the second parameter fills third and the third
     * fills second, so a call with (a, m, b) yields first=a, second=b, third=m.
     */
    public ScreenLambda(Object first, Modifier third, Object second, int changedFlags,
            int defaults, int id) {
        this.classId = id;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    /**
     * Here the first parameter fills third and the third, typed ModifierScope, fills second, so
     * (m, a, s) yields first=a, second=s, third=m.
     */
    public ScreenLambda(Modifier third, Object first, ModifierScope second, int changedFlags,
            int defaults, int id) {
        this.classId = id;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        switch (classId) {
            // Case 0 never touches the Integer argument, so a null or non-Integer value goes
            // unchecked; the slots are passed in order, with third as the modifier.
            case 0:
                RecommendedVideosCollectionKt
                        .RecommendedVideosCollection(
                                (RecommendedVideos) first,
                                (Function2) second,
                                (Modifier) third,
                                (Composer) composer,
                                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                                defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) composer2).getClass();
                // The preceding getClass() call throws NullPointerException on a null Integer; the
                // callee receives changedFlags unmodified and its return value is handed back
                // instead of Unit.
                return EventDetailsFeaturedTrailer.FeaturedTrailerContent(
                        (BrirarixVideoInfo) first,
                        (String) second,
                        (Modifier) third,
                        (Composer) composer,
                        changedFlags,
                        defaults);
            case 2:
                // The slots leave their order here: third, holding the modifier, goes before
                // second, the LoadingState, and the Integer is never read.
                EventDetailsFeaturedTrailer.EventRubric_cbXALmg((String) first,
                        (Modifier) third,
                        (LoadingState) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        defaults);
                return Unit.INSTANCE;
            case 3:
                // Case 3 copies the slots into locals and calls in the order first, third, second.
                // The Integer is unboxed only so that a null one throws.
                ChapterEvent chapterEvent = (ChapterEvent) first;
                Modifier modifier = (Modifier) third;
                Function1 onEditClick = (Function1) second;
                Composer composer1 = (Composer) composer;
                ((Integer) composer2).intValue();
                AudioQueueController.EventOverviewContent(
                        chapterEvent,
                        modifier,
                        onEditClick,
                        composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        defaults);
                return Unit.INSTANCE;
            case 4:
                // Same first, third, second order as case 3, but without reading the Integer.
                FaqFooterContentKt.FaqFooterContent((String) first, (Modifier) third,
                        (Function1) second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 5:
                // Cases 5 to 8 pass the slots in order, with third as the Modifier, and none of
                // them reads the Integer.
                PipVideoContentKt.PipVideoContent(
                        (CaptionStore) first,
                        (BaseMarker) second,
                        (Modifier) third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        defaults);
                return Unit.INSTANCE;
            case 6:
                NavigationBarKt.LiskovNavigationBar((NavigationBarViewModel) first,
                        (AudioPlayerViewModel) second, (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 7:
                VideoPlaybackSettingsKt.VideoPlaybackSettingsRoute((VideoPlaybackSettingsViewModel) first,
                        (Function0) second, (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 8:
                ArticleCardMinimalKt.ArticleCardMinimal((Article) first, (Function0) second,
                        (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 9:
                ((Integer) composer2).getClass();
                // Same raw-mask, returned-result shape as case 1, with an Article in first and a
                // String in second.
                return EpisodeCardSplitKt.EpisodeCardSplit(
                        (Article) first,
                        (String) second,
                        (Modifier) third,
                        (Composer) composer,
                        changedFlags,
                        defaults);
            case 10:
                ((Integer) composer2).getClass();
                // In case 10, third holds a TeaserStyle, not a modifier, so a Modifier stored
                // there by the second or third constructor fails the cast unless it is also a
                // TeaserStyle.
                return StandardEpisodeTeaserKt.StandardEpisodeTeaser(
                        (StandardEpisodeTeaserState) first,
                        (TeaserItem) second,
                        (TeaserStyle) third,
                        (Composer) composer,
                        changedFlags,
                        defaults);
            case 11:
                ((Integer) composer2).getClass();
                // first is cast to jd0.f_2; QuickLinkCard's result is returned and changedFlags
                // passes through without bit 0.
                return QuickLinksGridKt.QuickLinkCard(
                        (jd0.f_2) first,
                        (Function0) second,
                        (Modifier) third,
                        (Composer) composer,
                        changedFlags,
                        defaults);
            case 12:
                // No slot holds a modifier here: second and third are both Function0 callbacks,
                // alongside the view model in first.
                SettingsScreenKt.SettingsScreenRoute((SettingsViewModel2) first,
                        (Function0) second, (Function0) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 13:
                // The modifier in third is passed first, followed by the SettingsViewModel in
                // first and the Function1 in second.
                TextSizeSettingScreenKt.SettingTextSizeContent((Modifier) third,
                        (SettingsViewModel) first, (Function1) second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 14:
                // Uses the same SettingsViewModel slot as case 13, but second is a Function0 and
                // third a Function1, with no modifier.
                TextSizeSettingScreenKt.TextSizeSettingScreen((SettingsViewModel) first,
                        (Function0) second, (Function1) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 15:
                // Case 15 also has no modifier: a color scheme, a click action and the header
                // state, passed in slot order.
                TwibWidgetKt.WidgetHeader((GlanceColorScheme) first,
                        (ArticleClickAction) second, (WidgetHeaderState) third,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                        defaults);
                return Unit.INSTANCE;
            case 16:
                ((Integer) composer2).getClass();
                // Returns the callee's result with changedFlags raw, after the Integer null check.
                return EpisodeToolbarKt.EpisodeToolbarMetadata(
                        (EpisodeToolbarState) first,
                        (EpisodeToolbarColors) second,
                        (Modifier) third,
                        (Composer) composer,
                        changedFlags,
                        defaults);
            case 17:
                // Call order is third, first, second: the modifier leads, then a Function1 and a
                // Function3.
                PipSourceAnchorKt.PipSourceAnchor((Modifier) third, (Function1) first,
                        (Function3) second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 18:
                // Cases 18 and 21 share one order: a Function0 from first, then the modifier from
                // third, then the state object from second.
                ArticleAdDemoKt.ArticleAdDemoScreen((Function0) first, (Modifier) third,
                        (ArticleAdDemoState) second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 19:
                // Header state, text scale and modifier are passed in slot order.
                ArticleMetadataKt.ArticleMetadata((HeaderState) first, (TextScale) second,
                        (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 20:
                ((Integer) composer2).getClass();
                // Returns _DataRow's result with changedFlags unchanged; both text slots hold
                // AnnotatedString.
                return AirshipDebugScreenKt._DataRow((AnnotatedString) first,
                        (AnnotatedString) second, (Modifier) third,
                        (Composer) composer, changedFlags, defaults);
            case 21:
                BannerListScreenKt.BannerListScreen((Function0) first, (Modifier) third,
                        (BannerListState) second, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 22:
                // Cases 22 and 23 pass the slots in order and differ in whether second is a
                // Function0 or a Function1.
                CalveRaRouteKt.CalveRaScreen((AnnotatedString) first,
                        (Function0) second, (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            case 23:
                BridaTraScreenRouteKt.CalveRaItem((RemoteConfigValue) first,
                        (Function1) second, (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
            default:
                ((Integer) composer2).intValue();
                // Reached for id 24 and for any id outside 0 to 23; the Integer is unboxed first,
                // so a null one throws before AuthDebugScreen runs.
                AuthDebugScreenKt.AuthDebugScreen((AuthDebugUiState) first, (Function0) second,
                        (Modifier) third, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
