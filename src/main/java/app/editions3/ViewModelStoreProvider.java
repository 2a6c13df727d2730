/*
 * Supplies a value taken from the object held in a LazyValue. On every invoke it calls getValue
 * and casts the result to ou.m. Kinds 0, 2 and 4 return that object's getViewModelStore result,
 * while kinds 1 and 3 and every other value return its o() result.
 */
package app.editions3;

import app.result.LazyValue;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider implements Function0 {
    public final int switchingField;
    public final LazyValue xflowInstance;

    public ViewModelStoreProvider(LazyValue lazyObject, int i) {
        this.switchingField = i;
        this.xflowInstance = lazyObject;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several cases make the same call, so the result only depends on whether the kind is 0, 2
        // or 4.
        switch (this.switchingField) {
            case 0:
                return ((ou.m) this.xflowInstance.getValue()).getViewModelStore();
            case 1:
                return ((ou.m) this.xflowInstance.getValue()).o();
            case 2:
                return ((ou.m) this.xflowInstance.getValue()).getViewModelStore();
            case 3:
                return ((ou.m) this.xflowInstance.getValue()).o();
            case 4:
                return ((ou.m) this.xflowInstance.getValue()).getViewModelStore();
            default:
                return ((ou.m) this.xflowInstance.getValue()).o();
        }
    }
}
