/*
 * Declares an empty abstract base class with no fields or methods.
 */
package app.base2;

public abstract class ComposeBase {

}
