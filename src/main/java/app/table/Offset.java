/*
 * Immutable holder for one int index, set at construction.
 */
package app.table;

public final class Offset {
    public final int index;

    public Offset(int i) {
        this.index = i;
    }
}
