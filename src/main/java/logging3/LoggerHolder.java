/*
 * Static Logger created once, at class initialization, by LoggerFactory.create.
 */
package logging3;

import log.Logger;
import log.LoggerFactory;

public abstract class LoggerHolder
{
    public static final Logger logger = LoggerFactory.create();
}
