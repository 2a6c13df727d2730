/*
 * Adapts one of two ContentFeedState content functions to a three-argument Kotlin function, and
 * captures the shared UI state that both need. The constructor that is called sets kind. invoke
 * then casts the captured input and its own arguments according to kind before forwarding
 * everything to feedContent or feedSearchContent.
 */
package app.articles.compose;

import app.bugs2.Density;

import app.layout.motion.ElapsedTimer;

import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import images.ImageRequest;

public final class ComposeLambdaAdapter implements Function3 {
    // Selects which of the two content functions invoke forwards to
    public final int kind;
    public final Density config;
    public final MutableIntState pageIndex;
    /**
     * This field holds a q0_2 when kind is 0 and a String when kind is 1. invoke casts it by kind,
     * so the pairing set by the constructors must hold.
     */
    public final Object input;
    public final MutableState expanded;
    public final Function0 onAction;
    public final MutableState visible;
    public final ElapsedTimer scope;
    public final MutableState selected;

    /**
     * Builds the kind 0 adapter, which invoke routes to feedContent.
     */
    public ComposeLambdaAdapter(ElapsedTimer scope, Function0 onAction, Density config, q0_2 input, MutableState expanded, MutableState visible, MutableState selected, MutableIntState pageIndex) {
        this.kind = 0;
        this.scope = scope;
        this.onAction = onAction;
        this.config = config;
        this.input = input;
        this.expanded = expanded;
        this.visible = visible;
        this.selected = selected;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0:
                q0_2 layoutValues = (q0_2) input;
                ImageRequest imageRequest = (ImageRequest) arg1;
                Composer composer = (Composer) arg2;
                // Unboxing arg3 throws if it is null; it carries the changed flags for the
                // composable call.
                int iIntValue = (Integer) arg3;
                return ContentFeedState.feedContent(scope, onAction, config, layoutValues, expanded, visible, selected, pageIndex, imageRequest, composer, iIntValue);
            default:
                // In kind 1 the roles swap: the captured input is the String, and the layout
                // values arrive as arg1.
                String str = (String) input;
                q0_2 layoutValues2 = (q0_2) arg1;
                Composer composer2 = (Composer) arg2;
                int iIntValue2 = (Integer) arg3;
                return ContentFeedState.feedSearchContent(str, config, pageIndex, scope, onAction, expanded, visible, selected, layoutValues2, composer2, iIntValue2);
        }
    }

    /**
     * Builds the kind 1 adapter for feedSearchContent. Its parameter order differs from the kind 0
     * constructor, so callers must pass arguments in this order.
     */
    public ComposeLambdaAdapter(String str, Density density, MutableIntState mutableIntState, ElapsedTimer elapsedTimer, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.input = str;
        this.config = density;
        this.pageIndex = mutableIntState;
        this.scope = elapsedTimer;
        this.onAction = function0;
        this.expanded = mutableState;
        this.visible = mutableState2;
        this.selected = mutableState3;
    }
}
