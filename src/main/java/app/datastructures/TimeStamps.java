/*
 * Mutable holder of three long values, each zero until set, with no synchronization.
 */
package app.datastructures;

public final class TimeStamps {
    public long first;
    public long second;
    public long third;
}
