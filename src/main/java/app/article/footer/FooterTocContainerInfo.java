/*
 * Registers FooterTocContainer under a fixed id, the group label "Default Group" and a display
 * name, and points it at the static lambda that renders it. Reading info first initializes
 * FooterTocContainerSingletons.
 */
package app.article.footer;

import weltatec.browser.BrowserComponent;

public abstract class FooterTocContainerInfo {
    public static final BrowserComponent info =
            new BrowserComponent(
                    "com.priraro.liskov.feature.article_detail.compose.components.footer_FooterTocContainer_null_DefaultGroup_FooterTocContainer_0_null",
                    "Default Group",
                    "FooterTocContainer",
                    FooterTocContainerSingletons.lambda);
}
