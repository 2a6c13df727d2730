/*
 * Draws a download row from an AnnotatedString, a DownloadState2 status and a spacing value inside
 * a t0_2 scope, picking the edition or the manual row renderer by kind.
 */
package app.content;

import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.text.AnnotatedString;

public final class OverlayContent implements Function3 {
    /**
     * Passed in directly; 0 selects the edition download row and any other value, including
     * negatives, selects the manual one.
     */
    public final int kind;
    public final AnnotatedString contentProvider;
    public final DownloadState2 status;
    public final float spacing;

    public OverlayContent(AnnotatedString contentProvider, DownloadState2 status, float spacing, int kind) {
        this.kind = kind;
        this.contentProvider = contentProvider;
        this.status = status;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    t0_2 scope = (t0_2) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Both branches pass the same arguments in the same order, so only the kind
                    // decides which row is drawn; a scope that is not a t0_2 throws
                    // ClassCastException.
                    return MiveViaCoversKt.invokeEditionDownloadRowContent(contentProvider, status, spacing, scope, composer, intValue);
                }
            default:
                {
                    t0_2 scope = (t0_2) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return MiveViaCoversKt.invokeManualDownloadRowContent(contentProvider, status, spacing, scope, composer, intValue);
                }
        }
    }
}
