/*
 * Captures the arguments of a download status icon call so that the call can be replayed with a
 * Composer and an Integer. kind picks the target: 0 runs DownloadStatusBaseIcon_xfPyhaw and any
 * other value runs DownloadStatusIcon_xfPyhaw. Both targets receive the same theme, modifier,
 * size, seed and default flags.
 */
package app.ui.downloads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.task2.DownloadState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class DownloadStatusBaseIconLambda implements Function2 {
    /**
     * Only 0 is matched by the switch; every other value takes the path after it.
     */
    public final int kind;
    public final DownloadState2 theme;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final long seed;
    public final int changed;
    public final int defaultFlags;

    /**
     * kind comes last in the parameter list, after defaultFlags, although it is the first field
     * assigned.
     */
    public DownloadStatusBaseIconLambda(DownloadState2 theme, Modifier modifier, float width, float height, long seed, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.seed = seed;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object value, Object n) {
        int field = this.kind;
        Composer composer = (Composer) value;
        Integer force = (Integer) n;
        switch (field) {
            case 0: {
                // The unboxed value is discarded, but a null n throws NullPointerException here
                // before any composing starts.
                force.intValue();
                int dirty = changed;
                // Sets the lowest bit of the captured changed before handing it to the runtime, so
                // a captured 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
                int defaults = defaultFlags;
                DownloadStatusIconKt.DownloadStatusBaseIcon_xfPyhaw(theme, modifier, width, height, seed, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }

        // Fallback for every kind other than 0, with the same flag handling as case 0.
        force.intValue();
        int dirty = changed;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
        int defaults = defaultFlags;
        DownloadStatusIconKt.DownloadStatusIcon_xfPyhaw(theme, modifier, width, height, seed, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
