/*
 * Packs the arguments of seventeen different screen and component renderers into one two-argument
 * Compose function whose invoke takes only a composer and a changed value. Construction fixes
 * kind, up to six object arguments and two ints. invoke then casts the stored objects to the types
 * the selected renderer expects and calls it. Each constructor only routes its parameters into the
 * named fields that invoke reads for that kind, and nothing is changed afterwards.
 */
package feature.foryou.topics;

import androidx.compose.foundation.layout.x4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.header.HeadlineImageCaptionKt;
import app.articledetail.footer.ArticleTagFollowUiState;
import app.articledetail.footer.ArticleTagsKt;
import app.articles.ArticleClickAction;
import app.bugs2.AdSlotSize;
import app.button.ButtonContentSpec;
import app.callbacks4.ForYouDownloadsRoutes;
import app.colors.ColorValue;
import app.compose.ActionCallback;
import app.compose.ModalSheetState;
import app.compose.ScaffoldComponents;
import app.continuelistening.SeriesSeasonUiModel;
import kotlinx.coroutines.CoroutineScope;
import app.environment.EnvironmentSettingsKt;
import app.environment.EnvironmentUiState;
import app.episodes.EpisodeInfo;
import app.feed.events.FeedScreenKt;
import app.feed.events.FeedViewModel;
import app.foryou2.ForYouTopicsViewModel;
import app.loading.LoadingState;
import androidx.compose.ui.Modifier;
import app.navigation.NavController;
import app.navigation3.NavigationBarViewModel;
import app.newsletters.NewslettersLanneRixViewModel;
import app.player.ui2.AudioPlayerViewModel;
import app.player.ui2.PlayerEventListener;
import app.player.ui2.PlayerScreenKt;
import app.player3.MediaPlayer2;
import app.podcasts.feed.FeaturedSeriesComponents;
import app.scale.TextScale;
import app.scope.ModifierScope;
import app.search.SearchQueryState;
import app.settings.remoteconfig.RemoteConfigScreenKt;
import app.teaser.ArticleCardFlyTitleKt;
import app.teaser.ArticleCardTitles;
import androidx.compose.ui.text.TextStyle;
import app.ui.MediaPlayerComposables;
import app.widget.events.TwibWidgetListener;
import app.widget.twib.GlanceColorScheme;
import airship.debug.AirshipDebugScreenKt;
import airship.debug.AirshipDebugUiState;
import foryou.downloads.ForYouDownloadsViewModel;
import tooltip.TooltipHandler;
import tooltip.TooltipKt;
import tooltip.TooltipStyle;
import twib.widget.TwibWidgetKt;
import player.composables.ChaptersListOptionsModalKt;
import player.composables.PlayerSpeedOptionsModalKt;

import com.priraro.liskov.core.model.Tag;
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// One lambda class for several composable calls; kind selects the call and the fields hold its arguments
public final class ComposableScreenContent implements Function2 {
    /**
     * Values 0 to 16 each pick a renderer in invoke, and any other value falls through to the
     * debug screen in the default branch. Kinds 1, 5, 7, 8, 10, 11, 12 and 13 are set by dedicated
     * constructors; the rest must come through one of the four generic constructors.
     */
    public final int kind;
    /**
     * arg1 to arg6 are typed Object so one class can hold every kind's arguments. Their real type
     * is decided per kind in invoke, so a mismatch only shows up there as a ClassCastException,
     * never at construction.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * For most kinds this is the changed mask handed to the callee. It is passed either as is, or
     * after setting bit 0 and running updateChangedFlags. Kinds 1 and 5 instead pass it as an
     * ordinary argument in third and first place.
     */
    public final int changedFlagsSeed;
    /**
     * Usually the Modifier for the call, but kind 1 uses it as a String, kind 5 as a Function2
     * and kind 13 as a GlanceColorScheme.
     */
    public final Object arg3;
    public final Object arg4;
    /**
     * Always passed unchanged as the final argument of the call and never combined with
     * changedFlagsSeed.
     */
    public final int extraFlags;
    public final Object arg5;
    public final Object arg6;

