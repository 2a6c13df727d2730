/*
 * Holds two composable slot functions and a flags word. On invoke, it forwards them with the
 * Composer to one of four slot renderers, chosen by variant.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;

import app.lambdas2.LambdaWrappers;

import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final int variant;
    public final Function2 first;
    public final Function2 second;
    public final int changedFlags;

    public ComposableSwitchLambda(Function2 first, Function2 second, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Variants 0, 1 and 2 each select a named renderer, and every other value, including
        // negatives, falls to LambdaWrappers.renderSlots. The renderer's own return value is
        // passed back unchanged.
        switch (this.variant) {
            case 0:
                // changedFlags is forwarded as stored, without setting bit 0 and without
                // updateChangedFlags.
                return ComposableWrappers.renderPrimarySlots(this.first, this.second, composer, this.changedFlags);
            case 1:
                return ComposableWrappers.renderSecondarySlots(this.first, this.second, composer, this.changedFlags);
            case 2:
                return ComposableWrappersExtra.renderSlots(this.first, this.second, composer, this.changedFlags);
            default:
                return LambdaWrappers.renderSlots(this.first, this.second, composer, this.changedFlags);
        }
    }
}
