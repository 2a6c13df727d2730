/*
 * Holds the arguments of one composable call so the call can be repeated with a new Composer. Each
 * constructor stores its composable's parameters in shared generic slots and fixes the variant;
 * invoke casts the slots back and calls the matching composable. Variants 0 and 1 call LazyColumn
 * and LazyRow, 2 an outlined icon toggle button, 3 the unified compact screen, 4 the player
 * progress panel and 5 the featured event section. The stored changed mask and defaults are passed
 * through unchanged apart from the low bit.
 */
package app.feed.ui;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lambdas2.IconButtonHost;
import app.lambdas2.ToggleIconState;
import mq0.UnifiedBrasaLixKt;
import app.collections2.EpisodeList;
import app.event.EventCardState;
import app.insider.ui.EventUiModel;
import insider.event.FeaturedEventSectionKt;
import interaction.InteractionSource;
import compose.button.MediaType2;
import modifier.Arrangement;
import modifier.HorizontalArrangement;
import androidx.compose.ui.Modifier;
import app.playback4.PlaybackProgress;
import app.player.ui.PlayerBaseState;
import app.player.ui.PlayerQueueCallbacks;
import app.player.ui.PlayerTrackState;
import app.player.queue.PlayerProgressPanelKt2;
import app.sync2.ItemContent;
import shape.ComposeShape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback shared by several composables; variant selects which one is invoked again.
public final class ScreenContentLambda implements Function2 {
    public final int variant;
    /**
     * first through fourth, content and callback hold different types per variant. The constructor
     * that filled them decides which casts in invoke succeed, so the slot order must match between
     * each constructor and its branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Modifier modifier;
    public final boolean secondFlag;
    public final Object content;
    public final Function callback;
    /**
     * changed is the Compose change mask captured from the original call; defaults is the bitmask
     * of parameters that took default values.
     */
    public final int changed;
    public final int defaults;

    /**
     * Player screen call, variant 3: the slots carry base state, track state, progress and queue
     * callbacks; content is a Function2 and callback a Function0.
     */
    public ScreenContentLambda(PlayerBaseState baseState, PlayerTrackState trackState, PlaybackProgress progress, PlayerQueueCallbacks queueCallbacks, boolean flag, Modifier modifier, boolean secondFlag, Function2 content, Function0 callback, int changed, int defaults) {
        this.variant = 3;
        this.first = baseState;
        this.second = trackState;
        this.third = progress;
        this.fourth = queueCallbacks;
        this.flag = flag;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.content = content;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Event section call, variant 5: onClick goes to second, the item-content lambda to third, the
     * item click handler to fourth and the card state to content. The default branch casts them
     * back in that same order.
     */
    public ScreenContentLambda(EventUiModel event, Function0 onClick, Function1 callback, Function2 itemContent, Function1 onItemClick, Modifier modifier, boolean flag, boolean secondFlag, EventCardState cardState, int changed, int defaults) {
        this.variant = 5;
        this.first = event;
        this.second = onClick;
        this.callback = callback;
        this.third = itemContent;
        this.fourth = onItemClick;
        this.modifier = modifier;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.content = cardState;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Lazy list call; the caller supplies the variant, and invoke reads 0 as LazyColumn and 1 as
     * LazyRow. invoke casts the third and fourth slots by position, not by parameter name: the
     * fourth becomes Arrangement in variant 0 and HorizontalArrangement in variant 1.
     */
    public ScreenContentLambda(Modifier modifier, LazyListState state, o3_2 contentPadding, boolean flag, Object arrangement, Object alignment, ItemContent itemContent, boolean secondFlag, Function1 callback, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.first = state;
        this.second = contentPadding;
        this.flag = flag;
        this.third = arrangement;
        this.fourth = alignment;
        this.content = itemContent;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Outlined icon toggle button call, variant 2: shape, toggle state, border and interaction
     * source fill first to fourth, and content holds the Function2 content.
     */
    public ScreenContentLambda(boolean flag, Function1 callback, Modifier modifier, boolean secondFlag, ComposeShape shape, ToggleIconState toggleState, androidx.compose.foundation.b0_2 border, InteractionSource interactionSource, Function2 content, int changed, int defaults) {
        this.variant = 2;
        this.flag = flag;
        this.callback = callback;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.first = shape;
        this.second = toggleState;
        this.third = border;
        this.fourth = interactionSource;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Progress panel call, variant 4: the String text is kept in content and the item-content
     * lambda in fourth.
     */
    public ScreenContentLambda(boolean flag, PlaybackProgress progress, Function1 callback, Modifier modifier, MediaType2 mediaType, boolean secondFlag, EpisodeList episodes, Function2 itemContent, String text, int changed, int defaults) {
        this.variant = 4;
        this.flag = flag;
        this.first = progress;
        this.callback = callback;
        this.modifier = modifier;
        this.second = mediaType;
        this.secondFlag = secondFlag;
        this.third = episodes;
        this.fourth = itemContent;
        this.content = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // Each branch only unboxes changedFlags and never uses it. A non-Integer second argument
        // throws ClassCastException before the composable runs.
        switch (this.variant) {
            case 0:
                ((Integer) changedFlags).intValue();
                // OR-ing 1 sets the lowest bit of the captured mask, so a stored 6 becomes 7.
                // updateChangedFlags then converts that value for the repeated call.
                LazyDsl.LazyColumn(this.modifier, (LazyListState) this.first, (o3_2) this.second, this.flag, (androidx.compose.foundation.layout.w) this.third, (Arrangement) this.fourth, (ItemContent) this.content, this.secondFlag, (Function1) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedFlags).intValue();
                LazyDsl.LazyRow(this.modifier, (LazyListState) this.first, (o3_2) this.second, this.flag, (androidx.compose.foundation.layout.s_2) this.third, (HorizontalArrangement) this.fourth, (ItemContent) this.content, this.secondFlag, (Function1) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedFlags).intValue();
                IconButtonHost.OutlinedIconToggleButton(this.flag, (Function1) this.callback, this.modifier, this.secondFlag, (ComposeShape) this.first, (ToggleIconState) this.second, (androidx.compose.foundation.b0_2) this.third, (InteractionSource) this.fourth, (Function2) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedFlags).intValue();
                UnifiedBrasaLixKt.UnifiedCompactScreen((PlayerBaseState) this.first, (PlayerTrackState) this.second, (PlaybackProgress) this.third, (PlayerQueueCallbacks) this.fourth, this.flag, this.modifier, this.secondFlag, (Function2) this.content, (Function0) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedFlags).intValue();
                PlayerProgressPanelKt2.PlayerProgressPanel(this.flag, (PlaybackProgress) this.first, (Function1) this.callback, this.modifier, (MediaType2) this.second, this.secondFlag, (EpisodeList) this.third, (Function2) this.fourth, (String) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Variant 5 and any value not matched above land here, and the slots are cast to the
            // event section's parameter types.
            default:
                ((Integer) changedFlags).intValue();
                FeaturedEventSectionKt.FeaturedEventSection((EventUiModel) this.first, (Function0) this.second, (Function1) this.callback, (Function2) this.third, (Function1) this.fourth, this.modifier, this.flag, this.secondFlag, (EventCardState) this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
