/*
 * Creates one shared ConstantHolderB with index 8 when the class is loaded.
 */
package app.lifecycle4;

import app.dispatch4.CacheValueHandle;

public final class ConstantHolderB extends CacheValueHandle {


    public ConstantHolderB(int index) {
        super(index);
    }

    public final static ConstantHolderB defaultInstance = new ConstantHolderB(8);
}
