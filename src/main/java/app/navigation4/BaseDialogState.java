/*
 * Empty abstract subclass of AppUtils that adds no members.
 */
package app.navigation4;

import app.util4.AppUtils;

public abstract class BaseDialogState extends AppUtils {
}
