/*
 * Replays one edition cover call later as a two-argument composable function, choosing between two
 * targets by a kind set in the constructor. The constructor that takes the title first sets kind
 * 0, which forwards the captured values and raw flag words to invokeEditionCoverLandscape and
 * returns its result. The constructor that takes the WindowSizeClass first sets kind 1, which
 * refreshes the changed words with updateChangedFlags, calls EditionCover and returns Unit. Both
 * paths cast the first argument to Composer and only unbox the changed value.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.task2.DownloadState2;

import app.weekly.CoverState;

import app.windowsize.WindowSizeClass;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class EditionCoverContent implements Function2 {
    /**
     * 0 or 1, fixed by which constructor ran; the two constructors differ only in where the
     * WindowSizeClass parameter sits, so swapping a call between them changes which target runs.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final String coverUrl;
    public final boolean isDownloaded;
    public final boolean isSelected;
    public final DownloadState2 downloadStatus;
    public final float cornerRadius;
    public final boolean isEnabled;
    /**
     * Read by both targets: passed after isEnabled to the landscape call and first to
     * EditionCover.
     */
    public final WindowSizeClass edition;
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
     * Changed-bit words of the original call; kind 0 forwards them untouched, kind 1 rewrites them
     * before forwarding.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Default word, forwarded unchanged by both kinds.
     */
    public final int defaultFlags;

    /**
     * Title-first signature, selecting the landscape path (kind 0).
     */
    public EditionCoverContent(String title, String subtitle, String coverUrl, boolean isDownloaded, boolean isSelected,
            DownloadState2 downloadStatus, float cornerRadius, boolean isEnabled, WindowSizeClass edition, int position,
            Function0 onClick, Function0 onLongClick, Function0 onDownload, Function0 onShare, Modifier coverModel,
            boolean isLoading, boolean isFavourite, DownloadState2 previousStatus, Function0 onOpen, Function0 onRetry,
            Function0 onDismiss, CoverState state, int changedFlags, int changedFlags1, int changedFlags2,
            int defaultFlags) {
        kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.coverUrl = coverUrl;
        this.isDownloaded = isDownloaded;
        this.isSelected = isSelected;
        this.downloadStatus = downloadStatus;
        this.cornerRadius = cornerRadius;
        this.isEnabled = isEnabled;
        this.edition = edition;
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
        // Only kind 0 has its own case; kind 1 falls to the default branch.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Returns whatever the landscape call returns; the captured flags go in
                    // exactly as captured.
                    return MiveViaCoversKt.invokeEditionCoverLandscape(title, subtitle, coverUrl, isDownloaded, isSelected,
                            downloadStatus, cornerRadius, isEnabled, edition, position, onClick, onLongClick, onDownload,
                            onShare, coverModel, isLoading, isFavourite, previousStatus, onOpen, onRetry, onDismiss, state,
                            composer, changedFlags, changedFlags1, changedFlags2, defaultFlags);
                }
            default:
                {
                    // The cast to Composer and the unboxing of the changed value fail fast on a
                    // wrong or null argument, before any flags are touched.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 0 of the first word is forced on before updating, so for example a
                    // captured 0b0110 becomes 0b0111; the other two words are updated with their
                    // bits as captured.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    // Argument order here starts with the WindowSizeClass, unlike the landscape
                    // call; the refreshed words replace the captured ones while defaultFlags
                    // passes through.
                    MiveViaCoversKt.EditionCover(edition, title, subtitle, coverUrl, isDownloaded, isSelected,
                            downloadStatus, cornerRadius, isEnabled, position, onClick, onLongClick, onDownload, onShare,
                            coverModel, isLoading, isFavourite, previousStatus, onOpen, onRetry, onDismiss, state, composer,
                            updateChangedFlags, updateChangedFlags1, updateChangedFlags2, defaultFlags);
                    // This path always yields Unit, whatever EditionCover does.
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Edition-first signature, selecting the EditionCover path (kind 1).
     */
    public EditionCoverContent(WindowSizeClass edition, String title, String subtitle, String coverUrl,
            boolean isDownloaded, boolean isSelected, DownloadState2 downloadStatus, float cornerRadius,
            boolean isEnabled, int position, Function0 onClick, Function0 onLongClick, Function0 onDownload,
            Function0 onShare, Modifier coverModel, boolean isLoading, boolean isFavourite,
            DownloadState2 previousStatus, Function0 onOpen, Function0 onRetry, Function0 onDismiss, CoverState state,
            int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
        kind = 1;
        this.edition = edition;
        this.title = title;
        this.subtitle = subtitle;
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
}
