/*
 * Subtype of QExpression implemented by the literal values such as QLong and QNull.
 */
package app.query.ops;

public interface QValue extends QExpression {
}
