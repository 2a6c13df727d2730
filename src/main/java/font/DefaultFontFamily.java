/*
 * Built-in default family with no name of its own; only its toString label tells it apart.
 */
package font;

public final class DefaultFontFamily extends FontFamilyBase {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
