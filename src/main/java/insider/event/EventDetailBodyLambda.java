/*
 * Captures every argument of an EventDetailBody call so that Compose can call it again on
 * recomposition. The constructor stores twenty-two values, including two changed-flag words and
 * one defaults word. invoke copies each field into a local, recomputes both changed words, and
 * calls EventDetailBodyKt.EventDetailBody_0I0ynfY with the Composer taken from its first argument.
 * The second invoke argument is ignored, and the call always returns Unit. Many neighbouring
 * parameters share a type, so a swapped field in the forwarded call would still compile; only the
 * order keeps them apart.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.insider.ui.EventUiModel;
import androidx.compose.ui.Modifier;
import app.qna.QnaState;

public final class EventDetailBodyLambda implements Function2 {
    public final EventUiModel source;
    public final List items;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final boolean showBack;
    public final boolean showShare;
    public final boolean showFavorite;
    public final QnaState detail;
    public final String title;
    public final Function1 onSelect;
    public final Function1 onPageChange;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function2 content;
    public final Function2 overlay;
    public final Function1 onScroll;
    public final Function0 onClose;
    public final Modifier theme;
    /**
     * changedFlags and changedFlags1 are two words of per-parameter change bits. The target has
     * more parameters than one int can describe, so its bits are split across two words.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    public final int mode;

    /**
     * mode comes first here. The parameter changedFlags2 is stored in the field changedFlags1.
     * Values arrive in the same order in which invoke later forwards them.
     */
    public EventDetailBodyLambda(final int mode, final EventUiModel source, final List items, final boolean isLoading, final boolean isRefreshing, final boolean showBack, final boolean showShare, final boolean showFavorite, final QnaState detail, final String title, final Function1 onSelect, final Function1 onPageChange, final Function0 onBack, final Function0 onRetry, final Function2 content, final Function2 overlay, final Function1 onScroll, final Function0 onClose, final Modifier theme, final int changedFlags, final int changedFlags2, final int defaultFlags) {
        this.mode = mode;
        this.source = source;
        this.items = items;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.showBack = showBack;
        this.showShare = showShare;
        this.showFavorite = showFavorite;
        this.detail = detail;
        this.title = title;
        this.onSelect = onSelect;
        this.onPageChange = onPageChange;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.content = content;
        this.overlay = overlay;
        this.onScroll = onScroll;
        this.onClose = onClose;
        this.theme = theme;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the first changed word gets the 0x1 force bit, because Compose keeps that bit in
        // the first word. The second word passes through updateChangedFlags without it.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // Copying the fields into locals does not change behaviour. Each value is read once and
        // handed to the call below in the target's parameter order.
        final int mode = this.mode;
        final EventUiModel source = this.source;
        final List items = this.items;
        final boolean isLoading = this.isLoading;
        final boolean isRefreshing = this.isRefreshing;
        final boolean showBack = this.showBack;
        final boolean showShare = this.showShare;
        final boolean showFavorite = this.showFavorite;
        final QnaState detail = this.detail;
        final String title = this.title;
        final Function1 onSelect = this.onSelect;
        final Function1 onPageChange = this.onPageChange;
        final Function0 onBack = this.onBack;
        final Function0 onRetry = this.onRetry;
        final Function2 content = this.content;
        final Function2 overlay = this.overlay;
        final Function1 onScroll = this.onScroll;
        final Function0 onClose = this.onClose;
        final Modifier theme = this.theme;
        final int defaultFlags = this.defaultFlags;
        // The Composer comes from a cast of the first invoke argument, so any other value fails
        // here with a ClassCastException.
        EventDetailBodyKt.EventDetailBody_0I0ynfY(mode, source, items, isLoading, isRefreshing, showBack, showShare, showFavorite, detail, title, onSelect, onPageChange, onBack, onRetry, content, overlay, onScroll, onClose, theme, (Composer) o, updateChangedFlags, updateChangedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
