/*
 * Creates two message queues at construction; flush offers the empty placeholder item to the
 * primary queue only and never touches the secondary queue.
 */
package app.channels;

import app.queue.MessageQueue;
import app.textmenu.PlaceholderItem;

/**
 * Holds two message queues.
 */
public final class DualQueueHolder {

    public final MessageQueue primaryQueue;
    public final MessageQueue secondaryQueue;

    public DualQueueHolder() {
        primaryQueue = new MessageQueue();
        secondaryQueue = new MessageQueue();
    }

    public final void flush() {
        primaryQueue.offer(PlaceholderItem.EMPTY);
    }

}
