/*
 * Registers the PlayLargeFilledIcon preview as a static BrowserComponent in the Static Icons
 * group, with ComposableWrappersExtra.INSTANCE as content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class PlayLargeFilledIconPreviewSpec {
    public static final BrowserComponent playLargeFilledIcon = new BrowserComponent(
            "com.priraro.liskov.core.designsystem.icon_PlayLargeFilledIconPreview_null_StaticIcons_PlayLargeFilledIcon_0_null",
            "Static Icons",
            "PlayLargeFilledIcon",
            ComposableWrappersExtra.INSTANCE);
}
