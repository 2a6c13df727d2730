/*
 * Subclass of CommonUtils that adds only one shared instance, created when the class loads.
 */
package app.network.request;

import app.helpers.CommonUtils;

public final class CoordinatorBehavior extends CommonUtils {
    public static final CoordinatorBehavior instance = new CoordinatorBehavior();
}
