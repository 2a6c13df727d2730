/*
 * Abstract base type with no members, usable only as a common supertype.
 */
package app.snackbar;

public abstract class ViewStateBase {

}
