/*
 * An abstract base with no state or behavior, extended by ClearAllEvent.
 */
package app.state3;

public abstract class Event2 {
    public Event2() {
    }
}
