/*
 * Captures the arguments of featuredInsiderEventCard and replays them with the Composer given to
 * invoke, returning whatever that call returns. Unlike the container lambda in this package, it
 * passes its stored ints through unchanged instead of refreshing them with updateChangedFlags.
 */
package app.video;

import androidx.compose.runtime.Composer;

import app.event.EventCardState;
import app.insider.ui.EventUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VerticalVideoPlayerLambda implements Function2 {
    public final float spacing;
    public final EventUiModel uiState;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final Function2 itemContent;
    public final Function1 onPageChange;
    public final rm.t modifier;
    public final float topPadding;
    public final float bottomPadding;
    public final boolean showDivider;
    public final EventCardState style;
    /**
     * These three ints are saved at capture time and never changed; invoke sends them in this
     * order.
     */
    public final int selectedIndex;
    public final int count;
    public final int flags;

    public VerticalVideoPlayerLambda(float spacing, EventUiModel uiState, boolean enabled, Function0 onClick, Function1 onSelect, Function2 itemContent, Function1 onPageChange, rm.t modifier, float topPadding, float bottomPadding, boolean showDivider, EventCardState style, int selectedIndex, int count, int flags) {
        this.spacing = spacing;
        this.uiState = uiState;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.itemContent = itemContent;
        this.onPageChange = onPageChange;
        this.modifier = modifier;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.showDivider = showDivider;
        this.style = style;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Arguments are positional, and the three stored ints follow the composer, so any change
        // to the callee's parameter order must be mirrored here.
        return FeaturedInsiderEventContainerKt.featuredInsiderEventCard(
                this.spacing,
                this.uiState,
                this.enabled,
                this.onClick,
                this.onSelect,
                this.itemContent,
                this.onPageChange,
                this.modifier,
                this.topPadding,
                this.bottomPadding,
                this.showDivider,
                this.style,
                composer,
                this.selectedIndex,
                this.count,
                this.flags
        );
    }
}
