/*
 * Cancel operations; HandlerTask forwards the flag of the second to children.
 */
package app.airship2;

public interface Cancellable
{
    boolean cancel();
    boolean cancel( boolean mayInterrupt );
}
