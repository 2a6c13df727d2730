/*
 * Captures the arguments of one WeeklyScreen call and replays it when invoked with a composer and
 * a changed value. invoke unboxes and discards the changed value, refreshes the three captured
 * changed words through updateChangedFlags with bit 0 of the first forced on, calls WeeklyScreen
 * with the captured values, the composer, the refreshed words and the unchanged default word, and
 * returns Unit.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.weekly.WeeklyUiState;

import app.windowsize.WindowSizeClass;

import topics.ArticleTopicEvents;

import ui.pullrefresh.PullRefreshState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class WeeklyScreenHost implements Function2 {
    public final WindowSizeClass edition;
    public final WeeklyUiState section;
    public final String title;
    public final int width;
    public final int height;
    public final Function0 onBack;
    public final Function1 onCoverClick;
    public final Function1 onCoverLongClick;
    public final Function0 onDownload;
    public final Function0 onShare;
    public final Function1 onDelete;
    public final Function2 onSectionClick;
    public final Function1 content;
    public final Function0 onItemClick;
    public final Function0 onRefresh;
    public final ArticleTopicEvents actions;
    public final PullRefreshState navigation;
    /**
     * Plain boolean captured once; a new host must be built for WeeklyScreen to see a different
     * value through this path.
     */
    public final boolean isLoading;
    public final Function0 onRetry;
    public final Function1 onSearch;
    public final Modifier coverModel;
    public final Function0 onDismiss;
    public final Function0 onOpen;
    public final Function0 onSettings;
    /**
     * Changed-bit words from the original call, never modified; invoke works on refreshed local
     * copies.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Default word passed through untouched to WeeklyScreen.
     */
    public final int defaultFlags;

    /**
     * Takes twenty-four captured values followed by four flag words, in the order invoke hands
     * them to WeeklyScreen.
     */
    public WeeklyScreenHost(WindowSizeClass edition, WeeklyUiState section, String title, int width, int height,
            Function0 onBack, Function1 onCoverClick, Function1 onCoverLongClick, Function0 onDownload,
            Function0 onShare, Function1 onDelete, Function2 onSectionClick, Function1 content, Function0 onItemClick,
            Function0 onRefresh, ArticleTopicEvents actions, PullRefreshState navigation, boolean isLoading,
            Function0 onRetry, Function1 onSearch, Modifier coverModel, Function0 onDismiss, Function0 onOpen,
            Function0 onSettings, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
        this.edition = edition;
        this.section = section;
        this.title = title;
        this.width = width;
        this.height = height;
        this.onBack = onBack;
        this.onCoverClick = onCoverClick;
        this.onCoverLongClick = onCoverLongClick;
        this.onDownload = onDownload;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onSectionClick = onSectionClick;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onRefresh = onRefresh;
        this.actions = actions;
        this.navigation = navigation;
        this.isLoading = isLoading;
        this.onRetry = onRetry;
        this.onSearch = onSearch;
        this.coverModel = coverModel;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.onSettings = onSettings;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A wrong first argument throws ClassCastException, and the next line throws on a null or
        // non-Integer changed value.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forcing bit 0 marks the replayed call as forced; for example a captured first word of 4
        // becomes 5 before updateChangedFlags sees it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // Arguments follow constructor order, then the composer, then the three refreshed words
        // and defaultFlags; a mismatch in order would hand values to the wrong parameters of
        // WeeklyScreen.
        WeeklyScreenKt.WeeklyScreen(edition, section, title, width, height, onBack, onCoverClick, onCoverLongClick,
                onDownload, onShare, onDelete, onSectionClick, content, onItemClick, onRefresh, actions, navigation,
                isLoading, onRetry, onSearch, coverModel, onDismiss, onOpen, onSettings, composer, updateChangedFlags,
                updateChangedFlags1, updateChangedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
