/*
 * Holds one static BrowserComponent titled "ChevronDownIcon (Primary)" under "Static Icons",
 * rendering ChevronDownIconStaticContent.lambda, and built once at class load.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class ChevronDownIconStaticPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_ChevronDownIconPrimaryPreview_null_StaticIcons_ChevronDownIcon(Primary)_0_null", "Static Icons", "ChevronDownIcon (Primary)", ChevronDownIconStaticContent.lambda);
}
