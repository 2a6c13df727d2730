/*
 * Captures the arguments of a download status icon call and replays them with a supplied Composer
 * and Integer. kind 0 runs DownloadStatusPrimaryIcon__jt2gSs, 1 runs
 * DownloadStatusSecondaryIcon__jt2gSs and any other value runs DownloadStatusAccentIcon__jt2gSs.
 * Each path passes the same theme, modifier, width, height and default flags, and always returns
 * Unit.
 */
package app.ui.downloads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.task2.DownloadState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class DownloadStatusPrimaryIconLambda implements Function2 {
    /**
     * Values 0 and 1 are matched explicitly; any other value, negative ones included, selects the
     * accent icon.
     */
    public final int kind;
    public final DownloadState2 theme;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int changed;
    public final int defaultFlags;

    /**
     * kind is the final parameter, so a caller passes it after changed and defaultFlags.
     */
    public DownloadStatusPrimaryIconLambda(DownloadState2 theme, Modifier modifier, float width, float height, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object value, Object n) {
        int field = this.kind;
        switch (field) {
            case 0: {
                Composer composer = (Composer) value;
                Integer force = (Integer) n;
                // Only forces unboxing, so a null n fails with NullPointerException before the
                // icon is composed; the integer's value is never used.
                force.intValue();
                int dirty = changed;
                // The lowest bit of the captured changed is set before the runtime adjusts it: a
                // captured 4 is passed as 5, while a captured 5 stays 5.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
                int defaults = defaultFlags;
                DownloadStatusIconKt.DownloadStatusPrimaryIcon__jt2gSs(theme, modifier, width, height, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }

            // Same flag handling as case 0, differing only in the function called.
            case 1: {
                Composer composer = (Composer) value;
                Integer force = (Integer) n;
                force.intValue();
                int dirty = changed;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
                int defaults = defaultFlags;
                DownloadStatusIconKt.DownloadStatusSecondaryIcon__jt2gSs(theme, modifier, width, height, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }

        // Reached for any kind other than 0 and 1; the casts run again here because each case
        // declares its own locals.
        Composer composer = (Composer) value;
        Integer force = (Integer) n;
        force.intValue();
        int dirty = changed;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(dirty | 1);
        int defaults = defaultFlags;
        DownloadStatusIconKt.DownloadStatusAccentIcon__jt2gSs(theme, modifier, width, height, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
