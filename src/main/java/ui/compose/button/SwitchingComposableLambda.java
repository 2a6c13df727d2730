/*
 * Holds a download state and a size and, when invoked, draws one of three download icons chosen by
 * kind. A kind of 0 uses DownloadButtons.primaryIconLambda, 1 uses MenuComposables.downloadIcon,
 * and any other value, such as 2 or 5, uses downloadIconAlternate.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import kotlin.jvm.functions.Function2;

import app.home3.MenuComposables;

public final class SwitchingComposableLambda implements Function2 {
    public final float size;
    public final DownloadState2 state;
    public final int kind;

    public SwitchingComposableLambda(DownloadState2 state, float size, int kind) {
        this.kind = kind;
        this.state = state;
        this.size = size;
    }

    /**
     * intFlags must be an Integer. It is unboxed and passed straight through as the callee's
     * flags, and the callee's result is returned as is.
     */
    @Override
    public final Object invoke(Object composer, Object intFlags) {
        switch (this.kind) {
            case 0:
                return DownloadButtons.primaryIconLambda(this.state, this.size,
                        (Composer) composer, ((Integer) intFlags).intValue());
            case 1:
                return MenuComposables.downloadIcon(this.state, this.size, (Composer) composer,
                        ((Integer) intFlags).intValue());
            default:
                return MenuComposables.downloadIconAlternate(this.state, this.size, (Composer) composer,
                        ((Integer) intFlags).intValue());
        }
    }
}
