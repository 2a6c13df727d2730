package settings.debug;

import weltatec.browser.BrowserComponent;

public abstract class DebugScreenPreviews {
    /**
     * Catalogue entry for the debug screen preview under "Default Group". The entry is rendered by
     * AudioPlayerAction.previewLambda.
     */
    public static final BrowserComponent debugScreenPreview = new BrowserComponent("com.priraro.liskov.feature.settings.debug_DebugScreenPreview_null_DefaultGroup_DebugScreenPreview_0_null", "Default Group", "DebugScreenPreview", AudioPlayerAction.previewLambda);
}
