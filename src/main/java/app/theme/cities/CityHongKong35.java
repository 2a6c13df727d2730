/*
 * Builds one BrowserColor from "Hong Kong", "hongKong.35" and ColorPaletteHongKong.first, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityHongKong35 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Hong Kong", "hongKong.35", ColorPaletteHongKong.first);
    }
}
