/*
 * Keeps two independent lazily made SingletonB objects, both with index 8: getInstance is
 * synchronized and fills instanceA, while getSharedInstance fills instanceB without a lock, so the
 * two methods return different objects.
 */
package app.lifecycle4;

import app.dispatch4.CacheValueHandle;

public final class SingletonB extends CacheValueHandle {

    public SingletonB(int index) {
        super(index);
    }

    public static SingletonB instanceA;

    public synchronized static SingletonB getInstance() {
        if (instanceA == null) {
            instanceA = new SingletonB(8) ;
        }
        return instanceA;
    }

    public static SingletonB instanceB;

    public static SingletonB getSharedInstance() {
        if (instanceB == null) {
            instanceB = new SingletonB(8) ;
        }
        return instanceB;
    }

}
