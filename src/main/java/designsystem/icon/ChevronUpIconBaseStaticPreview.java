/*
 * Declares a static BrowserComponent in the "Static Icons" group, titled "ChevronUpIcon (Base)",
 * backed by ChevronUpIconBaseStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronUpIconBaseStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronUpIconBasePreview_null_StaticIcons_ChevronUpIcon(Base)_0_null", "Static Icons", "ChevronUpIcon (Base)", ChevronUpIconBaseStaticPreviewContent.content);
}
