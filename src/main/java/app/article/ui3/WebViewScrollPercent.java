/*
 * Article event carrying a scroll percentage as a float.
 */
package app.article.ui3;

public final class WebViewScrollPercent extends ArticleDetailEvent {
    public final float percent;

    public WebViewScrollPercent(float percent) {
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewScrollPercent)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart. This matches
        // Float.hashCode, so equal events always hash alike.
        return Float.compare(this.percent, ((WebViewScrollPercent) obj).percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        // The printed name is WebViewArticleScrollPercent, not the class name; 0.5 prints as
        // WebViewArticleScrollPercent(percent=0.5).
        return "WebViewArticleScrollPercent(percent=" + this.percent + ")";
    }
}
