/*
 * Registers the EmptyState preview in "Default Group", with ExecutionContext.emptyStateContent as
 * the content it renders.
 */
package app.explore.search;

import app.preview.ComposablePreview;

public abstract class EmptyStateInfo {
    public static final ComposablePreview emptyStateGroup = new ComposablePreview("com.priraro.liskov.feature.explore.compose.search_EmptyState_null_DefaultGroup_EmptyState_0_null", "Default Group", "EmptyState", ExecutionContext.emptyStateContent);
}
