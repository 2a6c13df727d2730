/*
 * Root query expression type. Its values are serialized by QExpressionSerializer, which Companion
 * also supplies.
 */
package app.query.ops;

import app.serialization2.SerializedWith;

import org.jetbrains.annotations.NotNull;

@SerializedWith(with = QExpressionSerializer.class)
public interface QExpression {
    @NotNull
    QValueCompanion Companion = QValueCompanion.instance;
}
