/*
 * Immutable holder pairing a TypeNode with its NullabilityQualifiers and a Response2; it adds no
 * checks or equality, so instances compare by identity.
 */
package app.layout3;

import app.declarations.Response2;
import app.nullability.NullabilityQualifiers;
import app.types.model.TypeNode;

public final class LayoutTriple {
    public final TypeNode key;
    public final NullabilityQualifiers typeInfo;
    public final Response2 scope;

    public LayoutTriple(TypeNode typeNode, NullabilityQualifiers nullabilityQualifiers, Response2 response2) {
        this.key = typeNode;
        this.typeInfo = nullabilityQualifiers;
        this.scope = response2;
    }
}
