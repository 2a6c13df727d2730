/*
 * Builds one BrowserColor from "Hong Kong", "hongKong.55" and ColorPaletteHongKong.third, once at
 * class initialization.
 */
package app.theme.cities;

import weltatec.browser.BrowserColor;

public abstract class CityHongKong55 {
    public static final BrowserColor city;

    static {
        city = BrowserColor.fromPacked("Hong Kong", "hongKong.55", ColorPaletteHongKong.third);
    }
}
