/*
 * Empty abstract subclass of MiscUtils that adds no members.
 */
package app.podcasts.feed;

import app.util12.MiscUtils;

public abstract class BaseEvent2 extends MiscUtils {
}
