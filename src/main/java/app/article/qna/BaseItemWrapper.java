/*
 * Subclass of ArticleYoutubeEventListener that only hands the given listener to its superclass
 * constructor.
 */
package app.article.qna;

import app.dispatch8.ArticleYoutubeEventListener;

public final class BaseItemWrapper extends ArticleYoutubeEventListener {
    public BaseItemWrapper(ArticleYoutubeEventListener listener) {
        super(listener);
    }
}
