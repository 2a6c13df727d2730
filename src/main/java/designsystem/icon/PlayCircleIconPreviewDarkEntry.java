/*
 * Holds one static BrowserComponent for the dark PlayCircleIconPreview, listed under "Default
 * Group" and drawn by PlayCircleIconPreviewDarkContent.lambda.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayCircleIconPreviewDarkEntry {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_PlayCircleIconPreview_null_DefaultGroup_PlayCircleIconPreview-Dark_1_null", "Default Group", "PlayCircleIconPreview - Dark", PlayCircleIconPreviewDarkContent.lambda);
}
