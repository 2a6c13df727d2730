/*
 * Captures every argument of one weekly screen content call and replays it through
 * updateWeeklyScreenContent when invoked with a composer and a changed value, returning that
 * function's result. The captured values are forwarded in constructor order, with the composer
 * inserted after the last one and the three refreshed changed words and default word last.
 */
package app.content;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.weekly.WeeklyUiState;

import app.windowsize.WindowSizeClass;

import topics.ArticleTopicEvents;

import app.lambdas2.Actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * All fields are final, so one instance can be invoked on every recomposition with the same
 * captured inputs.
 */
public final class WeeklyScreenComposable implements Function2 {
    public final WindowSizeClass edition;
    public final WeeklyUiState section;
    public final String title;
    public final int width;
    public final int height;
    public final o3_2 padding;
    public final Function1 onCoverClick;
    public final Function1 onCoverLongClick;
    public final Function0 onDownload;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final Function1 onSectionClick;
    /**
     * Two-argument function forwarded to the content call untouched; this class never invokes it
     * itself.
     */
    public final Function2 content;
    public final Function1 onItemClick;
    public final ArticleTopicEvents actions;
    public final Function0 onBack;
    public final Actions config;
    public final Modifier coverModel;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    /**
     * Named state but typed as a no-argument function; it is forwarded like the other callbacks.
     */
    public final Function0 state;
    /**
     * Captured from the original call; each invoke refreshes copies of these and leaves the fields
     * themselves unchanged, so repeated invocations start from the same words.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Parameter order is the order invoke forwards in; adding or moving a parameter needs the same
     * change at the call to updateWeeklyScreenContent.
     */
    public WeeklyScreenComposable(WindowSizeClass edition, WeeklyUiState section, String title, int width, int height,
            o3_2 padding, Function1 onCoverClick, Function1 onCoverLongClick, Function0 onDownload,
            Function0 onShare, Function0 onDelete, Function1 onSectionClick, Function2 content, Function1 onItemClick,
            ArticleTopicEvents actions, Function0 onBack, Actions config, Modifier coverModel, Function0 onRetry,
            Function0 onDismiss, Function0 state, int changedFlags, int changedFlags1, int changedFlags2,
            int defaultFlags) {
        this.edition = edition;
        this.section = section;
        this.title = title;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.onCoverClick = onCoverClick;
        this.onCoverLongClick = onCoverLongClick;
        this.onDownload = onDownload;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onSectionClick = onSectionClick;
        this.content = content;
        this.onItemClick = onItemClick;
        this.actions = actions;
        this.onBack = onBack;
        this.config = config;
        this.coverModel = coverModel;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.state = state;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Fails with ClassCastException if the first argument is not a Composer; the unboxing
        // below throws on a null changed value.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed words are passed through updateChangedFlags, the first with the force bit set, and
        // the default word is forwarded as captured. The incoming changed value only has to unbox, and it
        // is otherwise ignored.
        return WeeklyScreenKt.updateWeeklyScreenContent(edition, section, title, width, height, padding, onCoverClick,
                onCoverLongClick, onDownload, onShare, onDelete, onSectionClick, content, onItemClick, actions, onBack,
                config, coverModel, onRetry, onDismiss, state, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(changedFlags1),
                RecomposeScopeImplKt.updateChangedFlags(changedFlags2),
                defaultFlags);
    }
}
