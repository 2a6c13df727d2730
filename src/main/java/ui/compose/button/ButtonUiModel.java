/*
 * Abstract description of a button: subclasses supply its size type, label text, style and action,
 * while the constructor's callback is kept in onClick.
 */
package ui.compose.button;

import app.compose.ui3.ButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ButtonUiModel {
    public final Function0<Unit> onClick;

    public ButtonUiModel(Function0 function0) {
        this.onClick = function0;
    }

    public abstract ButtonSize type();

    public abstract String label();

    public abstract ButtonStyle icon();

    public abstract Function0<Unit> action();
}
