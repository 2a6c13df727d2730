/*
 * Registers the default-group settings screen lambda in a BrowserComponent, together with an
 * identifier, the label Default Group and the screen name.
 */
package app.settings.compose;

import weltatec.browser.BrowserComponent;

public abstract class SettingsGroupConfig {

    public static final BrowserComponent defaultGroupConfig = new BrowserComponent("com.priraro.liskov.feature.settings.compose_SettingsScreen_null_DefaultGroup_SettingsScreen_0_null", "Default Group", "SettingsScreen", ComposableSingletonsSettingsScreenDefaultGroup.defaultGroupLambda);


}
