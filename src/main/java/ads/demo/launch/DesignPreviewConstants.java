/*
 * Holds one static BrowserComponent built from an id string, the "Default Group" label, a route
 * name and PreviewRouteRegistry content.
 */
package ads.demo.launch;

import weltatec.browser.BrowserComponent;

public abstract class DesignPreviewConstants {
    public static final BrowserComponent defaultPreviewRoute = new BrowserComponent("com.priraro.liskov.feature.settings.debug.previews_DesignPreviewsRoute_null_DefaultGroup_DesignPreviewsRoute_0_null", "Default Group", "DesignPreviewsRoute", PreviewRouteRegistry.content);
}
