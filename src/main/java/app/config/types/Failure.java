package app.config.types;

/**
 * Base of the config failures. The message is fixed at construction and may be null.
 */
public abstract class Failure {
    public final String message;

    public Failure(String str) {
        this.message = str;
    }

    public String getMessage() {
        return this.message;
    }

    /** The config's key, which the message holds (ValuedFailure's name). */
    public String getKey() {
        return this.message;
    }
}
