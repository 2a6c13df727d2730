/*
 * Builds one BrowserColor from "Hong Kong", "hongKong.90" and ColorPaletteHongKong.fourth, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityHongKong90 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Hong Kong", "hongKong.90", ColorPaletteHongKong.fourth);
    }
}
