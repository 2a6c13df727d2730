/*
 * Declares the one operation for persisting an event: its numeric type, text content and
 * timestamp.
 */
package app.events5;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/*
  EventWriter is the abstract contract for storing events.
*/
public abstract class EventWriter {
  public abstract void store(long eventType, @NotNull String content, @NotNull Date timestamp);
}
