/*
 * Captures every argument of one AudioInformationBar call so the call can be replayed later as a
 * Function2 of Composer and Integer. invoke passes the stored values back in the same order,
 * together with the active Composer, so a restarted composition draws the bar from exactly the
 * inputs of the first call.
 */
package app.ui.titles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import scaling.TextScale;

import app.articleheader.HeaderDownloadData;

public final class AudioInformationBarFunction implements Function2 {
    public final Function0 onPlayClick;
    public final Function0 onSeek;
    public final boolean enabled;
    public final Modifier modifier;
    public final String title;
    public final Long durationMillis;
    public final String timeText;
    public final TextScale style;
    public final int position;
    public final HeaderDownloadData progress;
    public final int downloadState;
    public final int downloadProgress;
    public final boolean isDownloaded;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Stores the arguments in parameter order. The last three are the two changed-flag words and
     * the default mask of the captured call.
     */
    public AudioInformationBarFunction(Function0 function0, Function0 function02, boolean z, Modifier modifier2, String str, Long l, String str2, TextScale textScale, int i, HeaderDownloadData headerDownloadData, int i2, int i3, boolean z2, int i4, int i5, int i6) {
        this.onPlayClick = function0;
        this.onSeek = function02;
        this.enabled = z;
        this.modifier = modifier2;
        this.title = str;
        this.durationMillis = l;
        this.timeText = str2;
        this.style = textScale;
        this.position = i;
        this.progress = headerDownloadData;
        this.downloadState = i2;
        this.downloadProgress = i3;
        this.isDownloaded = z2;
        this.changedFlags = i4;
        this.changedFlags1 = i5;
        this.defaultFlags = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Setting bit 0 of the first flag word marks the replay as forced, and updateChangedFlags
        // adjusts both words for a restarted call. The default mask is passed on as stored.
        AudioInformationBarKt.AudioInformationBar(onPlayClick, onSeek, enabled, modifier, title, durationMillis, timeText, style, position, progress, downloadState, downloadProgress, isDownloaded, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags);
        return Unit.INSTANCE;
    }
}
