/*
 * Zero-argument click handler that passes its stored CollectionTeaser to a Function1 callback.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.collection.teaser.CollectionTeaser;

public final class ClickAction2 implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final CollectionTeaser teaser;

    public ClickAction2(Function1 function1, CollectionTeaser collectionTeaser, int i) {
        this.variant = i;
        this.callback = function1;
        this.teaser = collectionTeaser;
    }

    @Override
    public final Object invoke() {
        // Every branch, including unknown variant values, makes the same call, so variant does not
        // change behaviour. The callback's return value is dropped and Unit is returned.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.teaser);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.teaser);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.teaser);
                return Unit.INSTANCE;
        }
    }
}
