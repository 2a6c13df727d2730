/*
 * Function1 that takes an Integer and passes it, together with the stored teaser and index, to a
 * Function3 callback, then returns Unit. Mode 0 puts the received int first and the stored index
 * last. Every other mode puts the teaser first, the index second and the received int last.
 */
package app.feed.list;

import app.collection.teaser.CollectionTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeLambdaWithIndex implements Function1 {
    public final int mode;
    public final Function3 callback;
    public final CollectionTeaser teaser;
    public final int index;

    public HomeLambdaWithIndex(Function3 callback, CollectionTeaser teaser, int index, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.teaser = teaser;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 1 and default run identical code. For example, with index 4 and input 2, mode 0
        // calls callback(2, teaser, 4), while any other mode calls callback(teaser, 4, 2).
        switch (this.mode) {
            case 0:
                Object valueOf = Integer.valueOf(this.index);
                this.callback.invoke(((Integer) obj).intValue(), this.teaser, valueOf);
                break;
            case 1:
                Object valueOf2 = Integer.valueOf(this.index);
                this.callback.invoke(this.teaser, valueOf2, ((Integer) obj).intValue());
                break;
            default:
                Object valueOf3 = Integer.valueOf(this.index);
                this.callback.invoke(this.teaser, valueOf3, ((Integer) obj).intValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
