/*
 * Abstract base class with no members; subclasses supply all state and behaviour.
 */
package app.tts;

public abstract class ChapterState {

}
