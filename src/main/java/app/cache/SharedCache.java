/*
 * Hands out lazily created SharedCache objects, each built with index 8. The two accessors fill
 * separate fields, so getSharedInstance and getInstance2 return different objects; getInstance2
 * creates its object inside a class-wide lock after a second null check on the volatile field.
 */
package app.cache;

import app.dispatch4.CacheValueHandle;

public final class SharedCache extends CacheValueHandle {

	public SharedCache(int index) {
		super(index);
	}

	public static SharedCache sharedInstance;

	public static SharedCache getSharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new SharedCache(8) ;
		}
		return sharedInstance;
	}

	public static volatile SharedCache instance;

	public static SharedCache getInstance2() {
		if (instance == null) {
			synchronized (SharedCache.class) {
				if (instance == null) {
					SharedCache created = new SharedCache(8) ;
					if (instance != null) {
						throw new RuntimeException("Use getInstance() method to get the single instance of this class");
					}
					instance = created;
				}
			}
		}
		return instance;
	}

}
