/*
 * Wraps one of two top-bar composables as a Function2 taking a Composer and an Integer of changed
 * flags, and carries the screen handler and UI state that both need. The variant is fixed at
 * construction: the two constructors take the same two arguments in opposite order, and that order
 * alone sets variant to 0 or 1. invoke unpacks the composer and flags and forwards them unchanged
 * with the stored pair.
 */
package foryou.topics.compose;

import androidx.compose.runtime.Composer;

import forYou.topics.AllTopicsHandler;
import forYou.topics.AllTopicsUiState;

import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
    public final int variant;
    public final AllTopicsUiState topicsModel;
    public final AllTopicsHandler screenModel;

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final int variant = this.variant;
        final Composer composer = (Composer)object;
        final int changed = (Integer)object2;
        // Only 0 and 1 are ever stored, so the default branch serves variant 1.
        switch (variant) {
            case 0: {
                return AllTopicsScreenKt.topBarNavigationContent(this.screenModel, this.topicsModel, composer, changed);
            }
            default: {
                return AllTopicsScreenKt.topAppBarContent(this.screenModel, this.topicsModel, composer, changed);
            }
        }
    }

    /**
     * Passing the UI state first selects variant 0, the navigation content; the other
     * constructor's order selects the app bar content.
     */
    public ComposableCallLambda(final AllTopicsUiState topicsModel, final AllTopicsHandler screenModel) {
        this.variant = 0;
        this.topicsModel = topicsModel;
        this.screenModel = screenModel;
    }

    public ComposableCallLambda(final AllTopicsHandler screenModel, final AllTopicsUiState topicsModel) {
        this.variant = 1;
        this.screenModel = screenModel;
        this.topicsModel = topicsModel;
    }
}
