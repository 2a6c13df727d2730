/*
 * Captures every argument of one portrait edition cover call so the cover can be drawn later as a
 * two-argument composable function taking a composer and a changed value. invoke casts the first
 * argument to Composer, checks that the second is a non-null Integer and then ignores it, and
 * forwards all twenty-one captured values plus the four flag words to invokeEditionCoverPortrait,
 * returning its result.
 */
package app.content;

import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import app.weekly.CoverState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/**
 * Fields are final, so the same instance replays the same call each time it is invoked.
 */
public final class CoverComposable implements Function2 {
    public final String issueTitle;
    public final String issueDate;
    public final String coverUrl;
    public final boolean isDownloaded;
    public final boolean isSelected;
    public final DownloadState2 downloadStatus;
    public final float cornerRadius;
    public final boolean isEnabled;
    public final int position;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDownload;
    public final Function0 onShare;
    public final Modifier coverModel;
    public final boolean isLoading;
    public final boolean isFavourite;
    public final DownloadState2 previousStatus;
    public final Function0 onOpen;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final CoverState state;
    /**
     * Compose changed-bit and default words captured from the original call and forwarded
     * unchanged on each invoke, so the redrawn cover sees the same flags.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    public CoverComposable(String issueTitle, String issueDate, String coverUrl, boolean isDownloaded, boolean isSelected,
            DownloadState2 downloadStatus, float cornerRadius, boolean isEnabled, int position, Function0 onClick,
            Function0 onLongClick, Function0 onDownload, Function0 onShare, Modifier coverModel, boolean isLoading,
            boolean isFavourite, DownloadState2 previousStatus, Function0 onOpen, Function0 onRetry, Function0 onDismiss,
            CoverState state, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
        this.issueTitle = issueTitle;
        this.issueDate = issueDate;
        this.coverUrl = coverUrl;
        this.isDownloaded = isDownloaded;
        this.isSelected = isSelected;
        this.downloadStatus = downloadStatus;
        this.cornerRadius = cornerRadius;
        this.isEnabled = isEnabled;
        this.position = position;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDownload = onDownload;
        this.onShare = onShare;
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
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Throws ClassCastException if the first argument is not a Composer; the next line throws
        // if the changed value is null or not an Integer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The fresh changed value is not forwarded; the captured flag words are, in the same
        // positions as the original call, so their order must match invokeEditionCoverPortrait's
        // parameters.
        return MiveViaCoversKt.invokeEditionCoverPortrait(issueTitle, issueDate, this.coverUrl, isDownloaded, isSelected,
                downloadStatus, cornerRadius, isEnabled, position, onClick, onLongClick, onDownload, onShare, coverModel,
                isLoading, isFavourite, previousStatus, onOpen, onRetry, onDismiss, state, composer, changedFlags,
                changedFlags1, changedFlags2, defaultFlags);
    }
}
