/*
 * Declares the queries and conversions that type-refining code runs against Kotlin types, so that
 * the code works through marker interfaces and leaves the representation to the implementer. The
 * methods fall into groups: predicates on a type or a type constructor, and accessors for type
 * arguments and type-parameter descriptors. There are also narrowing conversions from a marker to
 * a concrete type (the as* and unwrap* methods), builders for flexible, intersection or
 * nullability-adjusted types, and void checks. The interface holds no state: every method receives
 * the types it works on as arguments.
 */
package quadalor;

import java.util.ArrayList;
import java.util.Collection;

import descriptors.TypeParameterDescriptor;
import inference.CapturedTypeConstructor;
import typemodel.DynamicTypeMarker;
import typemodel.FlexibleTypeMarker;
import typemodel.KotlinTypeMarker;
import typemodel.SimpleTypeMarker;
import typemodel.TypeArgumentListMarker;
import typemodel.TypeConstructorMarker;
import typemodel.TypeVarianceKind;
import types.DefinitelyNotNullType;
import types.FlexibleType;
import types.KotlinType;
import types.SimpleType;
import types.TypeConstructor;
import types.TypeProjection;
import types.UnwrappedType;

public interface TypeSystemContext {
    boolean isMarkedNullable(KotlinTypeMarker type);

    /**
     * Reads one entry of a TypeArgumentListMarker, the type asArgumentList returns;
     * argumentListSize reports how many entries the same list holds.
     */
    TypeProjection getArgumentFromList(TypeArgumentListMarker arguments, int index);

    CapturedType asCapturedType(KotlinTypeMarker type);

    /**
     * Index lookup on a simple type; argumentsCount gives that type's argument count, and
     * getArgument does the same lookup starting from any KotlinTypeMarker.
     */
    TypeProjection getSimpleTypeArgument(SimpleTypeMarker type, int index);

    boolean isClassTypeConstructor(TypeConstructorMarker constructor);

    /**
     * Returns nothing, so like checkType and verifyType it can report a problem only through a
     * side effect or an exception.
     */
    void checkSimpleType(SimpleTypeMarker type);

    boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second);

    void checkType(KotlinTypeMarker type);

    TypeConstructor typeConstructor(SimpleTypeMarker type);

    boolean areEqualTypes(KotlinTypeMarker first, KotlinTypeMarker second);

    boolean isError(KotlinTypeMarker type);

    boolean isNullable(KotlinTypeMarker type);

    SimpleType asSimpleType(SimpleTypeMarker type);

    boolean hasRecursiveBounds(TypeParameterDescriptor parameter, TypeConstructorMarker constructor);

    UnwrappedType unwrapSimpleType(SimpleTypeMarker type);

    KotlinType asKotlinType(KotlinTypeMarker type);

    boolean isStubType(SimpleTypeMarker type);

    boolean isIntersection(TypeConstructorMarker constructor);

    /**
     * Returns a raw Collection: the signature fixes no element type, so callers cast the elements
     * themselves, as with argumentTypes.
     */
    Collection supertypes(TypeConstructorMarker constructor);

    boolean isDenotable(TypeConstructorMarker constructor);

    boolean isPrimitiveType(SimpleTypeMarker type);

    KotlinTypeMarker nonNullType(KotlinTypeMarker type);

    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor);

    boolean isDynamic(KotlinTypeMarker type);

    boolean isRawType(FlexibleTypeMarker type);

    SimpleType originalOf(SimpleTypeMarker type);

    TypeProjection projection(CapturedTypeConstructor constructor);

    DefinitelyNotNullType asDefinitelyNotNullType(SimpleTypeMarker type);

    boolean isNothing(KotlinTypeMarker type);

    SimpleType lowerBoundIfFlexible(KotlinTypeMarker type);

    SimpleType lowerBound(FlexibleType type);

    /**
     * Yields the same TypeVarianceKind as argumentVariance, so a parameter's variance and an
     * argument's variance can be compared directly.
     */
    TypeVarianceKind parameterVariance(TypeParameterDescriptor parameter);

    boolean isFlexible(KotlinTypeMarker type);

    int parametersCount(TypeConstructorMarker constructor);

    TypeVarianceKind argumentVariance(TypeProjection argument);

    UnwrappedType unwrapFlexibleType(FlexibleTypeMarker type);

    int argumentListSize(TypeArgumentListMarker arguments);

    /**
     * Pairs with parametersCount on the same constructor, which gives the number of parameters
     * this lookup can index.
     */
    TypeParameterDescriptor getParameter(TypeConstructorMarker constructor, int index);

    SimpleType originalOfDefinitelyNotNull(DefinitelyNotNullType type);

    boolean isAnyConstructor(TypeConstructorMarker constructor);

    boolean isStarProjection(TypeProjection argument);

    DynamicTypeMarker asDynamicType(FlexibleTypeMarker type);

    FlexibleType asFlexibleType(KotlinTypeMarker type);

    /**
     * Takes both bounds as markers and returns an UnwrappedType; lowerBound and
     * lowerBoundIfFlexible read a lower bound back out.
     */
    UnwrappedType createFlexibleType(KotlinTypeMarker lowerBound, KotlinTypeMarker upperBound);

    TypeProjection getArgument(KotlinTypeMarker type, int index);

    boolean isTypeVariableType(UnwrappedType type);

    UnwrappedType projectionType(TypeProjection argument);

    boolean isNothingConstructor(TypeConstructorMarker constructor);

    Collection argumentTypes(KotlinTypeMarker type);

    int argumentsCount(SimpleTypeMarker type);

    SimpleType expandedType(SimpleTypeMarker type);

    TypeArgumentListMarker asArgumentList(KotlinTypeMarker type);

    RawType asRawType(FlexibleTypeMarker type);

    SimpleType withNullability(KotlinTypeMarker type, boolean nullable);

    FlexibleTypeMarker asFlexibleTypeMarker(KotlinTypeMarker type);

    boolean isFinalClassConstructor(TypeConstructorMarker constructor);

    boolean hasDynamicBounds(FlexibleTypeMarker type);

    KotlinType toKotlinType(SimpleTypeMarker type);

    SimpleTypeMarker captureFromArguments(SimpleTypeMarker type);

    SimpleType unwrapDefinitelyNotNull(DefinitelyNotNullType type);

    void verifyType(KotlinTypeMarker type);

    /**
     * Takes a raw ArrayList, so nothing in the signature checks that its elements are types.
     */
    UnwrappedType intersectTypes(ArrayList types);

    /**
     * Returns nothing; any effect lands on state kept by the implementer.
     */
    void registerConstructor(KotlinTypeMarker type, TypeConstructorMarker constructor);
}
