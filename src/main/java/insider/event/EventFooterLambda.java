/*
 * Stores twenty-two values and four flag words needed to call
 * EventDetailScreenKt.EventDetailContentWrapper, and exposes them as a two-argument function.
 * invoke casts its first argument to Composer, ignores the second, and passes every field to the
 * wrapper in constructor order. It returns that call's result rather than Unit. No flag is
 * adjusted here, so all four flag values reach the wrapper exactly as the constructor received
 * them.
 */
package insider.event;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.insider.ui.EventUiModel;
import androidx.compose.ui.Modifier;
import app.player2.PlayerViewModel;
import app.qna.QnaState;

public final class EventFooterLambda implements Function2 {
    public final PlayerViewModel detail;
    public final List items;
    public final EventUiModel source;
    public final boolean isExpanded;
    public final boolean isCompact;
    public final String title;
    public final boolean showShare;
    public final boolean showSave;
    public final Function0 onShare;
    public final Function1 onSave;
    public final Function1 onOpen;
    public final QnaState metadata;
    public final Function0 onBack;
    public final Function0 onMore;
    public final Function1 onSelect;
    public final Function0 onRetry;
    public final Function2 content;
    public final Function1 onPageChange;
    public final boolean isEnabled;
    public final Function2 footer;
    public final Modifier theme;
    public final Function2 slot;
    /**
     * These four ints are copied straight into the wrapper's last four parameters. Unlike most
     * classes in this package, no force bit is set and updateChangedFlags is not applied.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;
    public final int lastFlags;

    /**
     * The third flag parameter is named changedFlags2 but is stored in extraFlags. It sits between
     * defaultFlags and lastFlags, and the wrapper receives it in that same slot.
     */
    public EventFooterLambda(final PlayerViewModel detail, final List items, final EventUiModel source, final boolean isExpanded, final boolean isCompact, final String title, final boolean showShare, final boolean showSave, final Function0 onShare, final Function1 onSave, final Function1 onOpen, final QnaState metadata, final Function0 onBack, final Function0 onMore, final Function1 onSelect, final Function0 onRetry, final Function2 content, final Function1 onPageChange, final boolean isEnabled, final Function2 footer, final Modifier theme, final Function2 slot, final int changedFlags, final int defaultFlags, final int changedFlags2, final int lastFlags) {
        this.detail = detail;
        this.items = items;
        this.source = source;
        this.isExpanded = isExpanded;
        this.isCompact = isCompact;
        this.title = title;
        this.showShare = showShare;
        this.showSave = showSave;
        this.onShare = onShare;
        this.onSave = onSave;
        this.onOpen = onOpen;
        this.metadata = metadata;
        this.onBack = onBack;
        this.onMore = onMore;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.content = content;
        this.onPageChange = onPageChange;
        this.isEnabled = isEnabled;
        this.footer = footer;
        this.theme = theme;
        this.slot = slot;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = changedFlags2;
        this.lastFlags = lastFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Argument order mirrors the constructor. Adding a parameter means editing the field list,
        // the constructor and this call together.
        return EventDetailScreenKt.EventDetailContentWrapper(this.detail, this.items, this.source, this.isExpanded, this.isCompact, this.title, this.showShare, this.showSave, this.onShare, this.onSave, this.onOpen, this.metadata, this.onBack, this.onMore, this.onSelect, this.onRetry, this.content, this.onPageChange, this.isEnabled, this.footer, this.theme, this.slot, (Composer) o, this.changedFlags, this.defaultFlags, this.extraFlags, this.lastFlags);
    }
}
