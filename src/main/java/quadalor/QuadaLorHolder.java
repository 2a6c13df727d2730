/*
 * Gives every implementer one shared QuadaLor, taken from RefinerSingletons when this interface
 * is initialized.
 */
package quadalor;

public interface QuadaLorHolder {
    QuadaLor refiner = createRefiner();

    static QuadaLor createRefiner() {
        // touches the registry constant before handing out the shared refiner
        RefinerRegistry.SINGLETONS.getClass();
        return RefinerSingletons.REFINER;
    }
}
