/*
 * Holds one static BrowserComponent with a long id, the labels "Default Group" and
 * "PlayLargeFilledIconPreview - Dark", and PlayLargeFilledIconPreviewHolder.component.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayLargeFilledIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PlayLargeFilledIconPreview_null_DefaultGroup_PlayLargeFilledIconPreview-Dark_1_null", "Default Group", "PlayLargeFilledIconPreview - Dark", PlayLargeFilledIconPreviewHolder.component);
}
