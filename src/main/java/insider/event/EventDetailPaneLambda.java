/*
 * Bundles thirty-five values for EventDetailScreenKt.EventDetailBoxContent and implements
 * Function3 so it can be passed where a three-argument content block is expected. Unlike most
 * classes here, it does not adjust any changed flags. invoke casts its three arguments to the
 * types EventDetailBoxContent takes, hands them over together with every stored field, and returns
 * whatever that call returns. Several fields are MutableState or State holders. The content
 * therefore reads and writes the same state objects the caller holds, because only references are
 * stored.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import density.DisplayDensity;
import dimens.EventDetailDimens;
import app.insider.ui.EventUiModel;
import app.player2.PlayerUiState;
import app.qna.QnaState;

public final class EventDetailPaneLambda implements Function3 {
    public final boolean isVisible;
    public final boolean showHeader;
    public final int columns;
    public final boolean isCompact;
    public final boolean isWide;
    public final boolean hasMenu;
    public final PlayerUiState viewState;
    public final boolean isSelected;
    /**
     * expandedState is a MutableState held by reference, so writes made by the box content are
     * seen by every other holder of the same object.
     */
    public final MutableState expandedState;
    public final DisplayDensity tracker;
    public final EventUiModel source;
    public final boolean isEnabled;
    public final boolean isAnimated;
    public final Function2 onPlay;
    public final Function1 onSeek;
    public final Function2 onVolume;
    public final Function1 onTrackChange;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function1 onPageChange;
    public final boolean hasMore;
    public final List items;
    public final QnaState detail;
    public final String label;
    public final Function1 onSelect;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function2 content;
    /**
     * These five MutableState holders, together with the read-only progress State, are kept as the
     * caller's own objects. The box content observes and updates the caller's state directly.
     * progress can only be read through its State type.
     */
    public final MutableState sheetOpen;
    public final MutableState menuOpen;
    public final MutableState loading;
    public final MutableState error;
    public final State progress;
    public final MutableState selection;
    public final MutableState focus;

    /**
     * The constructor only assigns fields in declaration order. It does not check any argument for
     * null.
     */
    public EventDetailPaneLambda(final boolean isVisible, final boolean showHeader, final int columns, final boolean isCompact, final boolean isWide, final boolean hasMenu, final PlayerUiState viewState, final boolean isSelected, final MutableState expandedState, final DisplayDensity tracker, final EventUiModel source, final boolean isEnabled, final boolean isAnimated, final Function2 onPlay, final Function1 onSeek, final Function2 onVolume, final Function1 onTrackChange, final Function0 onOpen, final Function0 onClose, final Function1 onPageChange, final boolean hasMore, final List items, final QnaState detail, final String label, final Function1 onSelect, final Function0 onRetry, final Function0 onDismiss, final Function2 content, final MutableState sheetOpen, final MutableState menuOpen, final MutableState loading, final MutableState error, final State progress, final MutableState selection, final MutableState focus) {
        final float size = EventDetailDimens.size;
        this.isVisible = isVisible;
        this.showHeader = showHeader;
        this.columns = columns;
        this.isCompact = isCompact;
        this.isWide = isWide;
        this.hasMenu = hasMenu;
        this.viewState = viewState;
        this.isSelected = isSelected;
        this.expandedState = expandedState;
        this.tracker = tracker;
        this.source = source;
        this.isEnabled = isEnabled;
        this.isAnimated = isAnimated;
        this.onPlay = onPlay;
        this.onSeek = onSeek;
        this.onVolume = onVolume;
        this.onTrackChange = onTrackChange;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onPageChange = onPageChange;
        this.hasMore = hasMore;
        this.items = items;
        this.detail = detail;
        this.label = label;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.content = content;
        this.sheetOpen = sheetOpen;
        this.menuOpen = menuOpen;
        this.loading = loading;
        this.error = error;
        this.progress = progress;
        this.selection = selection;
        this.focus = focus;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final float size = EventDetailDimens.size;
        // Arguments must follow EventDetailBoxContent's parameter order. The third argument is
        // cast to Integer and passed on as given, with no force bit added and no
        // updateChangedFlags call. A caller passing another type fails at that cast.
        return EventDetailScreenKt.EventDetailBoxContent(this.isVisible, this.showHeader, this.columns, this.isCompact, this.isWide, this.hasMenu, this.viewState, this.isSelected, this.expandedState, this.tracker, this.source, this.isEnabled, this.isAnimated, this.onPlay, this.onSeek, this.onVolume, this.onTrackChange, this.onOpen, this.onClose, this.onPageChange, this.hasMore, this.items, this.detail, this.label, this.onSelect, this.onRetry, this.onDismiss, this.content, this.sheetOpen, this.menuOpen, this.loading, this.error, this.progress, this.selection, this.focus, (androidx.compose.foundation.layout.p0) o, (Composer) o2, (Integer) o3);
    }
}
