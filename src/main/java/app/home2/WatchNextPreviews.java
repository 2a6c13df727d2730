/*
 * Exposes one preview descriptor, built once at class load from an id string, a group label, a
 * preview name and the AudioPlayerAction singleton, in that order.
 */
package app.home2;

import weltatec.browser.BrowserComponent;

public abstract class WatchNextPreviews {
    public static final BrowserComponent watchNextPreview = new BrowserComponent(
            "com.priraro.liskov.feature.insider.onboarding.watchnext_WatchNextScreenPreview_null_DefaultGroup_WatchNextScreenPreview_0_null",
            "Default Group", "WatchNextScreenPreview", AudioPlayerAction.INSTANCE
    );
}
