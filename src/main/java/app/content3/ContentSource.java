/*
 * Abstract type that only marks its subclasses as AudioClickLambda implementations, adding nothing
 * else.
 */
package app.content3;

import audio.AudioClickLambda;

public abstract class ContentSource implements AudioClickLambda {}
