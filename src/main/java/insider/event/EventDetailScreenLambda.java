/*
 * Records all arguments of an EventDetailScreen call so that Compose can run the call again when
 * the screen's recompose scope restarts. The constructor stores thirty-nine values: the mode, view
 * model, item list, content renderer, header state, display switches, callbacks and composable
 * slots, the modifier, two SnackBarState values, four changed-flag words, a defaults word and a
 * last flags word. invoke rebuilds the four changed words, reads each field into a local, calls
 * EventDetailScreenKt.EventDetailScreen_24htTyg with the Composer from its first argument, and
 * then returns Unit. Any edit must keep the field, constructor and call order aligned.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import app.player2.PlayerViewModel;
import app.qna.QnaState;
import app.snackbar.SnackBarState;

public final class EventDetailScreenLambda implements Function2 {
    public final PlayerViewModel detail;
    public final List items;
    public final EventContentRenderer pane;
    public final QnaState header;
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final String title;
    public final boolean showBack;
    public final boolean showShare;
    public final boolean showFavorite;
    public final boolean showMenu;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onFavorite;
    public final Function0 onRetry;
    public final Function1 onItemClick;
    public final Function1 onPageChange;
    public final Function1 onScroll;
    public final Function1 onMore;
    public final Function0 onClose;
    public final Function0 onRefresh;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function1 overlay;
    public final boolean expanded;
    public final PreviewLambdas scope;
    public final Function2 sheet;
    public final Modifier theme;
    /**
     * colors and typography share the type SnackBarState, so swapping them in the constructor or
     * in the call would still compile. Only their position keeps them apart.
     */
    public final SnackBarState colors;
    public final SnackBarState typography;
    public final Function2 bottomBar;
    /**
     * Four words of changed bits cover the target's parameters. Compose packs bits for a limited
     * number of parameters into each int, so a call with this many arguments needs several words.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * Unlike the four changed words, defaultFlags and lastFlags are forwarded by invoke exactly as
     * stored.
     */
    public final int defaultFlags;
    public final int lastFlags;
    public final int mode;

    /**
     * Constructor parameters changedFlags2 to changedFlags4 are stored in fields changedFlags1 to
     * changedFlags3, so the numbering shifts by one. The values still keep their order, and
     * changedFlags itself maps to the field of the same name.
     */
    public EventDetailScreenLambda(final int mode, final PlayerViewModel detail, final List items, final EventContentRenderer pane, final QnaState header, final boolean isLoading, final boolean isRefreshing, final String title, final boolean showBack, final boolean showShare, final boolean showFavorite, final boolean showMenu, final Function0 onBack, final Function0 onShare, final Function0 onFavorite, final Function0 onRetry, final Function1 onItemClick, final Function1 onPageChange, final Function1 onScroll, final Function1 onMore, final Function0 onClose, final Function0 onRefresh, final Function0 onDismiss, final Function1 onSelect, final Function2 content, final Function1 overlay, final boolean expanded, final PreviewLambdas scope, final Function2 sheet, final Modifier theme, final SnackBarState colors, final SnackBarState typography, final Function2 bottomBar, final int changedFlags, final int changedFlags2, final int changedFlags3, final int changedFlags4, final int defaultFlags, final int lastFlags) {
        this.mode = mode;
        this.detail = detail;
        this.items = items;
        this.pane = pane;
        this.header = header;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.title = title;
        this.showBack = showBack;
        this.showShare = showShare;
        this.showFavorite = showFavorite;
        this.showMenu = showMenu;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onPageChange = onPageChange;
        this.onScroll = onScroll;
        this.onMore = onMore;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.content = content;
        this.overlay = overlay;
        this.expanded = expanded;
        this.scope = scope;
        this.sheet = sheet;
        this.theme = theme;
        this.colors = colors;
        this.typography = typography;
        this.bottomBar = bottomBar;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags2;
        this.changedFlags2 = changedFlags3;
        this.changedFlags3 = changedFlags4;
        this.defaultFlags = defaultFlags;
        this.lastFlags = lastFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the first word gets bit 0x1, which marks the repeated call as forced so the screen
        // body runs instead of skipping. The other three words pass through updateChangedFlags
        // without it.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // These locals are plain copies taken once per invoke. The call below receives them in the
        // target's parameter order.
        final int mode = this.mode;
        final PlayerViewModel detail = this.detail;
        final List items = this.items;
        final EventContentRenderer pane = this.pane;
        final QnaState header = this.header;
        final boolean isLoading = this.isLoading;
        final boolean isRefreshing = this.isRefreshing;
        final String title = this.title;
        final boolean showBack = this.showBack;
        final boolean showShare = this.showShare;
        final boolean showFavorite = this.showFavorite;
        final boolean showMenu = this.showMenu;
        final Function0 onBack = this.onBack;
        final Function0 onShare = this.onShare;
        final Function0 onFavorite = this.onFavorite;
        final Function0 onRetry = this.onRetry;
        final Function1 onItemClick = this.onItemClick;
        final Function1 onPageChange = this.onPageChange;
        final Function1 onScroll = this.onScroll;
        final Function1 onMore = this.onMore;
        final Function0 onClose = this.onClose;
        final Function0 onRefresh = this.onRefresh;
        final Function0 onDismiss = this.onDismiss;
        final Function1 onSelect = this.onSelect;
        final Function2 content = this.content;
        final Function1 overlay = this.overlay;
        final boolean expanded = this.expanded;
        final PreviewLambdas scope = this.scope;
        final Function2 sheet = this.sheet;
        final Modifier theme = this.theme;
        final SnackBarState colors = this.colors;
        final SnackBarState typography = this.typography;
        final Function2 bottomBar = this.bottomBar;
        final int defaultFlags = this.defaultFlags;
        final int lastFlags = this.lastFlags;
        // The Composer must be the first invoke argument. The second argument is never read,
        // because the stored and updated flags are used instead.
        EventDetailScreenKt.EventDetailScreen_24htTyg(mode, detail, items, pane, header, isLoading, isRefreshing, title, showBack, showShare, showFavorite, showMenu, onBack, onShare, onFavorite, onRetry, onItemClick, onPageChange, onScroll, onMore, onClose, onRefresh, onDismiss, onSelect, content, overlay, expanded, scope, sheet, theme, colors, typography, bottomBar, (Composer) o, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4, defaultFlags, lastFlags);
        return Unit.INSTANCE;
    }
}
