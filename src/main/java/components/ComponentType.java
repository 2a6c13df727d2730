package components;

/**
 * A kind of component in a list of content (an ad, an inline video, ...); each kind is a subclass,
 * usually with one shared instance.
 */
public abstract class ComponentType {
}
