/*
 * Abstract button description whose subclasses supply the variant, text, style and action. The
 * base stores only the onClick passed to its constructor, and that field is kept independent of
 * getAction.
 */
package ui.compose.button;

import kotlin.jvm.functions.Function0;
import scaling.button.ButtonStyle;

public abstract class ButtonConfig {
    public final Function0 onClick;

    public ButtonConfig(Function0 onClick) {
        this.onClick = onClick;
    }

    public abstract ButtonVariant getVariant();

    public abstract String getText();

    public abstract ButtonStyle getStyle();

    public abstract Function0 getAction();
}
