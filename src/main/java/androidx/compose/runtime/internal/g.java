/*
 * Implements a two-argument function that, given a Composer and a changed value, forwards to one
 * of two captured calls, chosen by a tag fixed in the constructor. The ComposableLambdaImpl
 * constructor sets tag 0 and replays ComposableLambdaImpl.t with seven stored arguments. The other
 * constructor sets tag 1 and calls CollectionCardTagKt.invokeCollectionCardContent. Captured
 * values sit in Object fields and are cast back to their types on each invoke.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionArticle;

import app.collection.teaser.CollectionTeaser;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui3.CollectionCardTagKt;

public final class g implements Function2 {
    // Selects which captured composable call this instance forwards to.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    /**
     * Int passed unchanged to either target, just before the Composer arguments.
     */
    public final int b;

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any tag other than 0 takes the default branch, so tag 1 reaches the card call.
        switch (this.a) {
            case 0:
                // The changed argument is cast to Number, so any other type throws
                // ClassCastException.
                return ComposableLambdaImpl.t((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.b, (Composer) composer, ((Number) changed).intValue());
            default:
                // b is passed fifth, between f and g, matching this constructor's parameter order.
                return CollectionCardTagKt.invokeCollectionCardContent((CollectionArticle) this.c, (Set) this.d, (Set) this.e, (String) this.f, this.b, (Function3) this.g, (CollectionTeaser) this.h, (Function1) this.i, (Function2) this.j, (Composer) composer, ((Number) changed).intValue());
        }
    }

    public g(CollectionArticle collectionArticle, Set firstIds, Set secondIds, String text, int changedFlags, Function3 slot, CollectionTeaser collectionTeaser, Function1 handler, Function2 content) {
        this.a = 1;
        this.c = collectionArticle;
        this.d = firstIds;
        this.e = secondIds;
        this.f = text;
        this.b = changedFlags;
        this.g = slot;
        this.h = collectionTeaser;
        this.i = handler;
        this.j = content;
    }

    public g(ComposableLambdaImpl composableLambdaImpl, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int changedFlags) {
        this.a = 0;
        this.c = composableLambdaImpl;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.h = fifth;
        this.i = sixth;
        this.j = seventh;
        this.b = changedFlags;
    }
}
