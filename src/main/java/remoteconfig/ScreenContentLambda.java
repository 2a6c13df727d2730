/*
 * Stores up to six object arguments and two int masks in final fields, so one Function2 class can
 * later call one of eighteen target functions with a Composer. Each constructor decides which
 * field receives which argument, and invoke reads those same fields back with the casts that the
 * case chosen by classId expects. A constructor's slot layout and the reads in its case must
 * therefore stay in step. The fields are written only in constructors, so an instance replays the
 * same arguments on every invocation.
 */
package remoteconfig;

import androidx.compose.foundation.layout.x4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.ui.AudioPlayerViewModel;
import app.player.ui.PlayerEventListener;
import app.player.ui.PlayerScreenComposables;
import app.ui.foryou.ForYouViewModel;

import com.priraro.liskov.core.model.Tag;
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType;

import feature.player.composables.ChaptersListOptionsModalKt;
import feature.player.composables.PlayerSpeedModalKt;

import app.mvi.BaseMviViewModel;

import ki1.b0_2;

import app.lambdas2.ik_2;

import app.lambdas2.Delayer;
import app.lambdas2.ScaffoldComponent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import downloadsui.ForYouDownloadsRoutesKt;
import app.foryou.downloads.ForYouDownloadsViewModel;

import app.typography.TypeScaleBase;

import app.feed.FeedScreenKt;
import app.feed.FeedViewModel;

import app.dispatch19.HomeNavViewModel;

import ou.s_2;

import androidx.compose.ui.Modifier;

import app.dispatch27.VideoPlayer;

import videoplayer.VideoPlayerComposables;

import app.functional.ItemListState;

import app.dispatch21.WidgetColors;

import app.glance.WidgetModifier;

import action.Action2;

import widget.compose.TwibWidgetDataLoadedKt;

import color.Color2;

import textscale.TextScale;

import app.article.footer.ArticleTagFollowUiState;
import app.article.footer.ArticleTags;

import app.brush.RubricActions;

import app.audio.teaser.ArticleCardFlyTitle;
import app.audio.teaser.ArticleCardTitleKt;

import zn.r0_2;

import app.ui.titles.HeadlineImageCaptionKt;

import airship.debug.AirshipDebugUiState;
import airship.debug.AirshipDebugScreenKt;

import foryou.topics.compose.ForYouTopicsRoutesKt;

import app.foryou2.ForYouTopicsViewModel;

import app.environment2.EnvironmentUiState;
import app.environment2.EnvironmentSettingsKt;

import app.podcasts.feed.SeriesSeasonUiModel;
import app.podcasts.components.PodcastsFeedFeaturedSeriesKt;

import app.collections2.ActionCallback;

import app.density.h_2;

import tooltip.TooltipHandler;
import tooltip.TooltipPosition2;
import tooltip.TooltipKt;

