/*
 * Holds one static BrowserComponent with a long id, the labels "Default Group" and
 * "CastFilledIconPreview - Dark", and MenuIconContent.castFilledComponent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class CastFilledIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_CastFilledIconPreview_null_DefaultGroup_CastFilledIconPreview-Dark_1_null", "Default Group", "CastFilledIconPreview - Dark", MenuIconContent.castFilledComponent);
}
