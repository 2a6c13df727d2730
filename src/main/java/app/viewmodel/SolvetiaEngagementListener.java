/*
 * Empty interface with no methods; it only declares a type name.
 */
package app.viewmodel;

public interface SolvetiaEngagementListener {
}
