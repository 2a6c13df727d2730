/*
 * Registers the dark DownloadFilledIconPrimaryPreview as a BrowserComponent in the Default Group,
 * with PlayerHomeAction.darkPreview as the content shown for that id and display name.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DownloadFilledIconPreviewHolder {

    public static final BrowserComponent downloadFilledPreviewInfo = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DownloadFilledIconPrimaryPreview_null_DefaultGroup_DownloadFilledIconPrimaryPreview-Dark_1_null", "Default Group", "DownloadFilledIconPrimaryPreview - Dark", PlayerHomeAction.darkPreview);
}
