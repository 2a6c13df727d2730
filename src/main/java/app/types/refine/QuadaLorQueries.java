/*
 * Declares queries over the type model, keyed by RequestKey, ClassifierId, TypeNode, TypeFlag,
 * TypeProjection and a few other inputs, with no implementation here. Most methods are predicates
 * or lookups returning model objects. Four return void, so whatever they do lands in the
 * implementation's own state. Methods taking an int read a position with no declared bounds,
 * leaving range checks to implementers.
 */
package app.types.refine;

import java.util.ArrayList;
import java.util.Collection;

import app.bindings.BindingSource;

import app.declarations.Response2;

import app.types.core.SimpleType;
import app.types.core.TypeArgument;
import app.types.core.TypeKey;
import app.types.core.TypeProjection;
import app.types.core.TypeReference;
import app.types.core.TypeResult;
import app.types.core.TypeSignature;

import app.types.model.ClassifierId;
import app.types.model.ParameterNode;
import app.types.model.RequestKey;
import app.types.model.TypeBinding;
import app.types.model.TypeFlag;
import app.types.model.TypeMember;
import app.types.model.TypeNode;

public interface QuadaLorQueries {
    PreviewLambdas findGiftingData(RequestKey requestKey);

    boolean hasSupertype(RequestKey requestKey);

    boolean hasRelation(RequestKey requestKey);

    boolean isAnonymous(RequestKey requestKey);

    void clearCache(RequestKey requestKey);

    ParameterNode getNormalized(RequestKey requestKey);

    RequestKey resolveAlias(RequestKey requestKey);

    boolean isLocal(RequestKey requestKey);

    TypeKey pairOf(RequestKey requestKey, RequestKey requestKey2);

    /**
     * Like markVisited, this returns nothing, so its effect shows only through the implementation.
     */
    void assignFlags(RequestKey requestKey, TypeFlag typeFlag);

    TypeBinding resolveLink(ClassifierId classifierId);

    SimpleType getDefinition(RequestKey requestKey);

    boolean isAbstract(RequestKey requestKey);

    /**
     * The int is a position; no range or failure behaviour is declared, as with fetchFieldValue,
     * fetchParameter and fetchArgument.
     */
    Response2 getParameter(TypeFlag typeFlag, int i);

    TypeResult buildSignature(TypeSignature typeSignature);

    void markVisited(RequestKey requestKey);

    TypeProjection fetchFieldValue(RequestKey requestKey, int i);

    TypeMember getLoader(Response2 response2);

    TypeArgument getCapturedType(RequestKey requestKey);

    boolean isInferred(RequestKey requestKey);

    TypeResult findOwner(RequestKey requestKey);

    boolean isValidKey(TypeKey typeKey);

    TypeReference findProjection(TypeNode typeNode);

    TypeProjection fetchParameter(ParameterNode parameterNode, int i);

    ClassifierId parentOf(RequestKey requestKey);

    /**
     * Relates two keys; symmetry is not declared, so callers should not swap the arguments freely.
     */
    boolean sameCategory(RequestKey requestKey, RequestKey requestKey2);

    TypeResult buildFlexible(TypeNode typeNode);

    boolean isOptional(TypeFlag typeFlag);

    boolean isDenotable(TypeProjection typeProjection);

    TypeSignature makeMember(TypeNode typeNode);

    /**
     * Raw Collection: the element type is not declared, so callers must cast elements themselves.
     */
    Collection listSubtypes(TypeFlag typeFlag);

    TypeProjection fetchArgument(TypeNode typeNode, int i);

    boolean isEnabled(TypeFlag typeFlag);

    int countNodes(TypeFlag typeFlag);

    void clearTypes(TypeNode typeNode);

    TypeResult findCatalog(TypeNode typeNode);

    TypeKey lookupScope(ClassifierId classifierId);

    boolean isRefined(Response2 response2, TypeFlag typeFlag);

    boolean isTypeAlias(ClassifierId classifierId);

    /**
     * Compares two flags; unlike sameCategory it takes TypeFlag values rather than RequestKeys.
     */
    boolean areEqualKinds(TypeFlag typeFlag, TypeFlag typeFlag2);

    boolean isPending(TypeFlag typeFlag);

    TypeMember getFunctionType(TypeProjection typeProjection);

    int countArguments(TypeNode typeNode);

    TypeNode normalize(TypeNode typeNode);

    AudioModeButtons findClassifier(ClassifierId classifierId);

    TypeKey createFlexibleType(TypeProjection typeProjection);

    /**
     * Returns an int for a ParameterNode; what it returns for a parameter that is not found is not
     * declared here.
     */
    int indexOf(ParameterNode parameterNode);

    TypeResult buildCaptured(TypeSignature typeSignature);

    TypeResult asOptional(TypeNode typeNode);

    boolean hasFlag(TypeFlag typeFlag);

    boolean isDeprecated(ClassifierId classifierId);

    boolean isNullable(TypeFlag typeFlag);

    TypeProjection wrapBinding(BindingSource bindingSource);

    Collection listMembers(RequestKey requestKey);

    /**
     * Takes a raw ArrayList, so the element type of the parts is unchecked at compile time.
     */
    TypeKey createIntersection(ArrayList arrayList);

    boolean isInlineClass(TypeNode typeNode);

    TypeResult toSimpleType(SimpleType simpleType);

    /**
     * The boolean changes the request in an undeclared way; pass it as existing callers do.
     */
    TypeResult buildSnapshot(RequestKey requestKey, boolean z);

    TypeArgument getSupertypes(TypeNode typeNode);

    TypeKey toTypeLookup(TypeNode typeNode);

    boolean isResolvable(TypeNode typeNode);

    boolean isFinal(TypeFlag typeFlag);

    boolean isBounded(TypeFlag typeFlag);
}
