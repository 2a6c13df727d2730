/*
 * Registers the dark ChevronUpIconBasePreview as a BrowserComponent in the Default Group, pairing
 * its string id and display name with ChevronUpIconBasePreviewSingletons.darkPreview.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronUpIconBasePreviewHolder {

    public static final BrowserComponent chevronUpPreviewInfo = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronUpIconBasePreview_null_DefaultGroup_ChevronUpIconBasePreview-Dark_1_null", "Default Group", "ChevronUpIconBasePreview - Dark", ChevronUpIconBasePreviewSingletons.darkPreview);
}
