/*
 * Function that takes a Number, converts it with intValue, looks up that position in the shared
 * list and returns null in every variant.
 */
package app.insider2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class IndexedListGetter implements Function1 {
    public final int variant;
    public final ArrayList items;

    public IndexedListGetter(int i, ArrayList arrayList) {
        this.variant = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (this.variant) {
            case 0:
                // The lookup throws IndexOutOfBoundsException when the index is negative or not
                // below the list size.
                this.items.get(((Number) it).intValue());
                return null;
            case 1:
                this.items.get(((Number) it).intValue());
                return null;
            default:
                this.items.get(((Number) it).intValue());
                return null;
        }
    }
}
