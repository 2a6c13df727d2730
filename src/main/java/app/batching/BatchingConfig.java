/*
 * Holds three mutable batching settings with value equality, hashing and a readable text form.
 */
package app.batching;

import app.articles.ArticleUtils;
import app.composer.ComposerUpdater;
import app.hashing.HashCombiner;

public final class BatchingConfig {
    /**
     * Defaults are batchSize 1, maxQueueSize 100 and expiration 86400, so two fresh instances
     * compare equal.
     */
    public int batchSize = 1;
    public int maxQueueSize = 100;
    public int expiration = 86400;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BatchingConfig)) return false;
        BatchingConfig that = (BatchingConfig) other;
        return this.batchSize == that.batchSize
                && this.maxQueueSize == that.maxQueueSize
                && this.expiration == that.expiration;
    }

    @Override
    public final int hashCode() {
        // The hash depends on all three mutable fields, so changing one while the object is in a
        // hash set or used as a map key breaks lookup.
        return Integer.hashCode(this.expiration)
                + HashCombiner.combine(this.maxQueueSize, Integer.hashCode(this.batchSize) * 31, 31);
    }

    @Override
    public final String toString() {
        return ArticleUtils.appendIntThenString(this.expiration, ")",
                ComposerUpdater.joinInts(this.batchSize, this.maxQueueSize, "Batching(batchSize=", ", maxQueueSize=", ", expiration="));
    }
}
