/*
 * QuotaStatus value that holds how many articles remain and the limit; its equality, hashing and
 * text form all come from these two numbers.
 */
package app.solviren;

import app.transition.HashUtils;

public final class ArticleCount extends QuotaStatus {
    public final int limit;
    public final int remaining;

    /**
     * Takes remaining first, then limit; nothing checks them against each other, so remaining may
     * exceed limit.
     */
    public ArticleCount(int remaining, int limit) {
        this.remaining = remaining;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleCount)) {
            return false;
        }
        ArticleCount articleCount = (ArticleCount) obj;
        if (this.remaining != articleCount.remaining) {
            return false;
        }
        return this.limit == articleCount.limit;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields with the usual multiplier of 31; for example, remaining 3 and
        // limit 10 give 3 * 31 + 10 = 103.
        return (Integer.hashCode(this.remaining) * 31) + Integer.hashCode(this.limit);
    }

    @Override
    public final String toString() {
        return HashUtils.format(this.remaining, this.limit, "ArticleCount(remaining=", ", limit=", ")");
    }
}
