/*
 * Turns each emitted object into a constraint state and pushes it to the subscriber. Objects the
 * predicate accepts become a ConstraintValue; all others become the shared ConstraintEmpty
 * instance.
 */
package app.flow.emit;

import constraints.ConstraintEmpty;
import constraints.ConstraintState;
import constraints.ConstraintValue;

import mi1.w;
import mi1.x_2;

public final class ValueEmitter {
    public final AudioPlayerAction predicate;
    public final x_2 subscriber;

    public ValueEmitter(AudioPlayerAction audioPlayerAction, x_2 coroutineScope) {
        this.predicate = audioPlayerAction;
        this.subscriber = coroutineScope;
    }

    public final void emit(Object obj) {
        ConstraintState constraintStateEmitter;
        if (predicate.test(obj)) {
            // The wrapped value comes from predicate.value(), not from obj itself.
            constraintStateEmitter = new ConstraintValue(this.predicate.value());
        } else {
            constraintStateEmitter = ConstraintEmpty.INSTANCE;
        }
        ((w) this.subscriber).k(constraintStateEmitter);
    }
}
