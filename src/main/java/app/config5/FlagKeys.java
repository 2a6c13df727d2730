/*
 * Static DependencyProvider constants, each built once at class load with an integer argument: 2
 * through 6 and 13 through 15, with nothing for 7 through 12. As static finals, they are shared
 * instances everywhere they are used.
 */
package app.config5;

import app.di2.DependencyProvider;

public abstract class FlagKeys {
    public static final DependencyProvider keyTypeTwo = new DependencyProvider(2);
    public static final DependencyProvider keyTypeThree = new DependencyProvider(3);
    public static final DependencyProvider keyTypeFour = new DependencyProvider(4);
    public static final DependencyProvider keyTypeFive = new DependencyProvider(5);
    public static final DependencyProvider keyTypeSix = new DependencyProvider(6);
    public static final DependencyProvider keyTypeThirteen = new DependencyProvider(13);
    public static final DependencyProvider keyTypeFourteen = new DependencyProvider(14);
    public static final DependencyProvider keyTypeFifteen = new DependencyProvider(15);
}
