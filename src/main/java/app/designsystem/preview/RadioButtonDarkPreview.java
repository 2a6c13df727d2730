/*
 * Registers the dark variant of the radio-button preview as a BrowserComponent with an identifier,
 * the "Default Group" group, its display name and AudioPlayerAction.content as the body.
 */
package app.designsystem.preview;

import weltatec.browser.BrowserComponent;

public abstract class RadioButtonDarkPreview {
    public static final BrowserComponent previewParameters = new BrowserComponent("com.priraro.liskov.core.designsystem.component.radiobutton_LiskovRadioButtonPrimaryPreview_null_DefaultGroup_LiskovRadioButtonPrimaryPreview-Dark_1_null", "Default Group", "LiskovRadioButtonPrimaryPreview - Dark", AudioPlayerAction.content);
}
