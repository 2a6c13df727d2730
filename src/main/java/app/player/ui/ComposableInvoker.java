/*
 * Stores the arguments of one of several composable calls and replays that call when invoked with
 * a Composer as its first argument; the second argument is ignored. Each constructor decides which
 * field holds which value, and invoke casts them back according to kind. Kinds 0 and 1 and the
 * fallback pass changed with bit 0 set through updateChangedFlags and return Unit, while kinds 2
 * and 3 pass changed unmodified and return whatever the callee returns.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import app.player.queue.PlayerQueueComponents;
import app.lambdas2.hf_2;
import app.lambdas2.lf_2;
import app.lambdas2.md_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable function invoker wrapping a composable lambda with captured parameters.
 */
public final class ComposableInvoker
implements Function2 {
    /**
     * Selects the branch in invoke. Three constructors fix it at 1, 2 or 3, and the first
     * constructor takes it from the caller.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fifth;
    public final Object fourth;
    /**
     * Change bits recorded at the original call and handed back to the callee on each replay.
     */
    public final int changed;

    /**
     * Kind comes from the caller: kind 0 needs action to be an AudioPlayerAction, and any kind
     * above 3 reaches the fallback, which needs a Function1. Passing the wrong type makes the cast
     * in invoke fail.
     */
    public ComposableInvoker(ki1.b0_2 scope, md_2 sheetState,
                             Object action, String title, boolean flag, Function0 onDismiss,
                             int changed, int kind) {
        this.kind = kind;
        this.first = scope;
        this.second = sheetState;
        this.third = action;
        this.fourth = title;
        this.flag = flag;
        this.fifth = onDismiss;
        this.changed = changed;
    }

    public ComposableInvoker(Map first, fy.d_2 second, boolean flag, Function1 third, Function0 onClose, Function0 onReset, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        // onClose goes into fifth and onReset into fourth. invoke reads fifth before fourth, so
        // WeltatecGroupsScreen still gets them in constructor order.
        this.fifth = onClose;
        this.fourth = onReset;
        this.changed = changed;
    }

    /**
     * Fields follow the argument order, so kind 2 replays flag, style, modifier, colors, checked
     * color and unchecked color exactly as they were given.
     */
    public ComposableInvoker(boolean flag, yn.a_2 style, rm.t modifier, km.q2_2 colors, an.i_2 checkedColor, an.i_2 uncheckedColor, int changed) {
        this.kind = 2;
        this.flag = flag;
        this.first = style;
        this.second = modifier;
        this.third = colors;
        this.fourth = checkedColor;
        this.fifth = uncheckedColor;
        this.changed = changed;
    }

    public ComposableInvoker(rm.t modifier, lf_2 sliderState, boolean flag, el.o_2 interactionSource, Function3 fourth, Function3 fifth, int changed) {
        this.kind = 3;
        this.first = modifier;
        this.second = sliderState;
        this.flag = flag;
        this.third = interactionSource;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                // Setting bit 0 with changed | 1 forces the callee to recompose instead of
                // skipping when the scope restarts.
                PlayerScreenComposables.PlayerItemQueueModal((ki1.b0_2)this.first, (md_2)this.second, (AudioPlayerAction)this.third, (String)this.fourth, this.flag, (Function0)this.fifth, (Composer)a, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                gy.o1_2.WeltatecGroupsScreen((Map)this.first, (fy.d_2)this.second, this.flag, (Function1)this.third, (Function0)this.fifth, (Function0)this.fourth, (Composer)a, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                return km.w2_2.a(this.flag, (yn.a_2)this.first, (rm.t)this.second, (km.q2_2)this.third, (an.i_2)this.fourth, (an.i_2)this.fifth, (Composer)a, this.changed);
            }
            case 3: {
                return hf_2.b((rm.t)this.first, (lf_2)this.second, this.flag, (el.o_2)this.third, (Function3)this.fourth, (Function3)this.fifth, (Composer)a, this.changed);
            }
        }
        PlayerQueueComponents.PlayerItemQueueModal((ki1.b0_2)this.first, (md_2)this.second, (Function1)this.third, (String)this.fourth, this.flag, (Function0)this.fifth, (Composer)a, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
