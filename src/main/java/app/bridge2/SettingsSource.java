/*
 * Supplies an ArticleMetadataState config and lets RequestConfig listeners be added and removed.
 */
package app.bridge2;

import app.article.ArticleMetadataState;

import app.suspend2.RequestConfig;

public interface SettingsSource {
    public ArticleMetadataState getConfig();

    public void addListener(RequestConfig requestConfig);

    public void removeListener(RequestConfig requestConfig);
}
