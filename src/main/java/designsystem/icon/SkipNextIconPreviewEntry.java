/*
 * Registers the skip-next icon preview in the Static Icons group, linking its id and label to
 * SkipNextIconPreview's composable.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SkipNextIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SkipNextIconPreview_null_StaticIcons_SkipNextIcon_0_null",
            "Static Icons", "SkipNextIcon", SkipNextIconPreview.composable);
}
