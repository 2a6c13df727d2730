package app.lifecycle5;

/**
 * Declares one method that returns an id as a boxed Long.
 */
public interface IdSource {
    Long readId();
}
