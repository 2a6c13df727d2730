package app.logging4;

import java.util.ArrayList;

public abstract class SubscriberRegistry {
    public static final Logger2 lock;
    public static final ArrayList pendingItems;
    public static volatile ActionCallback[] entries;

    static {
        lock = new Logger2();
        pendingItems = new ArrayList();
        // Starts as an empty array, never null. Being volatile, readers see a replaced array as
        // soon as it is published.
        entries = new ActionCallback[0];
    }
}
