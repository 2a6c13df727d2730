/*
 * Holds one static BrowserComponent built from an id string, the group "Default Group", the name
 * PlayerCompactTrackNullLightThemePreview and ButtonComposables.content, fixed at class
 * initialization.
 */
package app.player.screen;

import weltatec.browser.BrowserComponent;

public abstract class CompactTrackNullLightThemePreviewHolder {
    public static final BrowserComponent trackNullLightThemePreview = new BrowserComponent(
            "com.example.reader.feature.player.screen_PlayerCompactTrackNullLightThemePreview_null_DefaultGroup_PlayerCompactTrackNullLightThemePreview_0_null",
            "Default Group",
            "PlayerCompactTrackNullLightThemePreview",
            ButtonComposables.content
    );
}
