/*
 * Empty marker interface declaring no methods for implementers.
 */
package explore;

public interface UiEvent {
}
