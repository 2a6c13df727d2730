/*
 * Gives every implementing type the shared SharedLazyHolder instance as a constant.
 */
package app.core.lazy;

public interface LazyHolderContract {
    
    public final static SharedLazyHolder holder = SharedLazyHolder.instance;
}
