/*
 * Registers the "ToggleSetting (with description)" preview in the "Settings" group, linking its id
 * string to the matching content lambda.
 */
package app.settings.compose2;

import weltatec.browser.BrowserComponent;

public abstract class ToggleSettingWithDescriptionPreview {
   public static final BrowserComponent toggleSettingWithDescriptionPreview = new BrowserComponent(
      "com.priraro.liskov.feature.settings.compose.menu_ToggleSettingWithDescriptionPreview_null_Settings_ToggleSetting(withdescription)_0_null",
      "Settings",
      "ToggleSetting (with description)",
      ComposableSingletons$ToggleSettingWithDescriptionPreviewKt.content
   );
}
