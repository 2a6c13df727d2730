/*
 * Adds no methods; instance is the same object as ConfigHolder.instance.
 */
package app.types.refine;

public interface ConfigAccessor extends ConfigProvider {

    public static final ConfigHolder instance = ConfigHolder.instance;
}
