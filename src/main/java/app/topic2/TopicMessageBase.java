/*
 * An abstract root type with no members; TopicEventState extends it.
 */
package app.topic2;

public abstract class TopicMessageBase {
}
