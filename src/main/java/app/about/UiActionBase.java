/*
 * Abstract UiAction base that declares only an empty constructor.
 */
package app.about;

import app.mvi.UiAction;

public abstract class UiActionBase implements UiAction {

    public UiActionBase(){


    }

}
