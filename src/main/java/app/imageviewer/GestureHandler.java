/*
 * Adapts three pointer-input setups to PointerInputEventHandler, choosing one by kind and reading
 * its inputs from three untyped fields. Kind 0 runs gesture handling with a toggler over a
 * MutableState and a lambda built from the viewer state and a Function0. Kind 1 runs tap handling
 * for the player UI state, and any other kind runs a scoped coroutine block over two interaction
 * sources. Each branch is a suspend call, so invoke passes the continuation along and reports
 * suspension back to its caller.
 */
package app.imageviewer;

import app.compose.StateToggler;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.contextmenu.ComposeLambda;

import app.sync2.ArticleEvent;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.player2.PlayerUiState;

import coroutinescope.CoroutineLauncher;

import app.lambdas2.LambdaHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pointerinput.AdConfig;

import zoom.ImageViewerState;

import app.notify.MultiNotificationHandler;

import app.continuation.DispatchLambda;

import app.coroutines12.ActionContinuation;

import interaction.InteractionSource;

import kotlin.coroutines.Continuation;

import coroutineintrinsics.CoroutineSingletons;

public final class GestureHandler implements PointerInputEventHandler {

    // Selects which gesture detection invoke runs.
    public final int kind;

    /**
     * Their types depend on kind: a MutableState for kind 0, a PlayerUiState for kind 1 and a
     * LambdaHolder otherwise; the constructor does not check them, so a mismatch throws
     * ClassCastException only inside invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(AdConfig scope, Continuation continuation) {
        switch (kind) {
            case 0:
                // The result is reduced to the suspension marker, which makes the caller suspend
                // until resumed, or to Unit; the gesture call's own return value is dropped.
                return ArticleEvent.handleGestures(
                    scope,
                    new StateToggler((MutableState) first, 5),
                    new ComposeLambda(1, (ImageViewerState) second, (Function0) third, (MutableState) first),
                    continuation,
                    5
                ) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 1:
                return PointerInputScope.handleTaps(
                    scope,
                    null,
                    new DispatchLambda(22, (PlayerUiState) first, (State) second, (State) third),
                    continuation,
                    7
                ) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            default:
                return CoroutineLauncher.runScoped(
                    new ActionContinuation(
                        scope,
                        (LambdaHolder) first,
                        new MultiNotificationHandler(22, (LambdaHolder) first, (InteractionSource) second, (InteractionSource) third),
                        null,
                        10
                    ),
                    continuation
                ) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
        }
    }

    public GestureHandler(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
