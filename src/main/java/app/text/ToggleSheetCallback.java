/*
 * Maps two mq.f_2 callbacks onto shared state. b sets visible to true and then gives the handler a
 * fresh BlockquoteBodyItemContent(true). a only restores the shared SpanPaintUtils.emptyState and
 * leaves visible as it is.
 */
package app.text;

import androidx.compose.runtime.MutableState;

import app.airship.ActionHandler;

public final class ToggleSheetCallback extends mq.f_2 {
    public final MutableState visible;
    public final ActionHandler handler;

    public ToggleSheetCallback(MutableState visible, ActionHandler handler) {
        this.visible = visible;
        this.handler = handler;
    }

    @Override
    public final void a() {
        this.handler.state = SpanPaintUtils.emptyState;
    }

    @Override
    public final void b() {
        this.visible.setValue(Boolean.TRUE);
        this.handler.state = new BlockquoteBodyItemContent(true);
    }
}
