/*
 * Records visibility in a TaggedHolder as a BooleanState. show also sets the MutableState to true.
 * hide only resets the holder to the shared false state and leaves the MutableState as it was.
 */
package app.ui.text;

import androidx.compose.runtime.MutableState;

import compat.Callback;

import app.holder.TaggedHolder;

public final class ToggleStateCallback extends Callback {
    public final MutableState visible;
    public final TaggedHolder state;

    public ToggleStateCallback(MutableState mutableState, TaggedHolder taggedHolder) {
        this.visible = mutableState;
        this.state = taggedHolder;
    }

    @Override
    public final void hide() {
        this.state.value = SpanUtils.falseState;
    }

    @Override
    public final void show() {
        this.visible.setValue(Boolean.TRUE);
        this.state.value = new BooleanState(true);
    }
}
