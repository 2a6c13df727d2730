package project.serialization;

/**
 * A query step: its node, its monoid and how an input becomes a result.
 */
public interface QueryStep {
    /** The node of this step. */
    QueryNode node();

    /** The monoid used to aggregate values. */
    QueryMonoid monoid();

    /** Turns an input value into a result. */
    ValueResult apply(QueryContext context, Object value);
}
