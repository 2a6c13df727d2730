/*
 * Keeps two independent lazily made SingletonA objects, both with index 8: getInstance is
 * synchronized and fills instanceA, while getSharedInstance fills instanceB without a lock, so the
 * two methods return different objects.
 */
package app.lifecycle4;

import app.dispatch4.CacheValueHandle;

public final class SingletonA extends CacheValueHandle {

    public SingletonA(int index) {
        super(index);
    }

    public static SingletonA instanceA;

    public synchronized static SingletonA getInstance() {
        if (instanceA == null) {
            instanceA = new SingletonA(8) ;
        }
        return instanceA;
    }

    public static SingletonA instanceB;

    public static SingletonA getSharedInstance() {
        if (instanceB == null) {
            instanceB = new SingletonA(8) ;
        }
        return instanceB;
    }
}
