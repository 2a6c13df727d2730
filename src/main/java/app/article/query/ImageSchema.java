package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.ImageComponentType;
import app.schema.StringScalar;
import app.util.AppendUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ImageSchema {
    /**
     * Must stay declared above fields, because static initializers run in text order. If moved
     * below, fields would capture null.
     */
    public static final List<ResponseField> lightSelections = CollectionsKt.listOf(
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );

    /**
     * Same shape as lightSelections but a separate list, so the two logos can diverge. It must
     * also stay above fields.
     */
    public static final List<ResponseField> darkSelections = CollectionsKt.listOf(
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );

    /**
     * The five string fields are all non-null. The two logos are object-typed: each passes its
     * selection list both as the selections argument and as its sub-fields.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("id", FieldFactory.notNull(StringScalar.stringType, "id", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("name", FieldFactory.notNull(StringScalar.stringType, "name", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("label", FieldFactory.notNull(StringScalar.stringType, "label", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("description", FieldFactory.notNull(StringScalar.stringType, "description", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("ctaUrl", FieldFactory.notNull(StringScalar.stringType, "ctaUrl", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("logoLight", ImageComponentType.type, null, AppendUtil.objectArgumentsFor("logoLight", "name", ImageComponentType.type, "type"), FieldFactory.selectionsArgument("selections", lightSelections), lightSelections),
            new ResponseField("logoDark", ImageComponentType.type, null, AppendUtil.objectArgumentsFor("logoDark", "name", ImageComponentType.type, "type"), FieldFactory.selectionsArgument("selections", darkSelections), darkSelections)
    );

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static List<ResponseField> getFields() {
        return fields;
    }
}
