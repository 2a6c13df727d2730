/*
 * Failure for a config that is not supported, with one shared instance, UNSUPPORTED, whose message
 * is "Unsupported config"; equality goes by type alone.
 */
package app.config.types;

public final class UnsupportedFailure extends Failure {
    public static final UnsupportedFailure UNSUPPORTED = new UnsupportedFailure("Unsupported config");

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnsupportedFailure)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the same constant for every instance, which matches equals treating any two
        // UnsupportedFailure objects as equal whatever their messages.
        return 1675346994;
    }

    @Override
    public final String toString() {
        return "Unsupported";
    }

    public UnsupportedFailure(String str) {
        super(str);
    }
}
