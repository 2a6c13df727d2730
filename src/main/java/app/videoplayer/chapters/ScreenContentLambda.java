/*
 * Packs the arguments of one of several composable calls into a single two-argument lambda that,
 * given a Composer and an Integer, replays that call. The kind field, set by the constructor used,
 * chooses the callee; five Object slots, two booleans and two change masks hold the saved
 * arguments, and each branch of invoke casts the slots back to the types its callee expects. Most
 * branches set the lowest bit of the first mask through RecomposeScopeImplKt.updateChangedFlags
 * before the call and return Unit, while kinds 1 and 7 pass both masks unchanged and return the
 * callee's own result.
 */
package app.videoplayer.chapters;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.video.VerticalVideoPlayerErrorState;
import app.video.VerticalVideoScreenKt;

import app.player2.PlaybackActions;
import app.player2.PlaybackState2;
import app.player2.PlayerViewModel;
import app.player2.InsiderVideoPlayerKt;

import app.player.debug.VideoPlayerDebugCallbacks;
import app.player.debug.VideoPlayerDebugScreenKt;

import androidx.compose.foundation.lazy.LazyListState;

import app.collections2.EpisodeList;

import app.editions3.BrowseEditionsScreenKt;

import app.lambdas2.BottomSheetState;
import app.lambdas2.IconButtonHost;
import app.lambdas2.SwitchColors;
import app.lambdas2.SwitchKt;
import app.lambdas2.ToggleIconState;
import app.lambdas2.TooltipStates;

import app.result.Tag2;

import app.typography.TypeScaleBase;

import app.compose.ui3.ButtonStyle;
import app.compose4.SpinnerButtons;

import app.ui.titles.HeadlineImageHolder;

import androidx.compose.ui.Modifier;

import tooltip.TextSettingsTooltips;

import app.content.ComposableContent;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import app.interaction.InteractionSource;

import app.scale.TextScale;

