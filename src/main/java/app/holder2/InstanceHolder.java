/*
 * Holds a single shared instance and a volatile static provider whose writes are visible across
 * threads.
 */
package app.holder2;

import app.util.collections.CollectionUtils;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    
    public static volatile CollectionUtils provider;
}
