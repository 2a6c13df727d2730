/*
 * Empty abstract base that implements SeekMapContract without adding members.
 */
package app.media.seek;

public abstract class BaseSeekMap implements SeekMapContract {}
