/*
 * Base for items that expose a string key, which EventEmitter passes to buildQueue.
 */
package app.continuelistening;

public abstract class ContentKeyed {
    public abstract String key();
}
