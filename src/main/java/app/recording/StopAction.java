/*
 * Enum of three stop choices: delete, keep, or trim and then keep.
 */
package app.recording;

public enum StopAction {
    STOP_DELETE,
    STOP_KEEP,
    STOP_TRIM_KEEP
}
