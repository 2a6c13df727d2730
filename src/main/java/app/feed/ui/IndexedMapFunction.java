/*
 * Turns a numeric index into a transformed list element. invoke reads the argument as a Number,
 * truncates it to an int, fetches that position from items and passes the element to transform.
 * The variant picks a branch, but every branch does the same lookup; only the default branch also
 * casts the result to Long.
 */
package app.feed.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Maps an index to the transform of the item at that index.
public final class IndexedMapFunction implements Function1 {
    public final int variant;
    public final Function1 transform;
    public final List items;

    public IndexedMapFunction(List list, int variant, Function1 function) {
        this.variant = variant;
        this.items = list;
        this.transform = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object index) {
        switch (this.variant) {
            case 0:
                {
                    // intValue truncates, so an index of 2.9 reads position 2. A position outside
                    // 0 to size minus one makes List.get throw.
                    int position = ((Number) index).intValue();
                    return this.transform.invoke(this.items.get(position));
                }
            case 1:
                {
                    int position = ((Number) index).intValue();
                    return this.transform.invoke(this.items.get(position));
                }
            case 2:
                {
                    int position = ((Number) index).intValue();
                    return this.transform.invoke(this.items.get(position));
                }
            case 3:
                {
                    int position = ((Number) index).intValue();
                    return this.transform.invoke(this.items.get(position));
                }
            default:
                {
                    int position = ((Number) index).intValue();
                    return (Long) this.transform.invoke(this.items.get(position));
                }
        }
    }
}
