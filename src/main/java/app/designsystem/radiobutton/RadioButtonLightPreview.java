/*
 * Registers the light variant of the primary radio button preview as a static BrowserComponent, built
 * once when the class initializes.
 */
package app.designsystem.radiobutton;

import weltatec.browser.BrowserComponent;

public abstract class RadioButtonLightPreview {
    public static final BrowserComponent lightPreview;

    static {
        // The fourth BrowserComponent argument is AuthTokenExchangeEntryPoint.instance, read once
        // during class initialization.
        AuthTokenExchangeEntryPoint authTokenExchangeEntryPoint = AuthTokenExchangeEntryPoint.instance;
        lightPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.component.radiobutton_LiskovRadioButtonPrimaryPreview_null_DefaultGroup_LiskovRadioButtonPrimaryPreview-Light_0_null", "Default Group", "LiskovRadioButtonPrimaryPreview - Light", authTokenExchangeEntryPoint);
    }
}
