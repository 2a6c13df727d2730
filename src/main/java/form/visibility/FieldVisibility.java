/*
 * Three visibility states; declaration order gives them ordinals 0, 1 and 2.
 */
package form.visibility;

public enum FieldVisibility {
    DISABLED,

    ENABLED_WITH_REQUIRED_FIELDS,

    ENABLED_WITH_OPTIONAL_FIELDS;
}
