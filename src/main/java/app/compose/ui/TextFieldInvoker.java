/*
 * Replays one of two text field calls with a fixed set of captured arguments, acting as a
 * Function2 that receives a composer and change flags. Kind 0 calls OutlinedTextField in
 * ContentRendererA, and every other kind calls TextField in ContentRendererB. Both calls receive
 * the same arguments in the same positional order, so one class serves either one. The flags
 * passed to invoke are ignored in favour of the three stored flag words.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.interaction.InteractionSource;

import keyboard.KeyboardCallbacks;
import keyboard.KeyboardSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import shape.ComposeShape;

import androidx.compose.ui.text.TextStyle;

import textinput.TextTransformation;

public final class TextFieldInvoker implements Function2 {
    /**
     * Only 0 is singled out, and any other value selects the TextField branch.
     */
    public final int kind;
    public final String label;
    public final Function1 onValueChange;
    public final Modifier colors;
    public final boolean enabled;
    public final boolean singleLine;
    public final TextStyle visualTransformation;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 placeholder;
    public final Function2 supportingText;
    public final boolean readOnly;
    public final TextTransformation interactionSource;
    public final KeyboardSettings shape;
    public final KeyboardCallbacks contentPadding;
    public final boolean isError;
    public final int minLines;
    public final int maxLines;
    public final InteractionSource keyboardOptions;
    public final ComposeShape textStyle;
    public final FieldColors modifier;
    /**
     * In order, the three flag words become the last three int parameters of both calls.
     */
    public final int changedFlagsA;
    public final int changedFlagsB;
    public final int changedFlagsC;

    /**
     * Unlike the other fields, kind is the last constructor parameter, after the three flag words.
     */
    public TextFieldInvoker(String label, Function1 onValueChange, Modifier colors, boolean enabled,
            boolean singleLine, TextStyle visualTransformation, Function2 leadingContent,
            Function2 trailingContent, Function2 placeholder, Function2 supportingText, boolean readOnly,
            TextTransformation interactionSource, KeyboardSettings shape, KeyboardCallbacks contentPadding,
            boolean isError, int minLines, int maxLines, InteractionSource keyboardOptions,
            ComposeShape textStyle, FieldColors modifier, int changedFlagsA, int changedFlagsB, int changedFlagsC,
            int kind) {
        this.kind = kind;
        this.label = label;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.readOnly = readOnly;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.isError = isError;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.keyboardOptions = keyboardOptions;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
        this.changedFlagsC = changedFlagsC;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    // The first flags get bit 1 set before updateChangedFlags, the second go
                    // through updateChangedFlags as stored, and the third are passed on unchanged.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsA | 1);
                    int updateChangedFlagsB = RecomposeScopeImplKt.updateChangedFlags(changedFlagsB);
                    // Arguments follow the constructor's order. Changing the order in one place
                    // but not the other feeds values into the wrong parameters.
                    ContentRendererA.OutlinedTextField(label, onValueChange, colors, enabled, singleLine,
                            visualTransformation, leadingContent, trailingContent, placeholder, supportingText,
                            readOnly, interactionSource, shape, contentPadding, isError, minLines, maxLines,
                            keyboardOptions, textStyle, modifier, composer, updateChangedFlags, updateChangedFlagsB,
                            changedFlagsC);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerValue;
                    ((Integer) changedValue).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsA | 1);
                    int updateChangedFlagsB = RecomposeScopeImplKt.updateChangedFlags(changedFlagsB);
                    // This branch uses the same arguments and flag handling as kind 0 and differs
                    // only in the target function, so both branches need to be kept in step.
                    ContentRendererB.TextField(label, onValueChange, colors, enabled, singleLine,
                            visualTransformation, leadingContent, trailingContent, placeholder, supportingText,
                            readOnly, interactionSource, shape, contentPadding, isError, minLines, maxLines,
                            keyboardOptions, textStyle, modifier, composer, updateChangedFlags, updateChangedFlagsB,
                            changedFlagsC);
                    return Unit.INSTANCE;
                }
        }
    }
}
