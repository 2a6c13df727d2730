/*
 * Empty abstract subtype of AppUtils that adds no members or behaviour.
 */
package app.torlalia.compose;

import app.apm.AppUtils;

public abstract class UiState extends AppUtils {
}
