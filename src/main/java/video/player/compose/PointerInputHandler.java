/*
 * Wires tap handling into a pointer-input block. It keeps an enabled flag, an audio flag, a tap
 * action and a state holder. On each run it passes them to TapGestureCallbacks inside
 * PointerInputScope.runPointerInput.
 */
package video.player.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import controls.TapGestureCallbacks;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import input.AdConfig;

import kotlin.coroutines.Continuation;

import intrinsics.CoroutineSingletons;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final boolean $enabled;
    public final boolean $hasAudio;
    public final Function0 $onTap;
    public final MutableState $stateHolder;

    public PointerInputHandler(boolean enabled, boolean hasAudio, Function0 onTap, MutableState stateHolder) {
        this.$enabled = enabled;
        this.$hasAudio = hasAudio;
        this.$onTap = onTap;
        this.$stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(AdConfig scope, Continuation continuation) {
        // A new TapGestureCallbacks is built on every run, so it always sees the values captured
        // for this handler.
        Object result = PointerInputScope.runPointerInput(scope, null, new TapGestureCallbacks(this.$enabled, this.$hasAudio, this.$onTap, this.$stateHolder, 2), continuation, 7);
        // The suspend marker is handed back as is, so the caller suspends until the gesture work
        // resumes it; any other result turns into Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
