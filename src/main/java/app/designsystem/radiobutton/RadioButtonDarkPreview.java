/*
 * Registers the dark variant of the primary radio button preview as a static PreviewItem that
 * holds an id, a group label, a display name and ArticleCardFlyTitleKt.instance.
 */
package app.designsystem.radiobutton;

import preview.PreviewItem;

public abstract class RadioButtonDarkPreview {
    public static final PreviewItem darkPreview;

    static {
        darkPreview = new PreviewItem("com.priraro.liskov.core.designsystem.component.radiobutton_LiskovRadioButtonPrimaryPreview_null_DefaultGroup_LiskovRadioButtonPrimaryPreview-Dark_1_null", "Default Group", "LiskovRadioButtonPrimaryPreview - Dark", ArticleCardFlyTitleKt.instance);
    }
}
