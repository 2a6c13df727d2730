/*
 * Builds one BrowserColor from "Zurich", "zurich" and ColorPaletteZurich.color, once.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityZurich {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Zurich", "zurich", ColorPaletteZurich.color);
    }
}
