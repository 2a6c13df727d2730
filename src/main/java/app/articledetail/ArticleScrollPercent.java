/*
 * Effect carrying a scroll position as a float percent, with value equality on that float.
 */
package app.articledetail;

public final class ArticleScrollPercent extends ViewEffect {

    public final float percent;

    public ArticleScrollPercent(float percent) {
        this.percent = percent;
    }

    /**
     * Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which matches
     * Float.hashCode; a plain == comparison differs in both cases.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleScrollPercent)) {
            return false;
        }
        ArticleScrollPercent articleScrollPercent = (ArticleScrollPercent) other;
        return Float.compare(this.percent, articleScrollPercent.percent) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    /**
     * Prints with the label WebViewArticleScrollPercent.
     */
    public final String toString() {
        return "WebViewArticleScrollPercent(percent=" + this.percent + ")";
    }
}
