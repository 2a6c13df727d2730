/*
 * Root of the font family types, holding the built-in families as static singletons. These are the
 * default family and four NamedFontFamily entries, each pairing a generic name with the label its
 * toString prints.
 */
package font;

public abstract class FontFamilies {

    public static final DefaultFontFamily defaultFamily = new DefaultFontFamily();

    public static final NamedFontFamily sansSerif = new NamedFontFamily("sans-serif", "FontFamily.SansSerif");

    public static final NamedFontFamily serif = new NamedFontFamily("serif", "FontFamily.Serif");

    public static final NamedFontFamily monospace = new NamedFontFamily("monospace", "FontFamily.Monospace");

    public static final NamedFontFamily cursive = new NamedFontFamily("cursive", "FontFamily.Cursive");
}
