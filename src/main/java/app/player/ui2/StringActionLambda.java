/*
 * Passes the current queueTitle of a CollectionItemFragmentAdapter to a one-argument callback when
 * invoked. Both branches read the title at call time and return Unit.
 */
package app.player.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringActionLambda implements Function0 {
    public final int id;
    public final Function1 callback;
    public final CollectionItemFragmentAdapter item;

    /**
     * The last argument is the branch id.
     */
    public StringActionLambda(Function1 function1, CollectionItemFragmentAdapter collectionItemFragmentAdapter, int i) {
        this.id = i;
        this.callback = function1;
        this.item = collectionItemFragmentAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                String str = this.item.queueTitle;
                this.callback.invoke(str);
                return Unit.INSTANCE;
            default:
                String str2 = this.item.queueTitle;
                this.callback.invoke(str2);
                return Unit.INSTANCE;
        }
    }
}
