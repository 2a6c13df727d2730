/*
 * An interface with no methods, so implementing it adds no behaviour.
 */
package app.topic2;

public interface TopicEventHandler {
}
