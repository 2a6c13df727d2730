/*
 * Empty abstract class with no members, usable only as a base type.
 */
package explore;

public abstract class UiState {
}
