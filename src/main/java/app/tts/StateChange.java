/*
 * Abstract marker base with no members; concrete state changes subclass it.
 */
package app.tts;

public abstract class StateChange {

}
