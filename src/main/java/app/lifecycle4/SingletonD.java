/*
 * Keeps two independent lazily made SingletonD objects, both with index 8: getSharedInstance fills
 * instanceA without a lock, while the synchronized getInstance fills instanceB, so the two methods
 * return different objects.
 */
package app.lifecycle4;

import app.dispatch4.CacheValueHandle;

public final class SingletonD extends CacheValueHandle {

    public SingletonD(int index) {
        super(index);
    }

    public static SingletonD instanceA;

    public static SingletonD getSharedInstance() {
        if (instanceA == null) {
            instanceA = new SingletonD(8) ;
        }
        return instanceA;
    }

    public static SingletonD instanceB;

    public synchronized static SingletonD getInstance() {
        if (instanceB == null) {
            instanceB = new SingletonD(8) ;
        }
        return instanceB;
    }

}
