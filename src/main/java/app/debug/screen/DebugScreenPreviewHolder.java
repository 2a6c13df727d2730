/*
 * Registers the debug screen preview with a fixed id, the "Default Group" group and the name
 * DebugScreenPreview, taking its content from DebugScreenPreviewComposables.preview.
 */
package app.debug.screen;

import weltatec.browser.BrowserComponent;

public abstract class DebugScreenPreviewHolder {

    public static final BrowserComponent debugScreenPreview = new BrowserComponent("com.priraro.liskov.feature.settings.debug_DebugScreenPreview_null_DefaultGroup_DebugScreenPreview_0_null", "Default Group", "DebugScreenPreview", DebugScreenPreviewComposables.preview);
}
