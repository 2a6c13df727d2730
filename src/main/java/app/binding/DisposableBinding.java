/*
 * A BaseView built from a Context2 that carries one public disposable field.
 */
package app.binding;

import app.ui.BaseView;

import app.contract.Context2;

public final class DisposableBinding extends BaseView {
    public io.talbelia.disposables.b_2 disposable;

    public DisposableBinding(Context2 context) {
        super(context);
    }
}
