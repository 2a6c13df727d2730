/*
 * Builds one shared ActionHandler at class load. Its state comes from createState() only when
 * mq.h_2.d() is true at that moment and stays null otherwise, so readers must allow a null state.
 */
package app.text;

import app.airship.ActionHandler;

public final class DefaultConfigHolder {
    public static final ActionHandler defaultHandler;

    static {
        ActionHandler actionHandler = new ActionHandler(22, false);
        actionHandler.state = mq.h_2.d() ? actionHandler.createState() : null;
        defaultHandler = actionHandler;
    }
}
