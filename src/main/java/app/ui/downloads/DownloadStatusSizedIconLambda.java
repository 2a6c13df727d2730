/*
 * Forwards a Composer and an unboxed Integer straight to one of four DownloadStatusIconKt entry
 * points, together with the captured theme, modifier, width and height. No flags are captured, so
 * the caller's integer passes through unchanged, and each target's own return value is returned.
 */
package app.ui.downloads;

import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class DownloadStatusSizedIconLambda implements Function2 {
    /**
     * 0 selects the secondary icon, 1 the accent icon, 2 the plain status icon and any other value
     * the primary icon. This numbering differs from DownloadStatusPrimaryIconLambda, where 0 means
     * primary.
     */
    public final int kind;
    public final DownloadState2 theme;
    public final Modifier modifier;
    public final float width;
    public final float height;

    public DownloadStatusSizedIconLambda(DownloadState2 theme, Modifier modifier, float width, float height, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(Object value, Object n) {
        int field = this.kind;
        switch (field) {
            case 0: {
                Composer composer = (Composer) value;
                // A null n throws NullPointerException on unboxing, and a non-Integer throws
                // ClassCastException.
                int changed = (Integer) n;
                return DownloadStatusIconKt.invokeDownloadStatusSecondaryIcon(theme, modifier, width, height, composer, changed);
            }

            case 1: {
                Composer composer = (Composer) value;
                int changed = (Integer) n;
                return DownloadStatusIconKt.invokeDownloadStatusAccentIcon(theme, modifier, width, height, composer, changed);
            }

            case 2: {
                Composer composer = (Composer) value;
                int changed = (Integer) n;
                return DownloadStatusIconKt.invokeDownloadStatusIcon(theme, modifier, width, height, composer, changed);
            }

            // Every kind outside 0 to 2 lands here, so an unexpected value still draws the primary
            // icon instead of failing.
            default: {
                Composer composer = (Composer) value;
                int changed = (Integer) n;
                return DownloadStatusIconKt.invokeDownloadStatusPrimaryIcon(theme, modifier, width, height, composer, changed);
            }
        }
    }
}
