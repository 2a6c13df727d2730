/*
 * Captures the arguments of one text-info-action cover call and replays them through
 * invokeEditionCoverTextInfoAction whenever it is invoked with a composer and a changed value. The
 * changed value is only unboxed, and the three captured flag words are forwarded as they are,
 * after the composer.
 */
package app.content;

import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import app.weekly.CoverState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Every field is set once by the single constructor and read only by invoke.
 */
public final class CoverRowComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean isCompact;
    public final boolean isOffline;
    public final DownloadState2 status;
    public final float cornerRadius;
    public final boolean isEnabled;
    public final int position;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDownload;
    public final Modifier coverModel;
    public final boolean isLoading;
    public final boolean isFavourite;
    public final DownloadState2 previousStatus;
    public final Function0 onOpen;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final CoverState state;
    /**
     * Three changed-bit words captured from the original call; unlike the portrait wrapper there
     * is no default word.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Parameters arrive in the same order as the call they replay, which is also the order invoke
     * passes them on.
     */
    public CoverRowComposable(String title, String subtitle, boolean isCompact, boolean isOffline, DownloadState2 status,
            float cornerRadius, boolean isEnabled, int position, Function0 onClick, Function0 onLongClick,
            Function0 onDownload, Modifier coverModel, boolean isLoading, boolean isFavourite,
            DownloadState2 previousStatus, Function0 onOpen, Function0 onRetry, Function0 onDismiss, CoverState state,
            int changedFlags, int changedFlags1, int changedFlags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.isCompact = isCompact;
        this.isOffline = isOffline;
        this.status = status;
        this.cornerRadius = cornerRadius;
        this.isEnabled = isEnabled;
        this.position = position;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDownload = onDownload;
        this.coverModel = coverModel;
        this.isLoading = isLoading;
        this.isFavourite = isFavourite;
        this.previousStatus = previousStatus;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.state = state;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument fails with ClassCastException, and a null or non-Integer
        // changed value fails on the following line.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Argument order must match invokeEditionCoverTextInfoAction exactly: nineteen captured
        // values, then the composer, then the three flag words.
        return MiveViaCoversKt.invokeEditionCoverTextInfoAction(title, subtitle, this.isCompact, isOffline, status,
                cornerRadius, isEnabled, position, onClick, onLongClick, onDownload, coverModel, isLoading, isFavourite,
                previousStatus, onOpen, onRetry, onDismiss, state, composer, changedFlags, changedFlags1, changedFlags2);
    }
}
