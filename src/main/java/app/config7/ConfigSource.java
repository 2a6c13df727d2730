/*
 * A named on/off switch that also exposes a map of properties.
 */
package app.config7;

import java.util.Map;

public interface ConfigSource extends NamedSwitch {
    Map getProperties();
}
