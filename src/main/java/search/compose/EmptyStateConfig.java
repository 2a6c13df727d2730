/*
 * Holds one static BrowserComponent pairing an identifier, "Default Group" and "EmptyState" with
 * PreviewLambdas.emptyState.
 */
package search.compose;

import weltatec.browser.BrowserComponent;

public abstract class EmptyStateConfig {
    public static final BrowserComponent emptyStateConfig = new BrowserComponent("com.priraro.liskov.feature.explore.compose.search_EmptyState_null_DefaultGroup_EmptyState_0_null", "Default Group", "EmptyState", PreviewLambdas.emptyState);
}
