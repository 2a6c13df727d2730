/*
 * Holds the arguments of one DownloadProgressIndicator_geL5tGQ call so Compose can rerun it when
 * its restart scope is invalidated. invoke takes the composer from its first argument and calls
 * the composable again with the stored values. It passes the saved changed flags with bit 0 set
 * through updateChangedFlags, and passes the defaults mask unchanged.
 */
package ui.progress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

/* compiled from: DownloadProgressIndicator.kt */
public final class DownloadProgressIndicatorLambda implements Function2 {

    public final int $changed;

    public final int $changed1;

    public final boolean $showCircular;

    public final boolean $showStopIcon;

    public final float progress;

    public final Modifier modifier;

    public final float strokeWidth;

    public final long client;
    public final long defaultBackgroundColor;

    public DownloadProgressIndicatorLambda(final float progress,
                                           final Modifier modifier,
                                           final boolean showCircular,
                                           final boolean showStopIcon,
                                           final float strokeWidth,
                                           final long client,
                                           final long defaultBackgroundColor, final int $changed, final int $changed1) {
        this.progress = progress;
        this.modifier = modifier;
        this.$showCircular = showCircular;
        this.$showStopIcon = showStopIcon;
        this.strokeWidth = strokeWidth;
        this.client = client;
        this.defaultBackgroundColor = defaultBackgroundColor;
        this.$changed = $changed;
        this.$changed1 = $changed1;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 marks the call as a rerun. Inside the composable, it lets still-valid defaults be
        // reused instead of being recomputed from the theme.
        int i = this.$changed | 1;
        DownloadProgressIndicatorKt.DownloadProgressIndicator_geL5tGQ(
                this.progress,
                this.modifier,
                this.$showCircular,
                this.$showStopIcon,
                this.strokeWidth,
                this.client,
                this.defaultBackgroundColor,
                composer, RecomposeScopeImplKt.updateChangedFlags(i),
                this.$changed1);
        return Unit.INSTANCE;
    }

}
