/*
 * Empty abstract base with no members, used as the type of EventCursorResume.state.
 */
package app.coroutines;

public abstract class ScheduleState {
}
