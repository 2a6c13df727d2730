/*
 * Holds twelve values captured at construction. On each invoke it passes them, together with the
 * three call arguments, to ContentRendererA or ContentRendererB. The variant number chooses which
 * renderer runs, so one class covers both render paths and keeps no other state.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;

import graphics.ComposeShape;

import androidx.compose.foundation.interaction.InteractionSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import styles.ShapeStyle;

public final class ContentLambda implements Function3 {
    /**
     * 0 selects ContentRendererA; every other value, including negative ones, selects
     * ContentRendererB.
     */
    public final int variant;

    // Fields stored from constructor
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final ShapeStyle shape;
    public final InteractionSource colors;
    public final boolean checkable;
    public final Function2 content;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final ComposeShape colorSpec;
    public final ContentParams interaction;

    /**
     * Stores each argument as given with no checks, so null values reach the renderers unchanged.
     */
    public ContentLambda(String label,
                         boolean enabled,
                         boolean selected,
                         ShapeStyle shape,
                         InteractionSource colors,
                         boolean checkable,
                         Function2 content,
                         Function2 leadingContent,
                         Function2 trailingContent,
                         Function2 supportingContent,
                         ComposeShape colorSpec,
                         ContentParams interaction,
                         int variant) {
        this.variant = variant;

        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.colors = colors;
        this.checkable = checkable;
        this.content = content;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.colorSpec = colorSpec;
        this.interaction = interaction;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // The casts expect a Function2, a Composer and an Integer in that order; a non-null
        // argument of another type fails with ClassCastException before any renderer runs. Both
        // branches pass the same arguments in the same order, so a new field must be added to both
        // calls.
        if (variant == 0) {
            return ContentRendererA.render(
                    label,
                    enabled,
                    selected,
                    shape,
                    colors,
                    checkable,
                    content,
                    leadingContent,
                    trailingContent,
                    supportingContent,
                    colorSpec,
                    interaction,
                    (Function2) arg1,
                    (Composer) arg2,
                    (Integer) arg3
            );
        } else {
            // Returns whatever ContentRendererB.render returns, without changing it.
            return ContentRendererB.render(
                    label,
                    enabled,
                    selected,
                    shape,
                    colors,
                    checkable,
                    content,
                    leadingContent,
                    trailingContent,
                    supportingContent,
                    colorSpec,
                    interaction,
                    (Function2) arg1,
                    (Composer) arg2,
                    (Integer) arg3
            );
        }
    }
}
