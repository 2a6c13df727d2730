/*
 * Builds toggle modifiers for two-state and tri-state controls, and the kind of Indication given
 * decides how indication is attached. An IndicationNodeFactory or a null indication goes straight
 * into a single node. Any other Indication needs one of two things: a separate indication modifier
 * that shares the caller's interaction source, or a composed modifier built at composition time.
 * The two private composables read the ambient LocalIndication and remember an interaction source
 * only when the indication is not a node factory. They then hand off to the public builders.
 */
package compose.selectable;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import fenralia.ComposeHelpers;

import interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import modifierutil.ModifierUtils;

import semantics.SemanticsPropertyBundle;

import toggle.ToggleableState;

import androidx.compose.ui.Modifier;

public abstract class ToggleableKt {
    /**
     * Returns the given modifier with the toggle behaviour appended, so anything already in the
     * chain stays in front of it.
     */
    public static final Modifier createToggleableModifier(Modifier modifier, boolean checked, MutableInteractionSource interactionSource, Indication indication,
                                                           boolean enabled, SemanticsPropertyBundle role, Function1 onValueChange) {
        Modifier toggleableModifier;
        // A node factory is handed to the node itself, so no separate indication modifier is
        // chained in this case.
        if (indication instanceof IndicationNodeFactory) {
            IndicationNodeFactory nodeFactory = (IndicationNodeFactory) indication;
            toggleableModifier = new ToggleableModifierNode(checked, interactionSource, nodeFactory, false, enabled, role, onValueChange);
        } else {
            // With no indication, the node is built as in the factory case but with null in the
            // indication slot. The caller's interactionSource is still passed through and may
            // itself be null.
            if (indication == null) {
                toggleableModifier = new ToggleableModifierNode(checked, interactionSource, null, false, enabled, role, onValueChange);
            } else {
                Modifier.Companion companion = Modifier.Companion;
                // Plain indications need an explicit indication modifier, or a composed one when no interaction source is given
                if (interactionSource != null) {
                    // The indication modifier comes first, and it and the node receive the same
                    // interactionSource, so both work from one shared source of interactions.
                    toggleableModifier = IndicationKt.indication(companion, interactionSource, indication)
                            .then(new ToggleableModifierNode(checked, interactionSource, null, false, enabled, role, onValueChange));
                } else {
                    // ClickableSemanticsFn gets every toggle input except the source, which is
                    // null on this path. The modifier it yields is produced at composition time.
                    toggleableModifier = ModifierUtils.composed(companion, new ClickableSemanticsFn(indication, checked, enabled, role, onValueChange));
                }
            }
        }
        // Every branch ends here, so the caller's modifier always precedes the toggle modifier.
        return modifier.then(toggleableModifier);
    }

    /**
     * Shortcut for a toggle with no interaction source and no indication. enabled is fixed to
     * true, and the fourth node argument is true rather than the false that every path of
     * createToggleableModifier passes.
     */
    public static Modifier createSimpleToggleableModifier(Modifier modifier, boolean checked, SemanticsPropertyBundle role, Function1 onValueChange) {
        return modifier.then(new ToggleableModifierNode(checked, null, null, true, true, role, onValueChange));
    }

    /**
     * Same branching as createToggleableModifier, but it takes a ToggleableState and a no-argument
     * onClick. It also takes no modifier to extend, so the result starts a fresh chain from the
     * node itself or from Modifier.Companion.
     */
    public static final Modifier createTriStateToggleableModifier(ToggleableState state, MutableInteractionSource interactionSource,
                                                                   Indication indication, boolean enabled, SemanticsPropertyBundle role, Function0 onClick) {
        if (indication instanceof IndicationNodeFactory) {
            IndicationNodeFactory nodeFactory = (IndicationNodeFactory) indication;
            return new TriStateToggleableModifierNode(state, interactionSource, nodeFactory, enabled, role, onClick);
        }
        if (indication == null) {
            return new TriStateToggleableModifierNode(state, interactionSource, null, enabled, role, onClick);
        }
        Modifier.Companion companion = Modifier.Companion;
        if (interactionSource != null) {
            return IndicationKt.indication(companion, interactionSource, indication)
                    .then(new TriStateToggleableModifierNode(state, interactionSource, null, enabled, role, onClick));
        }
        // SelectableInteractionFn receives the indication, state and callbacks. As in the
        // two-state case, the null source is not passed on.
        return ModifierUtils.composed(companion, new SelectableInteractionFn(indication, state, enabled, role, onClick));
    }

    /**
     * Reads LocalIndication, picks or remembers an interaction source, then calls
     * createToggleableModifier on Modifier.Companion. All of this happens inside one
     * replace group that is closed before returning.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 4595, key = 290332169, startOffset = 3783)
    private static final Modifier toggleableComposable(boolean checked, boolean enabled, SemanticsPropertyBundle role, Function1 onValueChange,
                                                        Modifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(290332169);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(290332169, changed, -1, "androidx.compose.foundation.selection.toggleable.<anonymous> (Toggleable.kt:86)");
        }
        Indication indication = (Indication) composer.consume(IndicationKt.LocalIndication);
        MutableInteractionSource interactionSource;
        // A node factory needs no remembered source here, so null is used. Each branch opens and
        // closes its own replace group, which keeps the remembered slot aligned if the indication
        // type changes between compositions.
        if (indication instanceof IndicationNodeFactory) {
            composer.startReplaceGroup(-778338818);
            composer.endReplaceGroup();
            interactionSource = null;
        } else {
            composer.startReplaceGroup(-778206200);
            Object rememberedValue = composer.rememberedValue();
            // Empty marks a slot with nothing remembered yet, which means the first composition of
            // this group. ComposeHelpers.rememberHolder then supplies the value, and it is cast to
            // MutableInteractionSource either way.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = ComposeHelpers.rememberHolder(composer);
            }
            interactionSource = (MutableInteractionSource) rememberedValue;
            composer.endReplaceGroup();
        }
        Modifier result = createToggleableModifier(Modifier.Companion, checked, interactionSource, indication, enabled, role, onValueChange);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return result;
    }

    /**
     * Tri-state counterpart of toggleableComposable, with the same indication check and remembered
     * source, ending in createTriStateToggleableModifier.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 17779, key = -1808118329, startOffset = 16971)
    private static final Modifier triStateToggleableComposable(ToggleableState state, boolean enabled, SemanticsPropertyBundle role, Function0 onClick,
                                                                Modifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(-1808118329);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1808118329, changed, -1, "androidx.compose.foundation.selection.triStateToggleable.<anonymous> (Toggleable.kt:393)");
        }
        Indication indication = (Indication) composer.consume(IndicationKt.LocalIndication);
        MutableInteractionSource interactionSource;
        if (indication instanceof IndicationNodeFactory) {
            composer.startReplaceGroup(1826835840);
            composer.endReplaceGroup();
            interactionSource = null;
        } else {
            composer.startReplaceGroup(1826968458);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = ComposeHelpers.rememberHolder(composer);
            }
            interactionSource = (MutableInteractionSource) rememberedValue;
            composer.endReplaceGroup();
        }
        Modifier result = createTriStateToggleableModifier(state, interactionSource, indication, enabled, role, onClick);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return result;
    }
}
