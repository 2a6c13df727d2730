/*
 * Declares CardComponent, an interface with no members.
 */
package app.audio.teaser;

public interface CardComponent {
}
