/*
 * Mutable row holder for one limit: id, nullable constraint id, count and range.
 */
package automation.limits;

/**
 * DAO record.
 */
public final class LimitRecord {

    public int id;

    public String constraintId;

    public int count;

    public long range;

}
