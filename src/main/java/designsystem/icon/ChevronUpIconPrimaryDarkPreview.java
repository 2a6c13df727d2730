/*
 * Provides one BrowserComponent descriptor under "Default Group", labelled
 * "ChevronUpIconPrimaryPreview - Dark", with content from ChevronUpIconPrimaryDarkPreviewContent.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronUpIconPrimaryDarkPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronUpIconPrimaryPreview_null_DefaultGroup_ChevronUpIconPrimaryPreview-Dark_1_null", "Default Group", "ChevronUpIconPrimaryPreview - Dark", ChevronUpIconPrimaryDarkPreviewContent.content);
}
