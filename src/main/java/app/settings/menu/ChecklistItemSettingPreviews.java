/*
 * Registers one preview entry, grouped as Default Group and named ChecklistItemSetting, that draws
 * ChecklistItemSettingLambdas.checklistItemSettingLambda.
 */
package app.settings.menu;

import weltatec.browser.BrowserComponent;

public abstract class ChecklistItemSettingPreviews {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.feature.settings.compose.menu_ChecklistItemSetting_null_DefaultGroup_ChecklistItemSetting_0_null", "Default Group", "ChecklistItemSetting", ChecklistItemSettingLambdas.checklistItemSettingLambda);
}
