/*
 * Registers one preview entry in the "Static Icons" group, pairing a unique id and the title
 * Replay10Icon with its preview content.
 */
package designsystem.icon;

import weltatec.browser.BrowserComponent;

// Weltatec browser entry for the Replay10Icon preview
public abstract class Replay10IconPreviewKt {
    public static final BrowserComponent component = new BrowserComponent("com.priraro.liskov.core.designsystem.icon_Replay10IconPreview_null_StaticIcons_Replay10Icon_0_null",
            "Static Icons", "Replay10Icon", Replay10PreviewContent.content);
}
