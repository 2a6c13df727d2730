package project.serialization;

/**
 * Immutable wrapper of a boolean as a ValueResult. True reads as the number 1 and false as 0, and
 * hashCode uses the same mapping.
 */
public final class BooleanResult implements ValueResult {
    public final boolean value;

    /**
     * @param value the underlying boolean value represented by this result
     */
    public BooleanResult(boolean value) {
        this.value = value;
    }

    /** @return 1 if true, 0 if false */
    @Override
    public final Number asNumber() {
        return value ? 1 : 0;
    }

    /** @return the boolean value */
    @Override
    public final boolean asBoolean() {
        return value;
    }

    /** Equality based on the underlying boolean value */
    @Override
    public final boolean equals(Object o) {
        // Only another BooleanResult can be equal. Null, or another ValueResult whose asNumber
        // matches, gives false.
        if (o instanceof BooleanResult) {
            boolean other = ((BooleanResult) o).value;
            return this.value == other;
        }
        return false;
    }

    /** Hash code based on the boolean value */
    @Override
    public final int hashCode() {
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "BooleanResult(value=" + value + ")";
    }
}
