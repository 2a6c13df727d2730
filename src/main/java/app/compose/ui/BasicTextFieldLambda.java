/*
 * Packs the arguments of one of two composable calls into final fields so that invoke(composer,
 * flags) can repeat the call later. Field variant picks the target. Variant 0 runs
 * TextFieldDecorationBox on the stored CollectionItem, and variant 1 runs
 * BasicTextFieldComposables.BasicTextField. Both constructors write into the same Object-typed
 * fields, so each field's real type depends on the variant, and invoke casts every field back to
 * match. Bit 0 of changedFlags is set, both flag words go through updateChangedFlags, and
 * scopeFlags is passed on unchanged.
 */
package app.compose.ui;

import androidx.compose.foundation.j3;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.state.BasicTextFieldComposables;
import app.compose.state.KeyboardOptionsHolder;
import app.core9.TextFieldSelection;
import graphics.BrushHandle;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import textfield.TextFieldCallbacks;
import textfield.TextFieldColorsHolder;
import textfield.TextFieldValueState;
import transformation.TextTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Instances never change after construction, so every invoke replays exactly the arguments
 * captured by the constructor.
 */
public final class BasicTextFieldLambda implements Function2 {
    /**
     * Only the constructor can set this, to 0 or 1. invoke treats every value other than 1 as the
     * decoration-box path.
     */
    public final int variant;
    public final Object receiver;
    public final Object value;
    public final Function2 content;
    public final boolean enabled;
    public final boolean readOnly;
    public final Object visualTransformation;
    public final Object decorator;
    public final boolean singleLine;
    public final Object label;
    public final Object placeholder;
    public final Object leadingIcon;
    public final Object trailingIcon;
    public final Object colors;
    public final Object contentPadding;
    /**
     * These flag words are forwarded on each invoke. changedFlags gets bit 0 forced on, so a
     * stored 6 is passed as updateChangedFlags(7).
     */
    public final int changedFlags;
    public final int defaultsFlags;
    public final int scopeFlags;

    /**
     * Builds variant 0. Here the fields hold the types their names suggest: receiver is the
     * CollectionItem whose TextFieldDecorationBox is called, and value is the displayed String.
     */
    public BasicTextFieldLambda(CollectionItem receiver, String value, Function2 content, boolean enabled, boolean readOnly, TextTransformation visualTransformation, TextFieldDecorator decorator, boolean singleLine, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, TextFieldColors colors, o3_2 contentPadding, int changedFlags, int defaultsFlags, int scopeFlags) {
        this.variant = 0;
        this.receiver = receiver;
        this.value = value;
        this.content = content;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.decorator = decorator;
        this.singleLine = singleLine;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
        this.scopeFlags = scopeFlags;
    }

    /**
     * Builds variant 1, which reuses the fields for other values: receiver holds the
     * TextFieldValueState, value the Modifier, label the TextStyle, placeholder the
     * KeyboardOptionsHolder, leadingIcon the TextFieldCallbacks, trailingIcon the
     * InteractionSource, visualTransformation the BrushHandle, decorator the TextFieldSelection,
     * colors the TextFieldColorsHolder and contentPadding the j3. Any change to this mapping must
     * be mirrored in the casts below, or they throw ClassCastException.
     */
    public BasicTextFieldLambda(TextFieldValueState receiver, Modifier value, boolean enabled, boolean readOnly, TextStyle label, KeyboardOptionsHolder placeholder, TextFieldCallbacks leadingIcon, Function2 content, InteractionSource trailingIcon, BrushHandle visualTransformation, TextFieldSelection decorator, TextFieldColorsHolder colors, j3 contentPadding, boolean singleLine, int changedFlags, int defaultsFlags, int scopeFlags) {
        this.variant = 1;
        this.receiver = receiver;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.content = content;
        this.trailingIcon = trailingIcon;
        this.visualTransformation = visualTransformation;
        this.decorator = decorator;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.singleLine = singleLine;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
        this.scopeFlags = scopeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts p1 to Composer and unboxes p2 only as a type check; the Integer itself
        // is never used. A null or non-Integer second argument fails here, before any composable
        // runs.
        switch (this.variant) {
            case 1:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                Object obj = this.receiver;
                TextFieldValueState textFieldValueState = (TextFieldValueState) obj;
                Modifier modifier2 = (Modifier) this.value;
                boolean z = this.enabled;
                boolean z2 = this.readOnly;
                TextStyle textStyle = (TextStyle) this.label;
                KeyboardOptionsHolder keyboardOptionsHolder = (KeyboardOptionsHolder) this.placeholder;
                TextFieldCallbacks textFieldCallbacks = (TextFieldCallbacks) this.leadingIcon;
                Function2 function2 = this.content;
                InteractionSource interactionSource = (InteractionSource) this.trailingIcon;
                BrushHandle brushHandle = (BrushHandle) this.visualTransformation;
                TextFieldSelection textFieldSelection = (TextFieldSelection) this.decorator;
                TextFieldColorsHolder textFieldColorsHolder = (TextFieldColorsHolder) this.colors;
                j3 j3Var = (j3) this.contentPadding;
                boolean z3 = this.singleLine;
                // The fifth, eighth and fourteenth parameters have no stored field, so they
                // receive null on every replay. The other arguments follow the field mapping given
                // in the variant 1 constructor.
                BasicTextFieldComposables.BasicTextField(textFieldValueState, modifier2, z, z2, null, textStyle, keyboardOptionsHolder, null, textFieldCallbacks, function2, interactionSource, brushHandle, textFieldSelection, null, textFieldColorsHolder, j3Var, z3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                // Unit is returned no matter what BasicTextField does.
                return Unit.INSTANCE;
            // Every variant other than 1 lands here, so a variant 0 instance casts receiver back
            // to CollectionItem. An instance whose fields came from the other constructor would
            // throw ClassCastException at the first cast.
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                CollectionItem collectionItem = (CollectionItem) this.receiver;
                String string = (String) this.value;
                Function2 function22 = this.content;
                boolean z4 = this.enabled;
                boolean z5 = this.readOnly;
                TextTransformation textTransformation = (TextTransformation) this.visualTransformation;
                TextFieldDecorator textFieldDecorator = (TextFieldDecorator) this.decorator;
                boolean z6 = this.singleLine;
                Function2 function23 = (Function2) this.label;
                Function2 function24 = (Function2) this.placeholder;
                Function2 function25 = (Function2) this.leadingIcon;
                Function2 function26 = (Function2) this.trailingIcon;
                TextFieldColors textFieldColors = (TextFieldColors) this.colors;
                o3_2 o3_2Var = (o3_2) this.contentPadding;
                // This is an instance call on the stored receiver, so a null receiver throws
                // NullPointerException here. The flag words are handled exactly as in the variant
                // 1 branch.
                collectionItem.TextFieldDecorationBox(string, function22, z4, z5, textTransformation, textFieldDecorator, z6, function23, function24, function25, function26, textFieldColors, o3_2Var, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultsFlags), this.scopeFlags);
                return Unit.INSTANCE;
        }
    }
}
