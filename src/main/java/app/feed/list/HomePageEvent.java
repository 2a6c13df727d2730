/*
 * Empty abstract base for page events that implements ViewAction and adds no members.
 */
package app.feed.list;

import app.mvi.ViewAction;

public abstract class HomePageEvent implements ViewAction {
}
