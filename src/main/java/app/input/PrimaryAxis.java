/*
 * Wraps an int axis code so that equality and hashing depend only on that int, which makes two
 * instances with the same value interchangeable as map or set keys.
 */
package app.input;


public final class PrimaryAxis {

    public final int value;

    public PrimaryAxis(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PrimaryAxis) && this.value == ((PrimaryAxis) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + this.value + ')';
    }
}
