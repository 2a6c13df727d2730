/*
 * Holds one static BrowserComponent built from an id string, the group "Default Group", the name
 * PlayerCompactLightThemePreview and DaoGroupHolder.content.
 */
package app.player.screen;

import weltatec.browser.BrowserComponent;

public abstract class CompactLightThemePreviewHolder {
    public static final BrowserComponent lightThemePreview = new BrowserComponent(
            "com.example.reader.feature.player.screen_PlayerCompactLightThemePreview_null_DefaultGroup_PlayerCompactLightThemePreview_0_null",
            "Default Group",
            "PlayerCompactLightThemePreview",
            DaoGroupHolder.content
    );
}
