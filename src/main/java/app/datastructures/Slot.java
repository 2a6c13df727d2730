/*
 * Contract for a holder of one value, with a validity flag, a depth and a link to the next slot.
 */
package app.datastructures;

public interface Slot {
    Object get();

    boolean isValid();

    void set(Object value);

    int getDepth();

    Slot getNextSlot();
}
