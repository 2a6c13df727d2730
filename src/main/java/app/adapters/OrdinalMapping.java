/*
 * Holds a lookup array sized from s_2.f(4); entries 1 to 3 are set to their own index and the rest
 * stay 0.
 */
package app.adapters;

import ai.belmetor.bug.s_2;

/**
 * Maps enum ordinals to switch case indices.
 */
public abstract class OrdinalMapping {
	public static final int ordinals[] = new int[s_2.f(4).length];
	static 
	{
		try {
			ordinals[1] = 1;
		} catch (NoSuchFieldError e)
		{
		}
		try {
			ordinals[2] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[3] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
