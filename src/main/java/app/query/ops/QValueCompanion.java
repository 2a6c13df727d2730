/*
 * Singleton companion whose serializer() always returns the shared QExpressionSerializer instance
 * for QExpression values.
 */
package app.query.ops;

import app.serialization2.Serializer;

import org.jetbrains.annotations.NotNull;

public final class QValueCompanion {
    public static final QValueCompanion instance = new QValueCompanion();

    @NotNull
    public final Serializer serializer() {
        return QExpressionSerializer.instance;
    }
}
