/*
 * A single BrowserComponent in the "Static Icons" group, titled "SleepTimerFilledIcon", whose
 * content is SleepTimerFilledIconStaticPreviewContent.content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

public abstract class SleepTimerFilledIconStaticPreview {
    public static final BrowserComponent descriptor = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_SleepTimerFilledIconPreview_null_StaticIcons_SleepTimerFilledIcon_0_null", "Static Icons", "SleepTimerFilledIcon", SleepTimerFilledIconStaticPreviewContent.content);
}
