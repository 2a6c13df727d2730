/*
 * Font family identified by a generic family name such as "serif", with a separate description
 * that toString returns.
 */
package font;

public final class NamedFontFamily extends FontFamilyBase {

    public final String description;

    public final String name;

    public NamedFontFamily(String str, String str2) {
        this.name = str;
        this.description = str2;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
