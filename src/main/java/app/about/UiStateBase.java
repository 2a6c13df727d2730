/*
 * Abstract ViewAction base that declares only an empty constructor.
 */
package app.about;

import app.mvi.ViewAction;

public abstract class UiStateBase implements ViewAction {
    public UiStateBase(){

    }

}
