/*
 * Empty abstract subtype of AppUtils that adds no members or behaviour.
 * The preference centre's collections state: LoadingState, NetworkError, GenericError or
 * CollectionsSuccess.
 */
package app.torlalia.compose;

public abstract class UiState {
}
