/*
 * Base type for quota states; describe turns each known subtype into a text label.
 */
package app.solviren;

import app.result.IllegalInitException;

public abstract class QuotaStatus {
    public final String describe() {
        if (this instanceof FeatureDisabled) {
            return "FEATURE_DISABLED";
        }
        if (this instanceof NotApplicable) {
            return "NOT_APPLICABLE";
        }
        if (this instanceof ArticleCount) {
            ArticleCount articleCount = (ArticleCount) this;
            // The consumed count is limit minus remaining; for example, remaining 3 with limit 10
            // gives "7 of 10 CONSUMED".
            return articleCount.limit - articleCount.remaining + " of " + articleCount.limit + " CONSUMED";
        }
        // Any subtype other than the three checked makes describe throw.
        throw new IllegalInitException(0);
    }
}
