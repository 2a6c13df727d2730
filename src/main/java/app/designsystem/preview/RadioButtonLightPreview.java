/*
 * Registers the light variant of the same preview as a BrowserComponent with its own identifier
 * and display name, and ActionCallback.content as the body.
 */
package app.designsystem.preview;

import weltatec.browser.BrowserComponent;

public abstract class RadioButtonLightPreview {
    public static final BrowserComponent previewParameters = new BrowserComponent("com.priraro.liskov.core.designsystem.component.radiobutton_LiskovRadioButtonPrimaryPreview_null_DefaultGroup_LiskovRadioButtonPrimaryPreview-Light_0_null", "Default Group", "LiskovRadioButtonPrimaryPreview - Light", ActionCallback.content);
}
