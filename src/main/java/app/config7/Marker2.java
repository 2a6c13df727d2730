/*
 * Empty interface declaring no members; it carries type identity alone.
 */
package app.config7;

public interface Marker2 {
}
