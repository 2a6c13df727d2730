/*
 * Builds one preview group entry for the display settings screen once, pairing an id, the "Default
 * Group" label, the screen name and DisplaySettingScreenPreviews.previewContent.
 */
package app.settings.display2;

import weltatec.browser.BrowserComponent;

public abstract class DisplaySettingScreenGroup
{
    public static final BrowserComponent displaySettingGroup;
    
    static {
        displaySettingGroup = new BrowserComponent("com.priraro.liskov.feature.settings.displaysetting.compose_DisplaySettingScreen_null_DefaultGroup_DisplaySettingScreen_0_null", "Default Group", "DisplaySettingScreen", DisplaySettingScreenPreviews.previewContent);
    }
}
