/*
 * Controller that also takes cj1.k_2 values through notifyChange.
 */
package app.contract;

public interface Notifier extends Controller {
    void notifyChange(cj1.k_2 change);
}
