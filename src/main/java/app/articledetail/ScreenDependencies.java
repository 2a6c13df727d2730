/*
 * Supplies an article source and a TwibRenderType preference through two getters.
 */
package app.articledetail;

import app.renrobex.TwibRenderType;
import app.renderable.RenderableArticle;

public interface ScreenDependencies {
    RenderableArticle getArticleSource();

    TwibRenderType getPreferences();
}
