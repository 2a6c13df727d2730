/*
 * Holds one static BrowserComponent for the primary DocumentTextIcon entry in the "Static Icons"
 * group, built with PlayerState.instance as its last argument.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class DocumentTextIconPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_DocumentTextIconPrimaryPreview_null_StaticIcons_DocumentTextIcon(Primary)_0_null", "Static Icons", "DocumentTextIcon (Primary)", PlayerState.instance);
}
