/*
 * Registers the dark variant of the primary radio button preview as a static BrowserComponent that
 * holds an id, a group label, a display name and ArticleCardFlyTitleKt.instance.
 */
package app.designsystem.radiobutton;

import weltatec.browser.BrowserComponent;

public abstract class RadioButtonDarkPreview {
    public static final BrowserComponent darkPreview;

    static {
        darkPreview = new BrowserComponent("com.priraro.liskov.core.designsystem.component.radiobutton_LiskovRadioButtonPrimaryPreview_null_DefaultGroup_LiskovRadioButtonPrimaryPreview-Dark_1_null", "Default Group", "LiskovRadioButtonPrimaryPreview - Dark", ArticleCardFlyTitleKt.instance);
    }
}
