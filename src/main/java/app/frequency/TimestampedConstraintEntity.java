package app.frequency;

public final class TimestampedConstraintEntity {

    public String parentConstraintId;
    public long timeStamp;
    public int id;
}
