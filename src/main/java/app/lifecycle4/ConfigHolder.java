/*
 * A CacheValueHandle that also carries an Android Configuration; the static instance field is
 * never set in this class.
 */
package app.lifecycle4;

import android.content.res.Configuration;

import app.dispatch4.CacheValueHandle;

public final class ConfigHolder extends CacheValueHandle {
    public static ConfigHolder instance;
    public Configuration configuration;

    public ConfigHolder(int index) {
        super(index);
    }
}
