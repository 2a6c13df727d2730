/*
 * Three weak-keyed maps; an entry disappears once nothing else strongly references its key.
 */
package app.ui.text;

import java.util.WeakHashMap;

public final class WeakCaches {

    public final WeakHashMap entries = new WeakHashMap();
    public final WeakHashMap listeners = new WeakHashMap();
    public final WeakHashMap observers = new WeakHashMap();

}
