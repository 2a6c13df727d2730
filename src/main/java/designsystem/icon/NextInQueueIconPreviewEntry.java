/*
 * Registers the dark next-in-queue preview under Default Group rather than Static Icons. Its id
 * carries 1 where the other entries carry 0, and its composable comes from
 * NextInQueueIconDarkPreview.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class NextInQueueIconPreviewEntry {
    public static final BrowserComponent entry = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_NextInQueueIconPreview_null_DefaultGroup_NextInQueueIconPreview-Dark_1_null",
            "Default Group", "NextInQueueIconPreview - Dark", NextInQueueIconDarkPreview.composable);
}
