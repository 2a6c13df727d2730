/*
 * Holds one static BrowserComponent built from an id string, the labels "Default Group" and
 * "ChevronRightIconPreview - Dark", and MenuIconButtonComposables.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronRightIconPreviewDarkInfo {
    public static final BrowserComponent info = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronRightIconPreview_null_DefaultGroup_ChevronRightIconPreview-Dark_1_null", "Default Group", "ChevronRightIconPreview - Dark", MenuIconButtonComposables.content);
}
