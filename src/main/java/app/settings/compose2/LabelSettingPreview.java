/*
 * Registers one preview entry, "LabelSetting" in the "Settings" group, pairing a unique id string
 * with its composable content.
 */
package app.settings.compose2;

import weltatec.browser.BrowserComponent;

public abstract class LabelSettingPreview {
   public static final BrowserComponent labelSettingPreview = new BrowserComponent(
      "com.priraro.liskov.feature.settings.compose.menu_LabelSettingPreview_null_Settings_LabelSetting_0_null",
      "Settings",
      "LabelSetting",
      ComposableSingletons$LabelSettingPreviewKt.content
   );
}
