package app.tts;

/**
 * Declares no members, so concrete states define everything themselves.
 */
public abstract class ManagedState {

}
