/*
 * An int-backed weight value. Two instances are equal when their values match, and hashCode uses
 * that same value, so equal weights hash alike.
 */
package app.ui.text;

public final class FontWeight {
    public final int value;

    public FontWeight(int i) {
        this.value = i;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof FontWeight) && this.value == ((FontWeight) obj).value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "FontWeight(value=" + this.value + ')';
    }
}
