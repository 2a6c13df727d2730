/*
 * Table sized to the number of CpuArchitecture constants, with slots 0, 1 and 2 set to 1, 2 and 3
 * when the class loads.
 */
package app.article4;

public abstract class EnumSwitchMap {

    public static final int[] ArchitectureType;

    static {
        ArchitectureType = new int[CpuArchitecture.values().length];

        try {
            ArchitectureType[0] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ArchitectureType[1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ArchitectureType[2] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
