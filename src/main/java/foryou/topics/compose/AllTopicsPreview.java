/*
 * Static preview descriptor naming the all-topics collection container preview and its group, with
 * its content taken from AppComponent.previewContent.
 */
package foryou.topics.compose;

import weltatec.browser.BrowserComponent;

public abstract class AllTopicsPreview {

    public static final BrowserComponent previewConfig = new BrowserComponent(
            "com.priraro.liskov.feature.for_you.topics.compose_AllTopicsCollectionContainerPreview_null_DefaultGroup_AllTopicsCollectionContainerPreview_0_null", "Default Group", "AllTopicsCollectionContainerPreview", AppComponent.previewContent);
}
