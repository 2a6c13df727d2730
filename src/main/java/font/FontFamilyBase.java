/*
 * Empty abstract layer between FontFamilies and the concrete families DefaultFontFamily and
 * NamedFontFamily.
 */
package font;

public abstract class FontFamilyBase extends FontFamilies {
}
