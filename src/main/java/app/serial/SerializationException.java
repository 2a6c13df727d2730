/*
 * Serialization error that is an IllegalArgumentException, so catching that also catches this.
 */
package app.serial;

public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
