/*
 * Runs a one-pass coroutine that updates shared panel visibility state. The captured booleans and
 * position are fixed for each instance, while the five MutableState holders are shared with the
 * caller and are read and written directly. When isPlaying is true, it restores the overlay from
 * the remembered wasExpanded value and shows the controls. When isPlaying is false, it remembers
 * whether the overlay was showing, decides whether the controls stay visible, and hides the
 * overlay. It never suspends, so invokeSuspend finishes in a single pass and returns Unit.
 */
package insider.event;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import app.continuation2.SuspendLambda;
import intrinsics.CoroutineSingletons;
import result.ResultChecks;
import kotlinx.coroutines.CoroutineScope;
import app.windowsize.AudioTrackIds;

public final class EventPanelStateCoroutine extends SuspendLambda implements Function2 {
    public final boolean isPlaying;
    public final MutableState wasExpanded;
    public final MutableState showOverlay;
    public final MutableState showControls;
    public final MutableState isBuffering;
    public final boolean canSwipe;
    public final boolean isLandscape;
    public final int position;
    public final MutableState pending;

    /**
     * The continuation goes to SuspendLambda with arity 2, which matches the scope and
     * continuation arguments that invoke receives.
     */
    public EventPanelStateCoroutine(final boolean isPlaying, final MutableState wasExpanded, final MutableState showOverlay, final MutableState showControls, final MutableState isBuffering, final boolean canSwipe, final boolean isLandscape, final int position, final MutableState pending, final Continuation continuation) {
        this.isPlaying = isPlaying;
        this.wasExpanded = wasExpanded;
        this.showOverlay = showOverlay;
        this.showControls = showControls;
        this.isBuffering = isBuffering;
        this.canSwipe = canSwipe;
        this.isLandscape = isLandscape;
        this.position = position;
        this.pending = pending;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // create copies every captured value into a fresh instance bound to the new continuation,
        // so each launch starts from the same inputs. The state holders are passed by reference
        // and are not duplicated.
        return new EventPanelStateCoroutine(this.isPlaying, this.wasExpanded, this.showOverlay, this.showControls, this.isBuffering, this.canSwipe, this.isLandscape, this.position, this.pending, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invoke always builds a new instance through create and runs it immediately with Unit as
        // the resume value.
        return ((EventPanelStateCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before any write, so if it throws, no holder has been changed yet.
        ResultChecks.throwIfFailed(o);
        if (this.isPlaying) {
            // showOverlay is set from wasExpanded before wasExpanded is cleared; in the opposite
            // order, showOverlay would always be restored to false. For example, with wasExpanded
            // true, showOverlay becomes true, wasExpanded becomes false, showControls becomes true
            // and isBuffering becomes false.
            this.showOverlay.setValue(EventDetailScreenKt.readBooleanState(this.wasExpanded));
            this.wasExpanded.setValue(Boolean.FALSE);
            this.showControls.setValue(Boolean.TRUE);
            this.isBuffering.setValue(Boolean.FALSE);
        }
        else {
            // showOverlay is read before the clear below, which always runs. Only a visible
            // overlay sets wasExpanded and changes pending and showControls.
            if ((boolean) this.showOverlay.getValue()) {
                this.wasExpanded.setValue(Boolean.TRUE);
                this.pending.setValue(Boolean.FALSE);
                boolean booleanValue;
                // Controls are hidden when canSwipe and isLandscape are both true. Otherwise they
                // stay visible unless position equals 2. For example, canSwipe true, isLandscape
                // false and position 0 gives true, while position 2 gives false.
                if (this.canSwipe && this.isLandscape) {
                    booleanValue = false;
                }
                else {
                    final Set ids = AudioTrackIds.ids;
                    booleanValue = this.position != 2;
                }
                this.showControls.setValue(booleanValue);
            }
            // This line runs whether or not the overlay was showing, so after the not-playing
            // branch showOverlay is always false.
            this.showOverlay.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
