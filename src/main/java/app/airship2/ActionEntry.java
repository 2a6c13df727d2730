/*
 * Pairs a UrlPattern with an integer order, both fixed at construction.
 */
package app.airship2;

public final class ActionEntry
{
    public final int order;
    public final UrlPattern matcher;

    public ActionEntry( UrlPattern matcher, int order )
    {
        this.order = order;
        this.matcher = matcher;
    }
}
