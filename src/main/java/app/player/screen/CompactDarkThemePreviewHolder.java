/*
 * Holds one static BrowserComponent built from an id string, the group "Default Group", the name
 * PlayerCompactDarkThemePreview and ContextMenuItems.content.
 */
package app.player.screen;

import weltatec.browser.BrowserComponent;

public abstract class CompactDarkThemePreviewHolder {
    public static final BrowserComponent darkThemePreview = new BrowserComponent(
            "com.example.reader.feature.player.screen_PlayerCompactDarkThemePreview_null_DefaultGroup_PlayerCompactDarkThemePreview_0_null",
            "Default Group",
            "PlayerCompactDarkThemePreview",
            ContextMenuItems.content
    );
}
