/*
 * Immutable pair that stores an ArticleLambda and a BackIconButtonPreviews exactly as passed to
 * its constructor.
 */
package app.trace2;

import app.metrics.ArticleLambda;
import app.metrics.BackIconButtonPreviews;

public final class ProcessorPair {
    public final BackIconButtonPreviews handler;
    public final ArticleLambda processor;

    public ProcessorPair(ArticleLambda articleLambda, BackIconButtonPreviews backIconButtonPreviews) {
        this.processor = articleLambda;
        this.handler = backIconButtonPreviews;
    }
}
