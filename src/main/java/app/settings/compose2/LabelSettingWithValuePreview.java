/*
 * Registers the "LabelSetting (with value)" preview in the "Settings" group, with its own id
 * string and content lambda.
 */
package app.settings.compose2;

import weltatec.browser.BrowserComponent;

public abstract class LabelSettingWithValuePreview {
   public static final BrowserComponent labelSettingWithValuePreview = new BrowserComponent(
      "com.priraro.liskov.feature.settings.compose.menu_LabelSettingWithValuePreview_null_Settings_LabelSetting(withvalue)_0_null",
      "Settings",
      "LabelSetting (with value)",
      ComposableSingletons$LabelSettingWithValuePreviewKt.content
   );
}