import app.positioning.TooltipPositioner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    /**
     * Chosen by the constructor: the dedicated constructors fix it at 0, 2, 3, 4, 5, 7, 8, 9 or
     * 10, while the ten-argument constructor takes it from the caller; kinds 1 and 6 can only come
     * from there, and 10 or any other value reaches the default branch.
     */
    public final int kind;
    /**
     * Saved arguments whose types depend on kind; a constructor may fill the slots in a different
     * order than its parameter list, and invoke reads each slot with the cast its kind requires,
     * so storing and reading must agree or a ClassCastException follows.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Boolean arguments passed straight through to the callee, in the positions each branch gives
     * them.
     */
    public final boolean flag1;
    public final boolean flag2;
    /**
     * Compose change masks of the original call: the first is adjusted before most calls, the
     * second is forwarded as is.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Kind 7 constructor; the two strings land in fourthArg and fifthArg and the composable
     * content in thirdArg, matching the casts in the kind 7 branch.
     */
    public ScreenContentLambda(
            int changedFlags,
            o3_2 firstArg,
            Function1 secondArg,
            ComposableContent thirdArg,
            String fourthArg,
            boolean flag1,
            String fifthArg,
            boolean flag2,
            int changedFlags2) {
        this.kind = 7;
        this.changedFlags = changedFlags;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.flag1 = flag1;
        this.fifthArg = fifthArg;
        this.flag2 = flag2;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // o is treated as the Composer in every branch; o2's value is not used, but the Integer
        // cast still throws for a non-Integer argument.
        switch (this.kind) {
            case 0: {
                EpisodeList chapters = (EpisodeList) this.firstArg;
                Function1 onChapterClick = (Function1) this.secondArg;
                Modifier modifier = (Modifier) this.thirdArg;
                ChaptersListColors colors = (ChaptersListColors) this.fourthArg;
                LazyListState listState = (LazyListState) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // Sets bit 0 of the saved mask before asking the runtime for the updated flags;
                // with changedFlags 6, the runtime receives 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The list state sits in fifthArg but is passed last among the objects, after the
                // two flags.
                ChaptersListKt.ChaptersList(chapters, onChapterClick, modifier, colors, this.flag1, this.flag2, listState, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 1: {
                VerticalVideoPlayerErrorState errorState = (VerticalVideoPlayerErrorState) this.firstArg;
                Function0 firstCallback = (Function0) this.secondArg;
                // Slot order and call order diverge here: secondArg and fourthArg are the first
                // two callbacks and fifthArg the third, with the modifier from thirdArg between
                // them.
                Function0 secondCallback = (Function0) this.fourthArg;
                Modifier modifier = (Modifier) this.thirdArg;
                Function0 thirdCallback = (Function0) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                return VerticalVideoScreenKt.VerticalVideoInitialLoadingOverlayUpdate(errorState, firstCallback, secondCallback, modifier, this.flag1, this.flag2, thirdCallback, composer, this.changedFlags, this.changedFlags2);
            }
            case 2: {
                // Both flags come first in the overlay call, ahead of the playback state and
                // actions, mirroring the kind 2 constructor's parameter order.
                PlaybackState2 playbackState = (PlaybackState2) this.firstArg;
                PlaybackActions actions = (PlaybackActions) this.secondArg;
                Function0 callback = (Function0) this.fourthArg;
                String text = (String) this.fifthArg;
                Modifier modifier = (Modifier) this.thirdArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InsiderVideoPlayerKt.PlaybackStateOverlay(this.flag1, this.flag2, playbackState, actions, callback, text, modifier, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 3: {
                // The kind 3 constructor stores the callback in fourthArg and the modifier in
                // thirdArg, which this branch reads in that same order.
                PlayerViewModel viewModel = (PlayerViewModel) this.firstArg;
                VideoPlayerDebugCallbacks callbacks = (VideoPlayerDebugCallbacks) this.secondArg;
                Function0 callback = (Function0) this.fourthArg;
                Modifier modifier = (Modifier) this.thirdArg;
                List entries = (List) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoPlayerDebugScreenKt.VideoPlayerDebugScreen(viewModel, callbacks, this.flag1, this.flag2, callback, modifier, entries, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 onCheckedChange = (Function1) this.secondArg;
                Modifier modifier = (Modifier) this.thirdArg;
                // The toggle state is in firstArg even though the call passes it fifth, after
                // flag2.
                ToggleIconState toggleState = (ToggleIconState) this.firstArg;
                InteractionSource interactionSource = (InteractionSource) this.fourthArg;
                Function2 content = (Function2) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IconButtonHost.IconToggleButton(this.flag1, onCheckedChange, modifier, this.flag2, toggleState, interactionSource, content, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 onCheckedChange = (Function1) this.secondArg;
                Modifier modifier = (Modifier) this.thirdArg;
                // Thumb content is read from firstArg and passed fourth, between the modifier and
                // flag2.
                Function2 thumbContent = (Function2) this.firstArg;
                SwitchColors switchColors = (SwitchColors) this.fourthArg;
                InteractionSource interactionSource = (InteractionSource) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SwitchKt.Switch(this.flag1, onCheckedChange, modifier, thumbContent, this.flag2, switchColors, interactionSource, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 6: {
                // Reached only through the ten-argument constructor, which stores Tag2 values in
                // secondArg and fifthArg; those values must therefore also be a Function3 and a
                // Function2 for these casts.
                TooltipPositioner positioner = (TooltipPositioner) this.firstArg;
                Function3 tooltip = (Function3) this.secondArg;
                BottomSheetState state = (BottomSheetState) this.fourthArg;
                Modifier modifier = (Modifier) this.thirdArg;
                Function2 content = (Function2) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TooltipStates.TooltipBox(positioner, tooltip, state, modifier, this.flag1, this.flag2, content, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 7: {
                o3_2 scope = (o3_2) this.firstArg;
                Function1 onSelect = (Function1) this.secondArg;
                ComposableContent content = (ComposableContent) this.thirdArg;
                String firstText = (String) this.fourthArg;
                String secondText = (String) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // changedFlags goes first and changedFlags2 last, both unchanged, and the result
                // of browseEditionsGridWrapper is returned as is.
                return BrowseEditionsScreenKt.browseEditionsGridWrapper(this.changedFlags, scope, onSelect, content, firstText, this.flag1, secondText, this.flag2, composer, this.changedFlags2);
            }
            case 8: {
                // Slot use differs from call order: text, then the modifier from thirdArg, then
                // the text style from secondArg, type scale and button style.
                AnnotatedString text = (AnnotatedString) this.firstArg;
                Modifier modifier = (Modifier) this.thirdArg;
                TextStyle textStyle = (TextStyle) this.secondArg;
                TypeScaleBase typeScale = (TypeScaleBase) this.fourthArg;
                ButtonStyle buttonStyle = (ButtonStyle) this.fifthArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SpinnerButtons.SpinnerButtonContent(text, modifier, textStyle, typeScale, buttonStyle, this.flag1, this.flag2, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier modifier = (Modifier) this.thirdArg;
                // The image url and ratio come from firstArg and fourthArg; a null ratio passes
                // through, since the cast to Float accepts null.
                String imageUrl = (String) this.firstArg;
                Float ratio = (Float) this.fourthArg;
                TextScale textScale = (TextScale) this.fifthArg;
                Function1 callback = (Function1) this.secondArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HeadlineImageHolder.HeadlineImage(modifier, imageUrl, ratio, this.flag1, this.flag2, textScale, callback, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                // Kind 10 and any unlisted kind land here; the three callbacks come from firstArg,
                // secondArg and fourthArg, and the sheet state from fifthArg.
                Function0 firstCallback = (Function0) this.firstArg;
                Function0 secondCallback = (Function0) this.secondArg;
                Function0 thirdCallback = (Function0) this.fourthArg;
                BottomSheetState state = (BottomSheetState) this.fifthArg;
                Modifier modifier = (Modifier) this.thirdArg;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextSettingsTooltips.TextSettingsTooltipContents(firstCallback, secondCallback, thirdCallback, this.flag1, this.flag2, state, modifier, composer, updateChangedFlags, this.changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 constructor for the chapters list: chapters, click handler, modifier, colors and list
     * state fill the slots first to fifth.
     */
    public ScreenContentLambda(EpisodeList firstArg, Function1 secondArg, Modifier thirdArg, ChaptersListColors fourthArg, boolean flag1, boolean flag2, LazyListState fifthArg, int changedFlags, int changedFlags2) {
        this.kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 3 constructor; the callback goes to fourthArg and the modifier to thirdArg, matching
     * the kind 3 branch.
     */
    public ScreenContentLambda(PlayerViewModel firstArg, VideoPlayerDebugCallbacks secondArg, boolean flag1, boolean flag2, Function0 fourthArg, Modifier thirdArg, List fifthArg, int changedFlags, int changedFlags2) {
        this.kind = 3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The only constructor taking kind from the caller, and the only way to build kinds 1 and 6;
     * secondArg and fifthArg receive Tag2 values, so the chosen kind's casts decide what else
     * those values must be.
     */
    public ScreenContentLambda(Object firstArg, Tag2 secondArg, Object fourthArg, Modifier thirdArg, boolean flag1, boolean flag2, Tag2 fifthArg, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 10 constructor, served by the default branch of invoke.
     */
    public ScreenContentLambda(Function0 firstArg, Function0 secondArg, Function0 fourthArg, boolean flag1, boolean flag2, BottomSheetState fifthArg, Modifier thirdArg, int changedFlags, int changedFlags2) {
        this.kind = 10;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 9 constructor; the modifier comes first here but is stored in thirdArg.
     */
    public ScreenContentLambda(Modifier thirdArg, String firstArg, Float fourthArg, boolean flag1, boolean flag2, TextScale fifthArg, Function1 secondArg, int changedFlags, int changedFlags2) {
        this.kind = 9;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 8 constructor; the text style goes to secondArg and the modifier to thirdArg.
     */
    public ScreenContentLambda(AnnotatedString firstArg, Modifier thirdArg, TextStyle secondArg, TypeScaleBase fourthArg, ButtonStyle fifthArg, boolean flag1, boolean flag2, int changedFlags, int changedFlags2) {
        this.kind = 8;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 5 constructor; the thumb content is stored in firstArg.
     */
    public ScreenContentLambda(boolean flag1, Function1 secondArg, Modifier thirdArg, Function2 firstArg, boolean flag2, SwitchColors fourthArg, InteractionSource fifthArg, int changedFlags, int changedFlags2) {
        this.kind = 5;
        this.flag1 = flag1;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.flag2 = flag2;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 4 constructor; the toggle state is stored in firstArg.
     */
    public ScreenContentLambda(boolean flag1, Function1 secondArg, Modifier thirdArg, boolean flag2, ToggleIconState firstArg, InteractionSource fourthArg, Function2 fifthArg, int changedFlags, int changedFlags2) {
        this.kind = 4;
        this.flag1 = flag1;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.flag2 = flag2;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Kind 2 constructor; the callback goes to fourthArg, the string to fifthArg and the modifier
     * to thirdArg.
     */
    public ScreenContentLambda(boolean flag1, boolean flag2, PlaybackState2 firstArg, PlaybackActions secondArg, Function0 fourthArg, String fifthArg, Modifier thirdArg, int changedFlags, int changedFlags2) {
        this.kind = 2;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
}
