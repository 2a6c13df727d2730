/*
 * Mutable row holder for a parent limit: id, nullable constraint id and timestamp.
 */
package automation.limits;

/**
 * DAO record.
 */
public final class ParentLimitRecord {

    public int id;

    public String constraintId;

    public long timeStamp;

}
