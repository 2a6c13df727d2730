/*
 * Exposes the shared RefinerSingletons instance as an interface constant and inherits the shared
 * refiner from QuadaLorHolder.
 */
package quadalor;

public interface RefinerRegistry extends QuadaLorHolder {
    RefinerSingletons SINGLETONS = RefinerSingletons.INSTANCE;
}
