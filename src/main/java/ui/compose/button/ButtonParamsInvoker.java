/*
 * Captures a DownloadState2 with width, height and color values. On each invoke it forwards them
 * unchanged, with the Composer and Integer it receives, to
 * DownloadButtons.downloadSecondaryIconButtonContent and returns that call's result.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.task2.DownloadState2;

import kotlin.jvm.functions.Function2;

public final class ButtonParamsInvoker implements Function2 {
    public final DownloadState2 style;
    public final float width;
    public final float height;
    public final long color;

    public ButtonParamsInvoker(DownloadState2 state, float width, float height, long color) {
        this.style = state;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // A null or non-Integer second argument fails here, before any content is drawn.
        int intValue = (Integer) o2;
        return DownloadButtons.downloadSecondaryIconButtonContent(
                style,
                width,
                height,
                color,
                composer,
                intValue
        );
    }
}
