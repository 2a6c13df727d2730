/*
 * Captures the arguments of a button-style composable so it can be re-run later with a Composer.
 * Kind 0 replays ButtonComposables.Button with typed arguments. Kind 1 replays
 * ButtonContentComposables.render with Strings, callbacks and a modifier, reusing the same
 * Object-typed fields under other meanings. invoke casts each field back to the type its
 * constructor stored.
 */
package app.compose.ui;

import androidx.compose.foundation.b0_2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import content.ButtonContentComposables;
import graphics.ComposeShape;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonComposableLambda implements Function2 {
    /**
     * Only the constructor sets this. invoke treats every value other than 1 as the Button path.
     */
    public final int kind;
    public final Function0 onClick;
    public final Object colors;
    public final boolean enabled;
    public final Object elevation;
    public final Modifier modifier;
    public final Object shape;
    public final Object border;
    public final Object interactionSource;
    /**
     * Typed as kotlin.Function because kind 0 stores a Function3 here and kind 1 stores a
     * Function0.
     */
    public final Function content;
    public final Object contentPadding;
    public final int changedFlags;
    public final int defaultsFlags;

    /**
     * Builds kind 1. In this kind, colors, shape, elevation, border and interactionSource all hold
     * Strings, and contentPadding holds a Function1. None of these are the types the field names
     * imply.
     */
    public ButtonComposableLambda(boolean enabled, String colors, String shape, String elevation, String border, String interactionSource, Function1 contentPadding, Modifier modifier, Function0 onClick, Function0 content, int changedFlags, int defaultsFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.modifier = modifier;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Builds kind 0. Here colors is an InteractionSource and interactionSource is an AppComponent.
     * invoke casts back in exactly this mapping, so swapped arguments would fail with
     * ClassCastException on replay.
     */
    public ButtonComposableLambda(Function0 onClick, Modifier modifier, boolean enabled, InteractionSource colors, ChapterBodyItemsKt shape, ComposeShape elevation, b0_2 border, AppComponent interactionSource, o3_2 contentPadding, Function3 content, int changedFlags, int defaultsFlags) {
        this.kind = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casting and unboxing happen before the switch. A wrong or null argument therefore
        // fails for either kind before anything is drawn.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 1:
                // Returns whatever render returns instead of Unit. The force bit goes into
                // changedFlags, while defaultsFlags is passed as stored.
                return ButtonContentComposables.render(this.enabled, (String) this.colors, (String) this.shape,
                        (String) this.elevation, (String) this.border, (String) this.interactionSource,
                        (Function1) this.contentPadding, this.modifier, this.onClick, (Function0) this.content,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
            default:
                // Flag example: a stored changedFlags of 4 is passed as updateChangedFlags(5),
                // which forces this call to recompose. defaultsFlags goes in unconverted, and the
                // branch always returns Unit.
                ButtonComposables.Button(this.onClick, this.modifier, this.enabled, (InteractionSource) this.colors, (ChapterBodyItemsKt) this.shape, (ComposeShape) this.elevation, (b0_2) this.border, (AppComponent) this.interactionSource, (o3_2) this.contentPadding, (Function3) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
                return Unit.INSTANCE;
        }
    }
}
