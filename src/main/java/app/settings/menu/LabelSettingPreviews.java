/*
 * Registers one preview entry in group Settings, named LabelSetting, drawn by
 * AuthDebugIapsScreenKt.content.
 */
package app.settings.menu;

import weltatec.browser.BrowserComponent;

public abstract class LabelSettingPreviews {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.settings.compose.menu_LabelSettingPreview_null_Settings_LabelSetting_0_null", "Settings", "LabelSetting", AuthDebugIapsScreenKt.content);
}
