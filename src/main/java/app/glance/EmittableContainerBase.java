/*
 * Base for nodes that keep an ordered list of children, an optional child limit and an open flag
 * set when the node is built.
 */
package app.glance;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class EmittableContainerBase implements Emittable {
    public final boolean isOpen;
    public final ArrayList children;
    public int maxCount;

    /**
     * The second argument is a bit set: bit 1 ignores the first argument and sets no limit
     * (Integer.MAX_VALUE), and bit 2 makes the node closed; for example (5, 0) gives maxCount 5
     * and open, (5, 1) gives MAX_VALUE and open, and (5, 2) gives 5 and closed.
     */
    public EmittableContainerBase(int i, int i2) {
        boolean z = (i2 & 1) != 0;
        i = z ? Integer.MAX_VALUE : i;
        boolean z2 = (i2 & 2) == 0;
        this.maxCount = i;
        this.isOpen = z2;
        this.children = new ArrayList();
    }

    public final String childrenToString() {
        return kotlin.text.o_2.b(CollectionsKt.q(this.children, ",\n", null, null, null, 62), "  ");
    }
}
