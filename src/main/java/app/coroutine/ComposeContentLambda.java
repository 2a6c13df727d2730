/*
 * Fits calls to n0_2 into the (Composer, Int) Function2 shape, passing a j1 owner, a p1_2 state
 * and a nested content lambda, with the constructor choosing the target.
 */
package app.coroutine;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final j1 owner;
    public final p1_2 state;
    public final Function2 content;

    public ComposeContentLambda(j1 viewModel, p1_2 uiState, Function2 function2) {
        kind = 0;
        owner = viewModel;
        state = uiState;
        content = function2;
    }

    /**
     * Takes the same values in a different order and sets kind 1, which sends invoke to n0_2.a
     * instead of n0_2.c.
     */
    public ComposeContentLambda(p1_2 uiState, Function2 function2, j1 viewModel) {
        kind = 1;
        state = uiState;
        content = function2;
        owner = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The incoming int is passed on as given, without the updateChangedFlags step that
        // ComposeLambdaWrapper applies for kinds 0 and 1.
        int intValue = ((Integer) obj2).intValue();
        return switch (kind) {
            case 0 -> n0_2.c(owner, state, content, composer, intValue);
            default -> n0_2.a(owner, state, content, composer, intValue);
        };
    }
}
