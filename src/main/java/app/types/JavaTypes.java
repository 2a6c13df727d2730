/*
 * Holds a shared ClassName constant for java.lang.Class.
 */
package app.types;

import names.ClassName;

public abstract class JavaTypes {
    public static final ClassName javaLangClass = new ClassName("java.lang.Class");
}
