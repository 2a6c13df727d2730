/*
 * Adapts a Function3 into a Function1 of one Integer by supplying a stored CollectionTeaser and
 * index as the other two arguments.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.collection.teaser.CollectionTeaser;

public final class HomeIndexedCallback implements Function1 {
    public final int variant;
    public final Function3 callback;
    public final CollectionTeaser teaser;
    public final int index;

    /**
     * The last int is the variant and the one before it is the index; swapping them changes both
     * the argument order and the index passed on.
     */
    public HomeIndexedCallback(Function3 function3, CollectionTeaser collectionTeaser, int i, int i2) {
        this.variant = i2;
        this.callback = function3;
        this.teaser = collectionTeaser;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 1 passes (value, teaser, index); every other variant passes (teaser, index,
        // value). Example: new HomeIndexedCallback(cb, t, 4, 1).invoke(7) calls cb(7, t, 4).
        switch (this.variant) {
            case 0:
                int value = ((Integer) obj).intValue();
                this.callback.invoke(this.teaser, Integer.valueOf(this.index), Integer.valueOf(value));
                return Unit.INSTANCE;
            case 1:
                int value2 = ((Integer) obj).intValue();
                this.callback.invoke(Integer.valueOf(value2), this.teaser, Integer.valueOf(this.index));
                return Unit.INSTANCE;
            default:
                int value3 = ((Integer) obj).intValue();
                this.callback.invoke(this.teaser, Integer.valueOf(this.index), Integer.valueOf(value3));
                return Unit.INSTANCE;
        }
    }
}
