/*
 * Registers one preview entry in group Settings, named ButtonSetting, drawn by
 * ButtonSettingLambdas.buttonSettingLambda.
 */
package app.settings.menu;

import weltatec.browser.BrowserComponent;

public abstract class ButtonSettingPreviews {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.settings.compose.menu_ButtonSettingPreview_null_Settings_ButtonSetting_0_null", "Settings", "ButtonSetting", ButtonSettingLambdas.buttonSettingLambda);
}