    /**
     * Generic constructor, chosen when the fifth argument's static type is Modifier. Parameters
     * arrive as arg1, arg2, arg4, arg5, arg3, arg6 and are stored by name, so callers must follow
     * this signature, not the field order.
     */
    public ComposableScreenContent(
            Object arg1,
            Object arg2,
            Object arg4,
            Object arg5,
            Modifier arg3,
            Object arg6,
            int changedFlagsSeed,
            int extraFlags,
            int kind
    ) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg3 = arg3;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Stores the same layout as the previous constructor, but is chosen when a ModifierScope sits
     * fifth and a Modifier sixth; the ModifierScope goes into arg6.
     */
    public ComposableScreenContent(
            Object arg1,
            Object arg2,
            Object arg4,
            Object arg5,
            ModifierScope arg6,
            Modifier arg3,
            int changedFlagsSeed,
            int extraFlags,
            int kind
    ) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg3 = arg3;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Parameters follow the field order exactly, with the Modifier in third place.
     */
    public ComposableScreenContent(
            Object arg1,
            Object arg2,
            Modifier arg3,
            Object arg4,
            Object arg5,
            Object arg6,
            int changedFlagsSeed,
            int extraFlags,
            int kind
    ) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Modifier comes second and a ModifierScope fifth; they are stored in arg3 and arg5, while
     * arg2 is taken third.
     */
    public ComposableScreenContent(
            Object arg1,
            Modifier arg3,
            Object arg2,
            Object arg4,
            ModifierScope arg5,
            Object arg6,
            int changedFlagsSeed,
            int extraFlags,
            int kind
    ) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 5. Unlike the generic constructors, the int seed comes first, matching its first
     * position in the ScaffoldLayout call. arg3 holds a Function2 instead of a modifier.
     */
    public ComposableScreenContent(int changedFlagsSeed, Function2 arg1, Function3 arg2, Function2 arg3,
                                   Function2 arg4, x4_2 arg5, Function2 arg6, int extraFlags) {
        kind = 5;
        this.changedFlagsSeed = changedFlagsSeed;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 1. The String goes into arg3 and the int seed sits third, mirroring the order
     * callSeriesSeasonRows receives them in invoke.
     */
    public ComposableScreenContent(SeriesSeasonUiModel playlistColumnRow, String arg3, int changedFlagsSeed, EpisodeInfo episodeInfo, Function1 arg2, Function1 arg5, Function2 arg6, int extraFlags) {
        kind = 1;
        arg1 = playlistColumnRow;
        this.arg3 = arg3;
        this.changedFlagsSeed = changedFlagsSeed;
        this.arg4 = episodeInfo;
        this.arg2 = arg2;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 12. The parameters are stored so that invoke reads them back in the order arg1,
     * arg4, arg5, arg2, arg6, arg3.
     */
    public ComposableScreenContent(String arg1, Tag arg4, TextScale arg5, Function1 arg2,
                                   ArticleTagFollowUiState arg6, Modifier arg3, int changedFlagsSeed, int extraFlags) {
        kind = 12;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg2 = arg2;
        this.arg6 = arg6;
        this.arg3 = arg3;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 7. invoke passes arg1, arg4, arg2, arg3, arg5, arg6 to the chapters list content,
     * the same order this constructor takes them.
     */
    public ComposableScreenContent(String arg1, List arg4, Function1 arg2, Modifier arg3,
                                   SearchQueryState arg5, Function0 arg6, int changedFlagsSeed, int extraFlags) {
        kind = 7;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 13. The color scheme is kept in arg3, so invoke must cast arg3 to
     * GlanceColorScheme rather than Modifier for this kind.
     */
    public ComposableScreenContent(List arg1, GlanceColorScheme arg3, String arg4, ArticleClickAction arg5,
                                   Function1 arg2, TwibWidgetListener arg6, int changedFlagsSeed, int extraFlags) {
        kind = 13;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg2 = arg2;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 10. The parameter named arg4, the downloads view model, is stored in arg5, and
     * the entitlement view model in arg4, which is where the kind 10 casts read them. Swapping
     * them would break those casts.
     */
    public ComposableScreenContent(Function1 arg2, NavController arg1, Modifier arg3,
                                   ForYouDownloadsViewModel arg4, NewslettersLanneRixViewModel lanneRixViewModel,
                                   AudioPlayerViewModel audioPlayerViewModel, int changedFlagsSeed, int extraFlags) {
        kind = 10;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg5 = arg4;
        this.arg4 = lanneRixViewModel;
        this.arg6 = audioPlayerViewModel;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 8. The Function0 goes into arg4, and the coroutine scope and sheet state into
     * arg5 and arg6.
     */
    public ComposableScreenContent(PlayerEventListener arg1, List arg2, Function0 arg4, Modifier arg3, CoroutineScope arg5, ModalSheetState arg6, int changedFlagsSeed, int extraFlags) {
        kind = 8;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Fixes kind 11 with the same layout as kind 10: FeedViewModel in arg5, the entitlement view
     * model in arg4 and the audio player view model in arg6.
     */
    public ComposableScreenContent(NavController arg1, Function1 arg2, Modifier arg3, FeedViewModel arg5, NewslettersLanneRixViewModel arg4, AudioPlayerViewModel arg6, int changedFlagsSeed, int extraFlags) {
        this.kind = 11;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.changedFlagsSeed = changedFlagsSeed;
        this.extraFlags = extraFlags;
    }

    /**
     * Each branch casts the stored fields and the composer to the callee's parameter types.
     * Branches whose callee returns a value hand that value back; the others return Unit after the
     * call.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            // Kind 0 has no dedicated constructor, so arg4 must be the entitlement view model,
            // arg5 the NavigationBarViewModel and arg6 the ForYouTopicsViewModel. The mask is
            // rebuilt with bit 0 set; for example, a seed of 6 becomes 7 before updateChangedFlags
            // adjusts it.
            case 0: {
                BookmarkToggleLambda.ForYouTopicsComposableScreenRoute(
                       (NavController) arg1,
                       (Function1) arg2,
                       (Modifier) arg3,
                       (NewslettersLanneRixViewModel) arg4,
                       (NavigationBarViewModel) arg5,
                       (ForYouTopicsViewModel) arg6,
                       (Composer) composer,
                       RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kind 1 passes the seed as a plain third argument and appends only extraFlags after
            // the composer. No bit is set on the seed, so a seed of 4 reaches the callee as 4, not
            // 5.
            case 1: {
                return FeaturedSeriesComponents.callSeriesSeasonRows(
                        (SeriesSeasonUiModel) arg1,
                        (String) arg3,
                        changedFlagsSeed,
                        (EpisodeInfo) arg4,
                        (Function1) arg2,
                        (Function1) arg5,
                        (Function2) arg6,
                        (Composer) composer,
                        extraFlags);
            }
            // Kind 2 comes from a generic constructor. arg4 must hold an AdSlotSize and arg5 a
            // TooltipStyle, and both ints reach the callee unchanged after the composer.
            case 2: {
                return TooltipKt.A11yTooltipBoxChanged(
                        (TooltipHandler) arg1,
                        (ActionCallback) arg2,
                        (AdSlotSize) arg4,
                        (TooltipStyle) arg5,
                        (Function2) arg6,
                        (Modifier) arg3,
                        (Composer) composer,
                        changedFlagsSeed,
                        extraFlags
                );
            }
            // Kind 3 expects Function1 values in arg2, arg4 and arg5, and a Function0 in arg6.
            case 3: {
                EnvironmentSettingsKt.EnvironmentSettings(
                        (EnvironmentUiState) arg1,
                        (Function1) arg2,
                        (Function1) arg4,
                        (Function1) arg5,
                        (Function0) arg6,
                         (Modifier) arg3,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kind 4 expects a List in arg1, a Function2 in arg2, Function0 values in arg4 and
            // arg5, and a String in arg6.
            case 4: {
                RemoteConfigScreenKt.RemoteConfigScreenContent(
                        (List) arg1,
                        (Function2) arg2,
                        (Function0) arg4,
                        (Function0) arg5,
                        (Modifier) arg3,
                        (String) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kind 5 passes the seed first, before the five slot functions and the x4_2 value, and
            // puts extraFlags last after the composer.
            case 5: {
                return ScaffoldComponents.ScaffoldLayout(
                        changedFlagsSeed,
                        (Function2) arg1,
                        (Function3) arg2,
                        (Function2) arg3,
                        (Function2) arg4,
                        (x4_2) arg5,
                        (Function2) arg6,
                        (Composer) composer,
                        extraFlags
                );
            }
            // Kind 6 has no dedicated constructor. It uses arg1, arg2, arg4 and arg6 as strings
            // and arg5 as a Function0, and passes both ints unchanged.
            case 6: {
                return  PlayerScreenKt.playlistQueueTypeHeader(
                        (String) arg1,
                        (Modifier) arg3,
                        (String) arg2, (String)  arg4,
                        (Function0) arg5,
                        (String) arg6,
                        (Composer) composer,
                        changedFlagsSeed,
                        extraFlags
                );
            }
            // Kind 7 discards the callee's result and returns Unit, after the same bit 0 step as
            // kind 0.
            case 7: {
                ChaptersListOptionsModalKt.ChaptersListOptionsModalContent(
                    (String) arg1,
                    (List) arg4,
                    (Function1) arg2,
                    (Modifier) arg3,
                    (SearchQueryState) arg5,
                    (Function0) arg6,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                    extraFlags
            );
            return Unit.INSTANCE;
            }
            // Kind 8 passes the coroutine scope and sheet state stored by its constructor straight
            // to the speed options modal.
            case 8: {
                PlayerSpeedOptionsModalKt.PlayerSpeedOptionsModal(
                        (PlayerEventListener) arg1,
                        (List) arg2,
                        (Function0) arg4,
                        (Modifier) arg3,
                        (CoroutineScope) arg5,
                        (ModalSheetState) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kind 9 expects a MediaPlayer2 in arg1 and the modifier second. The seed and
            // extraFlags go unchanged after the composer.
            case 9: {
                return MediaPlayerComposables.MediaPlayerContent(
                        (MediaPlayer2) arg1,
                        (Modifier) arg3,
                        (Function1) arg2,
                        (Function2) arg4,
                        (Function2) arg5,
                        (Function1) arg6,
                        (Composer) composer,
                        changedFlagsSeed,
                        extraFlags
                );
            }
            // Kind 10 reads the downloads view model from arg5 and the entitlement view model from
            // arg4, the slots its constructor filled.
            case 10: {
                ForYouDownloadsRoutes.ForYouDownloadsTabRoute(
                        (Function1) arg2,
                        (NavController) arg1, (Modifier) arg3,
                        (ForYouDownloadsViewModel) arg5,
                        (NewslettersLanneRixViewModel) arg4,
                        (AudioPlayerViewModel) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kind 11 mirrors kind 10, with FeedViewModel in arg5. A wrong type in any slot throws
            // ClassCastException here, not when the instance is built.
            case 11: {
                FeedScreenKt.FeedComposableScreenRoute(
                        (NavController) arg1,
                        (Function1) arg2,
                        (Modifier) arg3,
                        (FeedViewModel) arg5,
                        (NewslettersLanneRixViewModel) arg4,
                        (AudioPlayerViewModel) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kind 12 returns the callee's result directly, and its seed is passed without setting
            // bit 0.
            case 12: {
                return ArticleTagsKt.updateArticleTagFollowLink(
                        (String) arg1,
                        (Tag) arg4,
                        (TextScale) arg5,
                        (Function1) arg2,
                        (ArticleTagFollowUiState) arg6,
                        (Modifier) arg3,
                        (Composer) composer,
                        changedFlagsSeed,
                        extraFlags
                );
            }
            // Kind 13 is the only branch that reads a color scheme from the modifier slot arg3.
            case 13: {
                TwibWidgetKt.TwibWidgetDataLoaded(
                        (List) arg1,
                        (GlanceColorScheme) arg3,
                        (String) arg4,
                        (ArticleClickAction) arg5,
                        (Function1) arg2,
                        (TwibWidgetListener) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Kinds 14 and 15 both take strings in arg1 and arg2 but place the rest differently.
            // Kind 14 expects a LoadingState in arg4 and ColorValue in arg5 and arg6. Kind 15
            // expects a ButtonContentSpec in arg4, a LoadingState in arg5 and a ColorValue in
            // arg6, with the modifier passed fifth.
            case 14: {
                return ArticleCardFlyTitleKt.updateCombinedFlyTitle(
                        (String) arg1,
                        (String) arg2,
                        (Modifier) arg3,
                        (LoadingState) arg4,
                        (ColorValue) arg5,
                        (ColorValue) arg6,
                        (Composer) composer,
                        changedFlagsSeed,
                        extraFlags
                );
            }
            case 15: {
                return ArticleCardTitles.invokeEighteenFortyThreeTitle(
                        (String) arg1,
                        (String) arg2,
                        (ButtonContentSpec) arg4,
                        (LoadingState) arg5,
                        (Modifier) arg3,
                        (ColorValue) arg6,
                        (Composer) composer,
                        changedFlagsSeed,
                        extraFlags
                );
            }
            // Kind 16 expects an ImageCreditType in arg2, a String in arg4, and a TextStyle and
            // TextScale in arg5 and arg6.
            case 16: {
                HeadlineImageCaptionKt.HeadlineImageCaption(
                        (String) arg1,
                        (ImageCreditType) arg2,
                        (Modifier) arg3,
                       (String) arg4,
                        (TextStyle) arg5,
                        (TextScale) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
            // Reached for kind 17 and above and for negative kinds. arg1 must then be an
            // AirshipDebugUiState, and arg2, arg4, arg5 and arg6 must be Function0 values, or a
            // cast throws.
            default: {
                AirshipDebugScreenKt.AirshipDebugScreen(
                        (AirshipDebugUiState) arg1,
                        (Function0) arg2,
                        (Function0) arg4,
                        (Function0) arg5,
                        (Modifier) arg3,
                        (Function0) arg6,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1),
                        extraFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
