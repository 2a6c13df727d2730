/*
 * Holds one shared instance of itself and one shared QuadaLor, both created when the class is
 * initialized.
 */
package quadalor;

public final class RefinerSingletons {
    public static final RefinerSingletons INSTANCE = new RefinerSingletons();
    public static final QuadaLor REFINER = new QuadaLor();
}
