/*
 * A BaseView made from a Context2, with public item-list and disposable fields left null at
 * construction.
 */
package bugreport.visualsteps;

import contexts.Context2;
import widgets.BaseView;

import java.util.ArrayList;

public final class ConnectivityState extends BaseView {
    public ArrayList items;
    public io.talbelia.disposables.b_2 disposable;

    public ConnectivityState(Context2 context) {
        super(context);
    }
}
