/*
 * Registers the light variant of the primary radio button preview as a static PreviewItem, built
 * once when the class initializes.
 */
package app.designsystem.radiobutton;

import preview.PreviewItem;

public abstract class RadioButtonLightPreview {
    public static final PreviewItem lightPreview;

    static {
        // The fourth PreviewItem argument is AuthTokenExchangeEntryPoint.instance, read once
        // during class initialization.
        AuthTokenExchangeEntryPoint authTokenExchangeEntryPoint = AuthTokenExchangeEntryPoint.instance;
        lightPreview = new PreviewItem("com.priraro.liskov.core.designsystem.component.radiobutton_LiskovRadioButtonPrimaryPreview_null_DefaultGroup_LiskovRadioButtonPrimaryPreview-Light_0_null", "Default Group", "LiskovRadioButtonPrimaryPreview - Light", authTokenExchangeEntryPoint);
    }
}
