package app.articledetail;

import app.preferences.ArticlePreferences;
import app.renderable.RenderableArticle;

/**
 * Supplies the article source and the preferences a screen needs.
 */
public interface ScreenDependencies {
    RenderableArticle getArticleSource();

    ArticlePreferences getPreferences();
}
