/*
 * Reads one Boolean flag for a query from the context's attributes, keyed first by key and then by
 * field, and returns it as a query result. When the constructor's flag is set, or the value read
 * is true, it also calls the context's logger with key, field and name.
 */
package project.serialization;

import app.feedback2.DelegatingHandler;

import java.util.Map;

import kotlin.Unit;

import automation.limits.GetContentAccessResolverUseCase;

import app.belmetor.core.SdkUtils;

public final class FlagQueryStep implements QueryStep {
    public final QueryAlgebra node;
    public final String key;
    public final String field;
    public final boolean flag;
    public final String name;
    public final DelegatingHandler monoid;

    public FlagQueryStep(DelegatingHandler monoid, QueryAlgebra node, GetContentAccessResolverUseCase adxCompany, String key, String field, boolean flag, String name) {
        this.key = key;
        this.field = field;
        this.flag = flag;
        this.name = name;
        this.monoid = monoid;
        this.node = node;
    }

    @Override
    public QueryNode node() {
        return this.node;
    }

    @Override
    public QueryMonoid monoid() {
        return this.monoid;
    }

    @Override
    public ValueResult apply(QueryContext context, Object input) {
        Unit xsEvent = (Unit) input;
        Map attrs = context.attributes;
        Map fields = (Map) attrs.get(this.key);
        Boolean bool$iv;
        boolean value;
        // A missing map for key and a missing field both fall back to false; an entry that is not
        // a Boolean fails the cast.
        if (fields != null && (bool$iv = (Boolean) fields.get(this.field)) != null) {
            value = bool$iv;
        } else {
            value = false;
        }
        // With flag true every read is logged, even one that yields false.
        if (this.flag || value) {
            context.logger.invoke(this.key, this.field, this.name);
        }
        return SdkUtils.toQueryResult(value);
    }
}
