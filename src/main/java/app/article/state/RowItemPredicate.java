/*
 * Type filter over arbitrary values. It keeps no state, so it is shared through the single
 * INSTANCE.
 */
package app.article.state;

import kotlin.jvm.functions.Function1;

import app.collection.teaser.SectionCollection;

/**
 * Matches values that are a {@link SectionCollection}.
 */
public final class RowItemPredicate implements Function1<Object, Boolean> {

    public static final RowItemPredicate INSTANCE = new RowItemPredicate();

    @Override
    public Boolean invoke(final Object p1) {
        // A null value yields false.
        return p1 instanceof SectionCollection;
    }
}
