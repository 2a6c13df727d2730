/*
 * Provides the pointer-input body for a gesture modifier. `variant` chooses which suspending
 * gesture routine runs in the PointerInputScope, and `$provider` is the object that routine's
 * callbacks are built from. Each branch casts `$provider` to the type its routine needs, starts
 * the routine with the caller's continuation, and returns COROUTINE_SUSPENDED unchanged if the
 * routine suspends, or Unit if it completes. Cases 0 to 8 are handled explicitly; any other number
 * runs the SelectionState branch.
 */
package app.embed.webview;

import actions.ActionRunnable;

import androidx.compose.foundation.j_2;
import androidx.compose.foundation.k_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.SwitchLambda2;
import app.compose.ui.LambdaAction;
import app.core9.SelectionState;
import app.coroutines12.SuspendedWork;
import app.home.ChevronDownIconPrimaryContent;
import app.home.ColumnScope2;
import app.home.CrossheadBodyItemKt;
import app.home.DragLambda;
import app.lambdas2.SliderCallback;
import app.lambdas2.SliderPressHandler;
import app.lambdas2.SliderState;
import app.modifiers.InsetNode;
import app.player2.ChapterCallback;
import app.player2.PlaybackActions;
import app.sync2.ArticleEvent;
import app.sync2.GestureDetectors;
import app.sync2.TransitionRunner;
import app.textcontextmenu.ContextMenuController;
import app.ui.sponsorship.DispatchingSuspendLambda;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineLauncher;

import insider.event.SessionMigrationDispatcher;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int variant;
    /**
     * Must be of the type cast in the branch chosen by `variant`, or invoke throws
     * ClassCastException.
     */
    public final Object $provider;

    public PointerInputHandler(Object obj, int i) {
        this.variant = i;
        this.$provider = obj;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Passing COROUTINE_SUSPENDED back up lets the caller suspend until the gesture routine
        // resumes the same continuation.
        switch (this.variant) {
            case 0:
                // Only the last callback slot is filled, with a lambda wrapping the AdTracker; the
                // two null slots leave those callbacks unset.
                Object detected = ArticleEvent.detectGestures(pointerInputScope, null, null, new SwitchLambda2((AdTracker) this.$provider, 1), continuation, 7);
                return detected == CoroutineSingletons.COROUTINE_SUSPENDED ? detected : Unit.INSTANCE;
            case 1:
                Object gestureResult = TransitionRunner.runGestures(pointerInputScope, new j_2((k_2) this.$provider, null, 0), continuation);
                return gestureResult == CoroutineSingletons.COROUTINE_SUSPENDED ? gestureResult : Unit.INSTANCE;
            case 2:
                Object tapResult = GestureDetectors.detectTaps(pointerInputScope, null, new ChapterCallback((PlaybackActions) this.$provider, 0), continuation, 7);
                return tapResult == CoroutineSingletons.COROUTINE_SUSPENDED ? tapResult : Unit.INSTANCE;
            case 3:
                // Opens a child coroutine scope so the work can start concurrent jobs that receive
                // both the pointer scope and the ActionRunnable. The scope returns only after
                // those jobs finish.
                Object scopeResult = CoroutineLauncher.coroutineScope(new SuspendedWork(18, pointerInputScope, (ActionRunnable) this.$provider, null), continuation);
                return scopeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? scopeResult : Unit.INSTANCE;
            case 4:
                Object lambdaResult = TransitionRunner.runGestures(pointerInputScope, new j_2((LambdaAction) this.$provider, null, 1), continuation);
                return lambdaResult == CoroutineSingletons.COROUTINE_SUSPENDED ? lambdaResult : Unit.INSTANCE;
            case 5:
                SliderState sliderState = (SliderState) this.$provider;
                // The press handler and the tap callback both wrap the same SliderState, so press
                // and tap events update one shared object.
                Object sliderResult = GestureDetectors.detectTaps(pointerInputScope, new SliderPressHandler(sliderState, null), new SliderCallback(sliderState, 2), continuation, 3);
                return sliderResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sliderResult : Unit.INSTANCE;
            case 6:
                DragLambda dragLambda = (DragLambda) this.$provider;
                // Reads the drag and drag-end callbacks from the DragLambda at the moment the
                // handler starts. Replacing those fields later does not affect a detection that is
                // already running.
                Object dragResult = ChevronDownIconPrimaryContent.detectDrag(pointerInputScope, dragLambda.onDrag, dragLambda.onDragEnd, continuation);
                return dragResult == CoroutineSingletons.COROUTINE_SUSPENDED ? dragResult : Unit.INSTANCE;
            case 7:
                // Builds a function reference bound to ContextMenuController's
                // `tryShowContextMenu` member and hands it to the gesture runner through a
                // ColumnScope2 wrapper.
                Object menuResult = TransitionRunner.runGestures(pointerInputScope, new ColumnScope2(1, new SessionMigrationDispatcher(1, (ContextMenuController) this.$provider, ContextMenuController.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 19), null), continuation);
                return menuResult == CoroutineSingletons.COROUTINE_SUSPENDED ? menuResult : Unit.INSTANCE;
            case 8:
                Object insetResult = TransitionRunner.runGestures(pointerInputScope, new CrossheadBodyItemKt((InsetNode) this.$provider, null, 5), continuation);
                return insetResult == CoroutineSingletons.COROUTINE_SUSPENDED ? insetResult : Unit.INSTANCE;
            default:
                // Like case 3, runs in its own coroutine scope, with the SelectionState and
                // pointer scope passed to the dispatched lambda.
                Object selectionResult = CoroutineLauncher.coroutineScope(new DispatchingSuspendLambda(13, (SelectionState) this.$provider, pointerInputScope, null), continuation);
                return selectionResult == CoroutineSingletons.COROUTINE_SUSPENDED ? selectionResult : Unit.INSTANCE;
        }
    }
}
