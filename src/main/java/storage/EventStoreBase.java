/*
 * Abstract sink for records made of a time, a name and a date.
 */
package storage;

import java.util.Date;

public abstract class EventStoreBase {
    public abstract void insert(long time, String name, Date value);
}
