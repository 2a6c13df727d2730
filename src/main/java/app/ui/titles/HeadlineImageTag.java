/*
 * Holds a BrowserComponent built from an identifier string, the group name "Default Group", the
 * name "HeadlineImage" and the default headline-image lambda.
 */
package app.ui.titles;

import weltatec.browser.BrowserComponent;

public abstract class HeadlineImageTag {
    public static final BrowserComponent headlineImageTag = new BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.components_HeadlineImage_null_DefaultGroup_HeadlineImage_0_null", "Default Group", "HeadlineImage", HeadlineImageDefaultGroupSingletons.headlineImageDefaultLambda);
}
