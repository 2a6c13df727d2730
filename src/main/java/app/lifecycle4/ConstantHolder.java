/*
 * Creates one shared ConstantHolder with index 15 when the class is loaded.
 */
package app.lifecycle4;

import app.dispatch4.CacheValueHandle;

public final class ConstantHolder extends CacheValueHandle {


    public ConstantHolder(int index) {
        super(index);
    }

    public final static ConstantHolder defaultInstance = new ConstantHolder(15);
}
