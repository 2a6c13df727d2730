/*
 * Failure that carries an arbitrary value beside its message.
 */
package app.config.types;

public abstract class ValuedFailure extends Failure {
    public final Object value;

    public ValuedFailure(String message, Object value) {
        super(message);
        this.value = value;
    }
}
