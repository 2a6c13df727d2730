/*
 * Captures every argument of a CymeDexScreen call plus four flag words, so that invoking it with a
 * Composer replays the same call. The constructor takes its arguments in call order but stores
 * them in fields declared in a different order, and invoke reads them back in call order. A new
 * parameter must therefore be added to the constructor, a field and the invoke call at matching
 * positions. The second invoke argument is ignored and Unit.a is returned.
 */
package app.insider2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import articletopics.ArticleTopicEvents;
import app.event.EventCardState;
import androidx.compose.foundation.lazy.LazyListState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.ui.Modifier;
import app.snackbar.SnackBarState;

/**
 * Restartable wrapper that calls CymeDexScreen again with every captured argument.
 */
public final class CymeDexScreenLambda implements Function2 {

    public final Function3 topBar;
    public final Function3 bottomBar;
    public final SnackBarState headerContent;
    public final List items;
    public final Function0 onClose;
    public final Function1 onItemClick;
    public final Function2 sheet;
    public final Modifier modifier;
    public final LazyListState navigator;
    /**
     * flags1 to flags4 hold the caller's mask words and are read nowhere except the replay in
     * invoke.
     */
    public final int flags1;
    public final int flags2;
    public final int flags3;
    public final int flags4;
    public final String title;
    public final ArticleTopicEvents overlay;
    public final boolean visible;
    public final Function1 onRefresh;
    public final Function1 onNavigate;
    public final Function1 onSelect;
    public final SnackBarState footerContent;
    public final boolean enabled;
    public final Function1 onBack;
    public final Function2 content;
    public final boolean dismissible;
    public final Function4 snackbar;
    public final EventCardState config;
    public final ScreenParams scaffoldState;
    public final Function2 onDismiss;

    /**
     * Several parameter names differ from the fields they fill: scaffoldParam goes to
     * scaffoldState, emojiList to items, listState to navigator and articleTopicEvents to overlay.
     */
    public CymeDexScreenLambda(ScreenParams scaffoldParam, List emojiList, LazyListState listState, boolean enabled, String title, Function3 topBar, Function2 content, Function3 bottomBar, Function1 onBack, Function0 onClose, Function1 onRefresh, Function1 onNavigate, Function4 snackbar, Function1 onItemClick, ArticleTopicEvents articleTopicEvents, Modifier modifier, SnackBarState headerContent, SnackBarState footerContent, Function2 sheet, boolean visible, Function2 onDismiss, Function1 onSelect, EventCardState config, boolean dismissible, int flags1, int flags2, int flags3, int flags4) {
        this.scaffoldState = scaffoldParam;
        this.items = emojiList;
        this.navigator = listState;
        this.enabled = enabled;
        this.title = title;
        this.topBar = topBar;
        this.content = content;
        this.bottomBar = bottomBar;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
        this.onNavigate = onNavigate;
        this.snackbar = snackbar;
        this.onItemClick = onItemClick;
        this.overlay = articleTopicEvents;
        this.modifier = modifier;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.sheet = sheet;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.config = config;
        this.dismissible = dismissible;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
        this.flags4 = flags4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // flags1 | 1 sets bit 0 of the first word, for example a captured 6 is replayed as
        // updateChangedFlags(7). flags1 to flags3 go through updateChangedFlags, while flags4 is
        // passed exactly as captured.
        CymeDexScreenKt.CymeDexScreen(this.scaffoldState, this.items, this.navigator, this.enabled, this.title, this.topBar, this.content, this.bottomBar, this.onBack, this.onClose, this.onRefresh, this.onNavigate, this.snackbar, this.onItemClick, this.overlay, this.modifier, this.headerContent, this.footerContent, this.sheet, this.visible, this.onDismiss, this.onSelect, this.config, this.dismissible, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags2), RecomposeScopeImplKt.updateChangedFlags(this.flags3), this.flags4);
        return Unit.a;
    }
}
