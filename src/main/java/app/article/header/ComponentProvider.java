/*
 * Holds one shared weltatec.browser.BrowserComponent built from a key string, the "Default Group" label, the "HeadlineImage"
 * name and CollectionsListBuilder.headlineImageLambda.
 */
package app.article.header;

public abstract class ComponentProvider {

    public static final weltatec.browser.BrowserComponent headlineImage = new weltatec.browser.BrowserComponent("com.priraro.liskov.feature.article_detail.compose.components.header.components_HeadlineImage_null_DefaultGroup_HeadlineImage_0_null", "Default Group", "HeadlineImage", CollectionsListBuilder.headlineImageLambda);
}
