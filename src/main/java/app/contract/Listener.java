/*
 * Lifecycle that also receives cj1.k_2 values through onEvent.
 */
package app.contract;

public interface Listener extends Lifecycle {
    void onEvent(cj1.k_2 event);
}
