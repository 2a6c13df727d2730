/*
 * One shared instance stands for null; with no equals override, equality is by identity.
 */
package app.query.ops;

public final class QNull implements QValue {
    public static final QNull instance = new QNull();
}
