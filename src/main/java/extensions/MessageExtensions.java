/*
 * Defines twelve protobuf extension descriptors that attach extra fields to metadata message
 * types, and adds every one of them to an ExtensionRegistry in one call. Most are repeated
 * AnnotationMessage lists under field number 150, each on its own extendee; PropertyMessage
 * carries four extensions and PackageMessage one int32 value.
 */
package extensions;

import metadata.AnnotationMessage;
import metadata.AnnotationValue;
import metadata.ClassMessage;
import metadata.ConstructorMessage;
import metadata.EnumEntryMessage;
import metadata.FunctionMessage;
import metadata.PackageMessage;
import metadata.PropertyMessage;
import metadata.TypeMessage;
import metadata.TypeParameterMessage;
import metadata.ValueParameterMessage;

import proto.ExtensionRegistry;
import proto.FieldType;
import proto.GeneratedExtension;
import proto.GeneratedMessage;

public abstract class MessageExtensions {
    /**
     * Singular int32 at field 151 on PackageMessage with default value 0; its message default is
     * null because the value is a scalar.
     */
    public static final GeneratedExtension integerExtension = GeneratedMessage.newSingularExtension(PackageMessage.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);
    /**
     * Field 150 carries a repeated AnnotationMessage list on ClassMessage, ConstructorMessage,
     * FunctionMessage, PropertyMessage and the extendees below; the number can repeat because each
     * extendee has its own field numbering.
     */
    public static final GeneratedExtension firstMessageExtension = GeneratedMessage.newRepeatedExtension(ClassMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension secondMessageExtension = GeneratedMessage.newRepeatedExtension(ConstructorMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension thirdMessageExtension = GeneratedMessage.newRepeatedExtension(FunctionMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension fourthMessageExtension = GeneratedMessage.newRepeatedExtension(PropertyMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    /**
     * PropertyMessage gets further annotation lists at 152 and 153 beside the one at 150, plus a
     * value at 151; numbers must stay distinct within one extendee or the descriptors clash.
     */
    public static final GeneratedExtension fifthMessageExtension = GeneratedMessage.newRepeatedExtension(PropertyMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 152, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension sixthMessageExtension = GeneratedMessage.newRepeatedExtension(PropertyMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 153, FieldType.MESSAGE, AnnotationMessage.class);
    /**
     * Despite its name this is a singular message extension holding one AnnotationValue, with
     * AnnotationValue's default instance used when the field is absent.
     */
    public static final GeneratedExtension integerMessageExtension = GeneratedMessage.newSingularExtension(PropertyMessage.DEFAULT_INSTANCE, AnnotationValue.DEFAULT_INSTANCE, AnnotationValue.DEFAULT_INSTANCE, 151, FieldType.MESSAGE, AnnotationValue.class);
    public static final GeneratedExtension seventhMessageExtension = GeneratedMessage.newRepeatedExtension(EnumEntryMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension eighthMessageExtension = GeneratedMessage.newRepeatedExtension(ValueParameterMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension ninthMessageExtension = GeneratedMessage.newRepeatedExtension(TypeMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);
    public static final GeneratedExtension tenthMessageExtension = GeneratedMessage.newRepeatedExtension(TypeParameterMessage.DEFAULT_INSTANCE, AnnotationMessage.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationMessage.class);

    /**
     * Parsing only decodes these fields into typed values when the registry used for parsing
     * already holds them, so call this before reading messages; it adds all twelve, and any new
     * descriptor declared above must also be added here.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registry.add(integerExtension);
        registry.add(firstMessageExtension);
        registry.add(secondMessageExtension);
        registry.add(thirdMessageExtension);
        registry.add(fourthMessageExtension);
        registry.add(fifthMessageExtension);
        registry.add(sixthMessageExtension);
        registry.add(integerMessageExtension);
        registry.add(seventhMessageExtension);
        registry.add(eighthMessageExtension);
        registry.add(ninthMessageExtension);
        registry.add(tenthMessageExtension);
    }
}
