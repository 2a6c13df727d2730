/*
 * Abstract root type with no members; subclasses define each concrete change.
 */
package app.tts;

public abstract class ContactChange {
}
