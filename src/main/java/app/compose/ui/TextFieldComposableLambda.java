/*
 * Captures the full argument list of a String-valued text field so it can be re-run on invoke.
 * That list covers the value, change callback, modifier, enabled and read-only flags, style, four
 * slot lambdas, error flag, transformation, keyboard settings, line limits, interaction source,
 * shape and colors. Variant 0 replays ContentRendererA.OutlinedTextField, and any other value
 * replays ContentRendererB.TextField with the same argument order. Flag words are handled as
 * elsewhere in this package: bit 0 is forced into changedFlags, both words go through
 * updateChangedFlags, and scopeFlags is unchanged.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.state.KeyboardActionsHolder;
import app.compose.state.KeyboardOptionsHolder;
import graphics.ComposeShape;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import transformation.TextTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposableLambda implements Function2 {

    /**
     * Only 0 reaches OutlinedTextField; every other value, not just 1, reaches TextField.
     */
    public final int variant;
    public final String value;
    /**
     * This class stores the callback but never calls it. The renderer receives the same instance
     * on every replay.
     */
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    /**
     * The four slot lambdas, label, placeholder, leadingIcon and trailingIcon, are passed through
     * as given, and a null is forwarded as null.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean isError;
    public final TextTransformation visualTransformation;
    public final KeyboardOptionsHolder keyboardOptions;
    public final KeyboardActionsHolder keyboardActions;
    public final boolean singleLine;
    /**
     * Forwarded as given. This class does not compare it with singleLine.
     */
    public final int maxLines;
    public final InteractionSource interactionSource;
    public final ComposeShape shape;
    public final TextFieldColors colors;
    public final int changedFlags;
    public final int defaultsFlags;
    public final int scopeFlags;

    public TextFieldComposableLambda(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, TextTransformation visualTransformation, KeyboardOptionsHolder keyboardOptions, KeyboardActionsHolder keyboardActions, boolean singleLine, int maxLines, InteractionSource interactionSource, ComposeShape shape, TextFieldColors colors, int changedFlags, int defaultsFlags, int scopeFlags, int variant) {
        this.variant = variant;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
        this.scopeFlags = scopeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch unboxes p2 only as a type check and returns Unit whatever the renderer does.
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                String str2 = this.value;
                Function1 function12 = this.onValueChange;
                Modifier modifier3 = this.modifier;
                boolean z3 = this.enabled;
                boolean z4 = this.readOnly;
                TextStyle textStyle2 = this.textStyle;
                Function2 function22 = this.label;
                // Example: with a stored changedFlags of 6, the renderer receives
                // updateChangedFlags(7), so the force bit is set on every replay.
                ContentRendererA.OutlinedTextField(str2, function12, modifier3, z3, z4, textStyle2, function22, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.interactionSource, this.shape, this.colors, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                String str = this.value;
                Function1 function1 = this.onValueChange;
                Modifier modifier2 = this.modifier;
                boolean z = this.enabled;
                boolean z2 = this.readOnly;
                TextStyle textStyle = this.textStyle;
                Function2 function2 = this.label;
                // Same arguments and flag handling as the variant 0 branch; only the target
                // renderer differs.
                ContentRendererB.TextField(str, function1, modifier2, z, z2, textStyle, function2, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.interactionSource, this.shape, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
        }
    }
}
