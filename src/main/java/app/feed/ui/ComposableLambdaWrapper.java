/*
 * Composer callback that calls one of five composables again with arguments captured when the
 * wrapper was built. kind picks the target: LazyColumn, LazyRow, ForYouDownloadsEditionsContent,
 * PlayerFullscreenOverlayControls or EpisodeToolbar. Each constructor packs its parameters into
 * the shared untyped slots arg to arg6 plus modifier, flag1 and flag2. invoke unpacks them with
 * casts that follow the same slot mapping. Every branch passes changed, with its low bit set and
 * run through updateChangedFlags, and passes defaults unchanged.
 */
package app.feed.ui;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.w2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.state.PlayerMediaControlState;
import app.player.ui.PlayerBaseState;
import app.playback4.PlaybackProgress;
import app.audio.teaser.EpisodeToolbarState;
import app.audio.teaser.ToolbarVariant;
import app.audio.teaser.ButtonSize;
import app.sync2.ItemContent;
import modifier.Arrangement;
import modifier.HorizontalArrangement;
import androidx.compose.ui.Modifier;
import playback.PlaybackSpeed;
import downloadsui.ForYouDownloadsEditionsContentKt;
import player.unified.component.PlayerFullscreenOverlayControlsKt;
import app.audio.teaser.EpisodeToolbarKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * The arg slots carry different types for each kind. A constructor and its invoke branch must
     * agree on which slot holds which value, or the cast in invoke throws ClassCastException.
     */
    public final Object arg4;
    public final Object arg2;
    public final Object arg1;
    public final Object arg3;
    public final Object arg5;
    public final Object arg6;
    /**
     * Caller's changed mask. invoke ORs in 1 and runs the result through updateChangedFlags before
     * forwarding it.
     */
    public final int changed;
    public final Object arg;
    public final boolean flag1;
    public final Modifier modifier;
    /**
     * 0 gives LazyColumn and 1 gives LazyRow. 2 selects the downloads content and 3 the fullscreen
     * overlay controls. Any other value, including 4, falls to the EpisodeToolbar branch.
     */
    public final int kind;
    public final boolean flag2;
    /**
     * Forwarded as is as the last argument of every target composable.
     */
    public final int defaults;

    /**
     * Fixes kind to 2. firstAction is stored in arg6 and content in arg5, which are the slots case
     * 2 reads for those parameters.
     */
    public ComposableLambdaWrapper(List list, boolean flag1, boolean flag2, Function1 firstAction, Function1 secondAction, Function0 thirdAction, Function0 fourthAction, Modifier modifier, LazyListState lazyListState, Function2 content, int changed, int defaults) {
    this.kind = 2;
    this.arg = list;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.arg6 = firstAction;
    this.arg2 = secondAction;
    this.arg3 = thirdAction;
    this.arg4 = fourthAction;
    this.modifier = modifier;
    this.arg1 = lazyListState;
    this.arg5 = content;
    this.changed = changed;
    this.defaults = defaults;
    }

    /**
     * The only constructor that takes kind from the caller, and it must be 0 or 1. spacing and
     * arrangement are typed Object so one constructor can serve both lists. Kind 0 needs a
     * layout.w and an Arrangement, and kind 1 needs an s_2 and a HorizontalArrangement; a mismatch
     * surfaces as a ClassCastException only when invoke runs.
     */
    public ComposableLambdaWrapper(Modifier modifier, LazyListState lazyListState, o3_2 padding, boolean flag1, Object spacing, Object arrangement, ItemContent itemContent, boolean flag2, w2_2 flingBehavior, Function1 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.arg1 = lazyListState;
        this.arg = padding;
        this.flag1 = flag1;
        this.arg2 = spacing;
        this.arg3 = arrangement;
        this.arg4 = itemContent;
        this.flag2 = flag2;
        this.arg5 = flingBehavior;
        this.arg6 = content;
        this.changed = changed;
    this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Each branch casts the slots back, unboxes the Integer flags argument, and returns Unit
        // after the call.
        switch (this.kind) {
            case 0:
                LazyListState listState = (LazyListState) this.arg1;
                o3_2 padding = (o3_2) this.arg;
                androidx.compose.foundation.layout.w spacing = (androidx.compose.foundation.layout.w) this.arg2;
                Arrangement arrangement = (Arrangement) this.arg3;
                ItemContent itemContent = (ItemContent) this.arg4;
                w2_2 flingBehavior = (w2_2) this.arg5;
                Function1 content = (Function1) this.arg6;
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Example: changed 6 becomes 6 | 1 = 7 before updateChangedFlags. The same step
                // appears in every branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LazyColumnKt.LazyColumn(this.modifier, listState, padding, this.flag1, spacing, arrangement, itemContent, this.flag2, flingBehavior, content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            // Reads the same slots as case 0, but arg2 and arg3 are cast to the row types s_2 and
            // HorizontalArrangement.
            case 1:
                LazyListState listState2 = (LazyListState) this.arg1;
                o3_2 padding2 = (o3_2) this.arg;
                androidx.compose.foundation.layout.s_2 spacing2 = (androidx.compose.foundation.layout.s_2) this.arg2;
                HorizontalArrangement arrangement2 = (HorizontalArrangement) this.arg3;
                ItemContent itemContent2 = (ItemContent) this.arg4;
                w2_2 flingBehavior2 = (w2_2) this.arg5;
                Function1 content2 = (Function1) this.arg6;
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LazyColumnKt.LazyRow(this.modifier, listState2, padding2, this.flag1, spacing2, arrangement2, itemContent2, this.flag2, flingBehavior2, content2, composer2, updateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
            case 2:
                // Slot mapping for kind 2: the list is in arg, the two Function1 actions in arg6
                // and arg2, the two Function0 actions in arg3 and arg4, the list state in arg1 and
                // the content in arg5.
                List list = (List) this.arg;
                Function1 firstAction = (Function1) this.arg6;
                Function1 secondAction = (Function1) this.arg2;
                Function0 thirdAction = (Function0) this.arg3;
                Function0 fourthAction = (Function0) this.arg4;
                LazyListState listState3 = (LazyListState) this.arg1;
                Function2 videoAdContent = (Function2) this.arg5;
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ForYouDownloadsEditionsContentKt.ForYouDownloadsEditionsContent(list, this.flag1, this.flag2, firstAction, secondAction, thirdAction, fourthAction, this.modifier, listState3, videoAdContent, composer3, updateChangedFlags5, this.defaults);
                return Unit.INSTANCE;
            case 3:
                // For kind 3 the title sits in arg1 and the PlayerBaseState in arg. flag1 and
                // flag2 are passed in the third and fifth argument positions.
                String title = (String) this.arg1;
                PlayerBaseState state = (PlayerBaseState) this.arg;
                PlayerMediaControlState mediaControlState = (PlayerMediaControlState) this.arg2;
                PlaybackSpeed playbackSpeed = (PlaybackSpeed) this.arg3;
                PlaybackProgress playbackProgress = (PlaybackProgress) this.arg4;
                Function0 onShowPlaybackRateDialog = (Function0) this.arg5;
                Function1 onPlayPauseClick = (Function1) this.arg6;
                Composer composer4 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerFullscreenOverlayControlsKt.PlayerFullscreenOverlayControls(title, state, this.flag1, mediaControlState, this.flag2, playbackSpeed, playbackProgress, onShowPlaybackRateDialog, onPlayPauseClick, this.modifier, composer4, updateChangedFlags7, this.defaults);
                return Unit.INSTANCE;
            // Reached by kind 4 and by any unexpected kind. With the wrong constructor, these
            // casts fail at recomposition.
            default:
                EpisodeToolbarState state2 = (EpisodeToolbarState) this.arg1;
                Function0 onPlay = (Function0) this.arg;
                Function0 onPause = (Function0) this.arg2;
                Function0 onShare = (Function0) this.arg3;
                // arg4 holds the ButtonSize from the kind 4 constructor. It is passed in the
                // position after modifier, ahead of toolbarVariant.
                ButtonSize variant = (ButtonSize) this.arg4;
                ToolbarVariant toolbarVariant = (ToolbarVariant) this.arg5;
                String episodeId = (String) this.arg6;
                Composer composer5 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodeToolbarKt.EpisodeToolbar(state2, onPlay, onPause, onShare, this.modifier, variant, toolbarVariant, this.flag1, this.flag2, episodeId, composer5, updateChangedFlags9, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 3 and places each argument in the slot that case 3 reads.
     */
    public ComposableLambdaWrapper(String title, PlayerBaseState state, boolean flag1, PlayerMediaControlState mediaControlState, boolean flag2, PlaybackSpeed playbackSpeed, PlaybackProgress playbackProgress, Function0 onShowPlaybackRateDialog, Function1 onPlayPauseClick, Modifier modifier, int changed, int defaults) {
    this.kind = 3;
    this.arg1 = title;
    this.arg = state;
    this.flag1 = flag1;
    this.arg2 = mediaControlState;
    this.flag2 = flag2;
    this.arg3 = playbackSpeed;
    this.arg4 = playbackProgress;
    this.arg5 = onShowPlaybackRateDialog;
    this.arg6 = onPlayPauseClick;
    this.modifier = modifier;
    this.changed = changed;
    this.defaults = defaults;
    }

    /**
     * Fixes kind to 4. buttonSize goes into arg4, toolbarVariant into arg5 and episodeId into
     * arg6, matching the default branch.
     */
    public ComposableLambdaWrapper(EpisodeToolbarState state, Function0 onPlay, Function0 onPause, Function0 onShare, Modifier modifier, ButtonSize buttonSize, ToolbarVariant toolbarVariant, boolean flag1, boolean flag2, String episodeId, int changed, int defaults) {
    this.kind = 4;
    this.arg1 = state;
    this.arg = onPlay;
    this.arg2 = onPause;
    this.arg3 = onShare;
    this.modifier = modifier;
    this.arg4 = buttonSize;
    this.arg5 = toolbarVariant;
    this.flag1 = flag1;
    this.flag2 = flag2;
    this.arg6 = episodeId;
    this.changed = changed;
    this.defaults = defaults;
    }
}
