/*
 * Wraps an int style code and compares by that value. toString names 0 Normal and 1 Italic and
 * prints Invalid for anything else, so FontStyle2.of(2) prints Invalid. of builds a new instance
 * on every call.
 */
package font;

public final class FontStyle2 {
    public final int value;

    public FontStyle2(int i) {
        this.value = i;
    }

    public static final FontStyle2 of(int i) {
        return new FontStyle2(i);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FontStyle2) && this.value == ((FontStyle2) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        return i == 0 ? "Normal" : i == 1 ? "Italic" : "Invalid";
    }
}
