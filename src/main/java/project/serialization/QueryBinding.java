/*
 * Groups two query steps with a DispatchingLambda stored as filter; the constructor keeps them as
 * given and the class has no methods of its own.
 */
package project.serialization;

import app.embedded.DispatchingLambda;

/**
 * Two steps joined by a {@link DispatchingLambda}.
 */
public final class QueryBinding {
    public final QueryStep step;
    public final DispatchingLambda filter;
    public final QueryStep next;

    public QueryBinding(QueryStep step, DispatchingLambda transform, QueryStep next) {
        this.step = step;
        this.filter = transform;
        this.next = next;
    }
}