/* Composable lambda shared by several screens; classId selects the composable that is invoked. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 16 each have a case, and every other value,
     * including the 17 set by the tooltip constructor, lands in the default branch.
     */
    public final int classId;
    /**
     * Holds the change mask for the wrapped call in most constructors. The scaffold and series
     * constructors store a plain value here instead, which cases 4 and 14 pass in a leading
     * position rather than next to the default mask.
     */
    public final int changedFlags;
    /**
     * Holds an object argument such as a callback, a view model, colors or actions, and invoke
     * casts it per case.
     */
    public final Object extraFlags;
    /**
     * Holds a Modifier or WidgetModifier in all constructors but two: the scaffold one stores
     * insets here and the series one a Function1.
     */
    public final Object fifthArg;
    public final Object fourthArg;
    public final Object secondArg;
    public final Object sixthArg;
    /**
     * Often the leading String, but some constructors store a callback, a view model, a Delayer or
     * a tooltip position here.
     */
    public final Object firstArg;
    /**
     * Receives defaultFlags in every constructor, and every case passes it as the final int
     * argument.
     */
    public final int thirdArg;

    /**
     * Fixes classId 4 and stores value in changedFlags. Case 4 forwards it unchanged as the first
     * argument of ScaffoldLayout, not as a change mask.
     */
    public ScreenContentLambda(int value, Function2 firstSlot, Function3 content, Function2 secondSlot, Function2 thirdSlot, x4_2 insets, Function2 lastSlot, int defaultFlags) {
        this.classId = 4;
        this.changedFlags = value;
        this.fourthArg = firstSlot;
        this.secondArg = content;
        this.extraFlags = secondSlot;
        this.sixthArg = thirdSlot;
        this.fifthArg = insets;
        this.firstArg = lastSlot;
        this.thirdArg = defaultFlags;
    }

    /**
     * The incoming changed value is only unboxed (case 1 skips even that), and the stored masks
     * are forwarded instead. A null changed throws NullPointerException outside case 1. composer
     * must be a Composer and every slot must hold the type its case casts to, or a
     * ClassCastException is thrown before the target runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Returned by the cases that call a target for its effect; cases that return the target's
        // own result never use it.
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                ((Integer) changed).intValue();
                // The stored mask gets its lowest bit set before updateChangedFlags, so a stored 6
                // becomes 7 and a stored 7 stays 7. Cases 2, 3, 5, 7, 8, 12, 13, 15 and 16 do the
                // same.
                RemoteConfigScreenKt.RemoteConfigScreenContent((List) this.secondArg, (Function2) this.fourthArg, (Function0) this.extraFlags, (Function0) this.sixthArg, (Modifier) this.fifthArg, (String) this.firstArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 1:
                // Passes changedFlags unaltered and returns whatever the target returns. Cases 4,
                // 6, 9, 10, 11, 14 and the default branch follow the same pattern.
                return PlayerScreenComposables.showPlaylistQueueTypeHeader((String) this.firstArg, (Modifier) this.fifthArg, (String) this.secondArg, (String) this.fourthArg, (Function0) this.extraFlags, (String) this.sixthArg, (Composer) composer, this.changedFlags, this.thirdArg);
            case 2:
                ((Integer) changed).intValue();
                ChaptersListOptionsModalKt.ChaptersListOptionsModalContent((String) this.firstArg, (List) this.secondArg, (Function1) this.fourthArg, (Modifier) this.fifthArg, (ItemListState) this.sixthArg, (Function0) this.extraFlags, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 3:
                ((Integer) changed).intValue();
                PlayerSpeedModalKt.PlayerSpeedOptionsModal((PlayerEventListener) this.fourthArg, (List) this.secondArg, (Function0) this.extraFlags, (Modifier) this.fifthArg, (b0_2) this.sixthArg, (Delayer) this.firstArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 4:
                ((Integer) changed).intValue();
                // The scaffold constructor's value leads, then its slots in declaration order,
                // with insets read from fifthArg and the last slot from firstArg.
                return ScaffoldComponent.ScaffoldLayout(this.changedFlags, (Function2) this.fourthArg, (Function3) this.secondArg, (Function2) this.extraFlags, (Function2) this.sixthArg, (x4_2) this.fifthArg, (Function2) this.firstArg, (Composer) composer, this.thirdArg);
            case 5:
                ((Integer) changed).intValue();
                // Filled by the generic view-model constructor. Here secondArg is the Function1
                // and fourthArg the s_2, the reverse of cases 7 and 15, so the caller must pass
                // them in that order.
                ForYouDownloadsRoutesKt.ForYouDownloadsTabRoute((Function1) this.secondArg, (s_2) this.fourthArg, (Modifier) this.fifthArg, (ForYouDownloadsViewModel) this.extraFlags, (ForYouViewModel) this.sixthArg, (AudioPlayerViewModel) this.firstArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 6:
                ((Integer) changed).intValue();
                return VideoPlayerComposables.VideoPlayerContent((VideoPlayer) this.secondArg, (Modifier) this.fifthArg, (Function1) this.extraFlags, (Function2) this.fourthArg, (Function2) this.sixthArg, (Function1) this.firstArg, (Composer) composer, this.changedFlags, this.thirdArg);
            case 7:
                ((Integer) changed).intValue();
                // Uses the same slot layout as cases 5 and 15. The view models are read from
                // extraFlags and sixthArg, and the audio player view model from firstArg.
                FeedScreenKt.FeedComposableScreenRoute((s_2) this.secondArg, (Function1) this.fourthArg, (Modifier) this.fifthArg, (FeedViewModel) this.extraFlags, (ForYouViewModel) this.sixthArg, (AudioPlayerViewModel) this.firstArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 8:
                ((Integer) changed).intValue();
                // fifthArg holds a WidgetModifier here, not a Modifier, as the widget constructor
                // stores it.
                TwibWidgetDataLoadedKt.TwibWidgetDataLoaded((List) this.secondArg, (WidgetColors) this.fourthArg, (String) this.firstArg, (Action2) this.extraFlags, (Function1) this.sixthArg, (WidgetModifier) this.fifthArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 9:
                ((Integer) changed).intValue();
                return ArticleTags.ArticleTagFollowLink((String) this.firstArg, (Tag) this.secondArg, (TextScale) this.fourthArg, (Function1) this.extraFlags, (ArticleTagFollowUiState) this.sixthArg, (Modifier) this.fifthArg, (Composer) composer, this.changedFlags, this.thirdArg);
            case 10:
                ((Integer) changed).intValue();
                // Built through the generic String-led constructor with classId 10. Both colors
                // come from extraFlags and sixthArg, where that constructor stored its fourth and
                // fifth arguments.
                return ArticleCardFlyTitle.combinedFlyTitle((String) this.firstArg, (String) this.secondArg, (Modifier) this.fifthArg, (RubricActions) this.fourthArg, (Color2) this.extraFlags, (Color2) this.sixthArg, (Composer) composer, this.changedFlags, this.thirdArg);
            case 11:
                ((Integer) changed).intValue();
                // Reads from the constructor that fixes classId 11. The RubricActions sit in
                // extraFlags here, while case 10 keeps them in fourthArg.
                return ArticleCardTitleKt.invokeEighteenFortyThreeTitle((String) this.firstArg, (String) this.secondArg, (TypeScaleBase) this.fourthArg, (RubricActions) this.extraFlags, (Modifier) this.fifthArg, (Color2) this.sixthArg, (Composer) composer, this.changedFlags, this.thirdArg);
            case 12:
                ((Integer) changed).intValue();
                // Also reached through the generic String-led constructor, which must be given
                // classId 12 with an ImageCreditType second and a String third.
                HeadlineImageCaptionKt.HeadlineImageCaption((String) this.firstArg, (ImageCreditType) this.secondArg, (Modifier) this.fifthArg, (String) this.fourthArg, (r0_2) this.extraFlags, (TextScale) this.sixthArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 13:
                ((Integer) changed).intValue();
                // The four Function0 callbacks are read back from extraFlags, sixthArg, fourthArg
                // and firstArg, the order in which the debug constructor stored them.
                AirshipDebugScreenKt.AirshipDebugScreen((AirshipDebugUiState) this.secondArg, (Function0) this.extraFlags, (Function0) this.sixthArg, (Function0) this.fourthArg, (Modifier) this.fifthArg, (Function0) this.firstArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 14:
                ((Integer) changed).intValue();
                // changedFlags here is the plain value from the series constructor, passed third,
                // and fifthArg carries a Function1 rather than a Modifier.
                return PodcastsFeedFeaturedSeriesKt.SeriesSeasonRowsWithFlags((SeriesSeasonUiModel) this.secondArg, (String) this.firstArg, this.changedFlags, (ActionCallback) this.extraFlags, (Function1) this.sixthArg, (Function1) this.fifthArg, (Function2) this.fourthArg, (Composer) composer, this.thirdArg);
            case 15:
                ((Integer) changed).intValue();
                // Shares the generic view-model constructor with cases 5 and 7. That constructor's
                // viewModel lands in extraFlags as the ForYouViewModel and otherViewModel in
                // sixthArg as the HomeNavViewModel.
                ForYouTopicsRoutesKt.ForYouTopicsComposableScreenRoute((s_2) this.secondArg, (Function1) this.fourthArg, (Modifier) this.fifthArg, (ForYouViewModel) this.extraFlags, (HomeNavViewModel) this.sixthArg, (ForYouTopicsViewModel) this.firstArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            case 16:
                ((Integer) changed).intValue();
                // The three Function1 callbacks come from fourthArg, sixthArg and firstArg, and
                // the Function0 from extraFlags.
                EnvironmentSettingsKt.EnvironmentSettings((EnvironmentUiState) this.secondArg, (Function1) this.fourthArg, (Function1) this.sixthArg, (Function1) this.firstArg, (Function0) this.extraFlags, (Modifier) this.fifthArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.thirdArg);
                return unit;
            default:
                ((Integer) changed).intValue();
                // Reached by classId 17 from the tooltip constructor and by any other value
                // outside 0 to 16. Any such value needs slots that hold the tooltip types.
                return TooltipKt.A11yTooltipBox((TooltipHandler) this.secondArg, (ik_2) this.extraFlags, (h_2) this.sixthArg, (TooltipPosition2) this.firstArg, (Function2) this.fourthArg, (Modifier) this.fifthArg, (Composer) composer, this.changedFlags, this.thirdArg);
        }
    }

    /**
     * Fixes classId 3 for the speed modal. The speed list goes to secondArg and the Delayer to
     * firstArg, matching the casts in case 3.
     */
    public ScreenContentLambda(PlayerEventListener listener, List speeds, Function0 callback, Modifier modifier, b0_2 scope, Delayer delayer, int changedFlags, int defaultFlags) {
        this.classId = 3;
        this.fourthArg = listener;
        this.secondArg = speeds;
        this.extraFlags = callback;
        this.fifthArg = modifier;
        this.sixthArg = scope;
        this.firstArg = delayer;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Takes classId from the caller, and its slots line up with the reads in cases 5, 7 and 15.
     * The caller must pick the classId whose casts fit the arguments, because invoke checks the
     * types only when it casts them.
     */
    public ScreenContentLambda(Object first, Object second, Modifier modifier, BaseMviViewModel viewModel, BaseMviViewModel otherViewModel, Object last, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.secondArg = first;
        this.fourthArg = second;
        this.fifthArg = modifier;
        this.extraFlags = viewModel;
        this.sixthArg = otherViewModel;
        this.firstArg = last;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 9, and case 9 forwards changedFlags without setting its lowest bit.
     */
    public ScreenContentLambda(String text, Tag tag, TextScale textScale, Function1 onClick, ArticleTagFollowUiState state, Modifier modifier, int changedFlags, int defaultFlags) {
        this.classId = 9;
        this.firstArg = text;
        this.secondArg = tag;
        this.fourthArg = textScale;
        this.extraFlags = onClick;
        this.sixthArg = state;
        this.fifthArg = modifier;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Takes classId from the caller, and the slot layout fits cases 10 and 12. The third argument
     * lands in fourthArg and the fourth in extraFlags.
     */
    public ScreenContentLambda(String text, Object second, Modifier modifier, Object third, Object fourth, Object fifth, int changedFlags, int defaultFlags, int classId) {
        this.classId = classId;
        this.firstArg = text;
        this.secondArg = second;
        this.fifthArg = modifier;
        this.fourthArg = third;
        this.extraFlags = fourth;
        this.sixthArg = fifth;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 11. The RubricActions go to extraFlags and the color to sixthArg, where case
     * 11 reads them.
     */
    public ScreenContentLambda(String title, String subtitle, TypeScaleBase typeScale, RubricActions actions, Modifier modifier, Color2 color, int changedFlags, int defaultFlags) {
        this.classId = 11;
        this.firstArg = title;
        this.secondArg = subtitle;
        this.fourthArg = typeScale;
        this.extraFlags = actions;
        this.fifthArg = modifier;
        this.sixthArg = color;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 2 for the chapters modal. The callback goes to extraFlags and is passed as the
     * trailing Function0 argument.
     */
    public ScreenContentLambda(String title, List items, Function1 onSelect, Modifier modifier, ItemListState listState, Function0 callback, int changedFlags, int defaultFlags) {
        this.classId = 2;
        this.firstArg = title;
        this.secondArg = items;
        this.fourthArg = onSelect;
        this.fifthArg = modifier;
        this.sixthArg = listState;
        this.extraFlags = callback;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 1, the one case that never unboxes the changed argument of invoke.
     */
    public ScreenContentLambda(String text, Modifier modifier, String second, String third, Function0 callback, String fourth, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.firstArg = text;
        this.fifthArg = modifier;
        this.secondArg = second;
        this.fourthArg = third;
        this.extraFlags = callback;
        this.sixthArg = fourth;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 0. The query string is kept in firstArg and passed last among the objects to
     * RemoteConfigScreenContent.
     */
    public ScreenContentLambda(List items, Function2 onChange, Function0 firstCallback, Function0 secondCallback, Modifier modifier, String query, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.secondArg = items;
        this.fourthArg = onChange;
        this.extraFlags = firstCallback;
        this.sixthArg = secondCallback;
        this.fifthArg = modifier;
        this.firstArg = query;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 8. The WidgetModifier occupies fifthArg, the slot that other constructors use
     * for a Modifier.
     */
    public ScreenContentLambda(List items, WidgetColors colors, String title, Action2 action, Function1 onClick, WidgetModifier modifier, int changedFlags, int defaultFlags) {
        this.classId = 8;
        this.secondArg = items;
        this.fourthArg = colors;
        this.firstArg = title;
        this.extraFlags = action;
        this.sixthArg = onClick;
        this.fifthArg = modifier;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 6. The second callback goes to firstArg and is passed last among the objects
     * to VideoPlayerContent.
     */
    public ScreenContentLambda(VideoPlayer player, Modifier modifier, Function1 firstCallback, Function2 firstSlot, Function2 secondSlot, Function1 secondCallback, int changedFlags, int defaultFlags) {
        this.classId = 6;
        this.secondArg = player;
        this.fifthArg = modifier;
        this.extraFlags = firstCallback;
        this.fourthArg = firstSlot;
        this.sixthArg = secondSlot;
        this.firstArg = secondCallback;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 13, storing the four callbacks in extraFlags, sixthArg, fourthArg and firstArg
     * in parameter order.
     */
    public ScreenContentLambda(AirshipDebugUiState state, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, Modifier modifier, Function0 fourthCallback, int changedFlags, int defaultFlags) {
        this.classId = 13;
        this.secondArg = state;
        this.extraFlags = firstCallback;
        this.sixthArg = secondCallback;
        this.fourthArg = thirdCallback;
        this.fifthArg = modifier;
        this.firstArg = fourthCallback;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 16. The Function0 callback goes to extraFlags, and case 16 passes it after the
     * three Function1 callbacks.
     */
    public ScreenContentLambda(EnvironmentUiState state, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function0 callback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.classId = 16;
        this.secondArg = state;
        this.fourthArg = firstCallback;
        this.sixthArg = secondCallback;
        this.firstArg = thirdCallback;
        this.extraFlags = callback;
        this.fifthArg = modifier;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Stores classId 17, which has no case of its own and is served by the default branch.
     */
    public ScreenContentLambda(TooltipHandler handler, ik_2 state, h_2 spacing, TooltipPosition2 position, Function2 content, Modifier modifier, int changedFlags, int defaultFlags) {
        this.classId = 17;
        this.secondArg = handler;
        this.extraFlags = state;
        this.sixthArg = spacing;
        this.firstArg = position;
        this.fourthArg = content;
        this.fifthArg = modifier;
        this.changedFlags = changedFlags;
        this.thirdArg = defaultFlags;
    }

    /**
     * Fixes classId 14. value goes to changedFlags, content to fourthArg, and the second Function1
     * to fifthArg, the slot that other constructors use for a Modifier.
     */
    public ScreenContentLambda(SeriesSeasonUiModel model, String title, int value, ActionCallback callback, Function1 firstCallback, Function1 secondCallback, Function2 content, int defaultFlags) {
        this.classId = 14;
        this.secondArg = model;
        this.firstArg = title;
        this.changedFlags = value;
        this.extraFlags = callback;
        this.sixthArg = firstCallback;
        this.fifthArg = secondCallback;
        this.fourthArg = content;
        this.thirdArg = defaultFlags;
    }
}
