/*
 * Registers one preview entry, labelled Default Group for SettingsScreen, whose content is the
 * shared SettingsScreen lambda with all defaults.
 */
package app.settings.compose;

import weltatec.browser.BrowserComponent;

public abstract class SettingsDefaultGroupDescriptor {

    public static final BrowserComponent defaultGroupDescriptor = new BrowserComponent("com.priraro.liskov.feature.settings.compose_SettingsScreen_null_DefaultGroup_SettingsScreen_0_null", "Default Group", "SettingsScreen", SettingsScreenDefaultGroupSingletons.lambda$_1835417795);
}
