/*
 * Holds one static int array, built once when the class loads and read by other code by index.
 */
package app.resources4;

public abstract class ResourceIds {

	public static final int[] themeAttributes;
	
	
	static {
		themeAttributes = new int[] {2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701,
	        2130968702};
	}
}
