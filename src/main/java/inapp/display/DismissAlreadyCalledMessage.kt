/*
 * Supplies a constant message string through a no-argument function object.
 */
package inapp.display

public object DismissAlreadyCalledMessage : Function0<String> {
    override fun invoke(): String = "Dismissed already called!"
}
