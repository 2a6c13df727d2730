/*
 * Declares one preview entry for the tick icon in the "Static Icons" group.
 */
package app.designsystem.icon;

import weltatec.browser.BrowserComponent;

/** Compose preview metadata holder. */
public abstract class TickIconBrandRedPreview {
    /**
     * The id and the display name differ in wording; the content comes from
     * TickIconBrandRedContent.content.
     */
    public static final BrowserComponent preview =
            new BrowserComponent(
                    "com.priraro.liskov.core.designsystem.icon_TickIconEconomistRedPreview_null_StaticIcons_TickIcon(EconomistRed)_0_null",
                    "Static Icons",
                    "TickIcon (Acme Red)",
                    TickIconBrandRedContent.content);
}
