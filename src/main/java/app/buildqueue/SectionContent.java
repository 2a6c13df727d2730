/*
 * Abstract class with no members; SectionRenderer passes instances on to renderQueueItem.
 */
package app.buildqueue;

public abstract class SectionContent {
}
