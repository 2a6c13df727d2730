/*
 * A Function2 closure that Compose can call with a Composer and an Integer. The Integer is cast
 * and discarded, and the stored state, modifier and both flag ints are passed unchanged to one of
 * two MidaVexScreenKt helpers, whose result is returned.
 */
package app.compose2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.insider.ui.MidaVexUiModel;

/**
 * Invoker that calls one of two MidaVexScreenKt composables, selected by {@code tag}.
 */
public final class DualComposableInvoker implements Function2 {
    public final MidaVexUiModel state;
    public final Modifier modifier;
    public final int changedA;
    public final int changedB;
    public final int tag;

    public DualComposableInvoker(MidaVexUiModel state, Modifier modifier, int changedA, int changedB, int tag) {
        this.tag = tag;
        this.state = state;
        this.modifier = modifier;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer obj = (Composer) composer;
        ((Integer) changed).getClass();
        return switch (tag) {
            case 0 -> MidaVexScreenKt.callFollowShowCardNonCompact(state, modifier, obj, changedA, changedB);
            // Tag 0 selects the non-compact card; every other value, including negatives, selects
            // the compact one.
            default -> MidaVexScreenKt.callFollowShowCardCompact(state, modifier, obj, changedA, changedB);
        };
    }
}
