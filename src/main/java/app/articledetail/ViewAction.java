/*
 * Empty abstract base linking this package's actions to app.mvi.ViewAction.
 */
package app.articledetail;

public abstract class ViewAction implements app.mvi.ViewAction {
}
