/*
 * An abstract subclass of TopicMessageBase that declares no members of its own.
 */
package app.topic2;

public abstract class TopicEventState extends TopicMessageBase {
}
