/*
 * A text node holding text, style, maxLines and a modifier chain. The modifier chain starts as
 * DefaultModifiers.EMPTY until it is set.
 */
package app.ui.text;

import tq.Copyable;
import tq.DefaultModifiers;
import tq.EmittableNode;
import tq.ModifierChain;

public final class EmittableText extends EmittableNode {
    public ModifierChain modifier = DefaultModifiers.EMPTY;

    @Override
    public ModifierChain getModifier() {
        return this.modifier;
    }

    @Override
    public void setModifier(ModifierChain modifierChain) {
        this.modifier = modifierChain;
    }

    public EmittableText() {
    }

    @Override
    public Copyable copy() {
        // The copy gets the same modifier, text, style and maxLines by plain assignment, so any
        // objects in them are shared with the original node.
        EmittableText emittableText = new EmittableText();
        emittableText.setModifier(getModifier());
        emittableText.text = this.text;
        emittableText.style = this.style;
        emittableText.maxLines = this.maxLines;
        return emittableText;
    }

    @Override
    public String toString() {
        return "EmittableText(" + this.text + ", style=" + this.style + ", modifier=" + getModifier() + ", maxLines=" + this.maxLines + ')';
    }
}
