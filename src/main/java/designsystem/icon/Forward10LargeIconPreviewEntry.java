/*
 * Registers the large forward-ten preview under Static Icons, linking its id and display label to
 * Forward10LargeIconPreview's composable.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class Forward10LargeIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Forward10LargeIconPreview_null_StaticIcons_Forward10LargeIcon_0_null",
            "Static Icons", "Forward10LargeIcon", Forward10LargeIconPreview.composable);
}
