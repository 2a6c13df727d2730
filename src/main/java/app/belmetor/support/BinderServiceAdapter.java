/*
 * A final view type whose constructor only passes its context up to BaseView.
 */
package app.belmetor.support;

import view.BaseView;

import core.AppContext;

public final class BinderServiceAdapter extends BaseView {
    public BinderServiceAdapter(AppContext context) {
        super(context);
    }
}
