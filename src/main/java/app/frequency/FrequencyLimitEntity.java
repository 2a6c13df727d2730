/*
 * Mutable frequency-limit row, filled column by column from a query cursor.
 */
package app.frequency;

public final class FrequencyLimitEntity {

    public String constraintId;
    public int count;
    public int id;
    public long range;
}
