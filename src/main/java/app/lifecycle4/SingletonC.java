/*
 * Lazily creates one SingletonC with index 8 under a class-wide lock in getInstance; the
 * sharedInstance field is never assigned here.
 */
package app.lifecycle4;

import app.dispatch4.CacheValueHandle;

public final class SingletonC extends CacheValueHandle {

    public SingletonC(int index) {
        super(index);
    }

    public static SingletonC instance;

    public synchronized static SingletonC getInstance() {
        if (instance == null) {
            instance = new SingletonC(8) ;
        }
        return instance;
    }

    public static SingletonC sharedInstance;

}
