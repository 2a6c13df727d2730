/*
 * One Function2 class that serves three composable icon lambdas over a DownloadState2 and an icon
 * size, choosing the target by kind.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import app.content.MiveViaCoversKt;

import kotlin.jvm.functions.Function2;

public final class KindedComposeLambda implements Function2 {
    public final int kind;
    public final DownloadState2 state;
    public final float iconSize;

    /**
     * The kind is fixed at construction; state and size are passed unchanged to whichever icon
     * function kind selects.
     */
    public KindedComposeLambda(DownloadState2 downloadState2, float size, int kind) {
        this.kind = kind;
        this.state = downloadState2;
        this.iconSize = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Kind 0 draws the state-driven primary download icon and 1 the edition download row icon.
        // Any other value, including negatives, falls to the manual download row icon. The changed
        // value is passed through as received.
        switch (kind) {
            case 0:
                return DownloadButtons.DownloadPrimaryIconButtonStateDrivenOverload_FNF3uiM(this.state, this.iconSize, composer, intValue);
            case 1:
                return MiveViaCoversKt.invokeEditionDownloadRowIcon(this.state, this.iconSize, composer, intValue);
            default:
                return MiveViaCoversKt.invokeManualDownloadRowIcon(this.state, this.iconSize, composer, intValue);
        }
    }
}
