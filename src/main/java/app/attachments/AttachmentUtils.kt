package app.attachments

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.support.v4.media.session.b_2
import android.util.Pair
import android.view.View
import app.approximation.Bounds
import app.approximation.TypeArgumentBounds
import app.bodies.NullBody
import app.builtins.BuiltinTypes
import app.capture.CapturedConstructor
import app.cleanup.SqlExecutor
import app.context.AppContextHolder
import app.conversion.ConversionStep
import app.conversion.ResultCheck
import app.coroutines.CoroutineFailures
import app.error2.CoreUtils
import app.descriptors.ClassKindRef
import app.descriptors.ClassRef
import app.descriptors.PackageFragmentSource
import app.descriptorutils.DescriptorUtils
import app.device.DeviceInfo
import app.effects.KeyedEffect
import app.emoji.MetadataTable
import app.errors.ConverterNotFoundException
import app.flows.FlowSearch
import app.forms.IdentifierField
import app.forms.OptionalIdentifierField
import app.forms.ValidationAction
import app.forms.ValidationSettings
import app.graphics.ColorValue
import app.graphics.SolidFill
import app.identity.ChannelIdSource
import app.identity.ChannelSource
import app.identity.IdentityKey
import app.identity.PendingIdentity
import app.identity.ResolvedIdentity
import app.identity.UserIdSource
import app.identity.UserSource
import app.input.InputSource
import app.invocation.InvocationDataProvider
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import app.layout.ShapeLayout
import app.model.Descriptor
import app.names.ClassName
import app.parsing.SelectorParser
import app.reflection.TypeImpl
import app.reporting.ExceptionReporter
import app.resources.ResourceHandle
import app.schema.ColumnSchema
import app.schema.ForeignKeySchema
import app.schema.TableSchema
import app.selection.SelectorConfig
import app.shapes.Shape
import app.ui.helpers.ViewHelpers
import app.sources.ListSource
import app.sqlite.DbConnection
import app.state.MutableStateCopy
import app.state.StateCallback
import app.state.StateEntry
import app.state.StateHolder
import app.state.StateSnapshot
import app.storage.Attachment
import app.system.DeviceUtils
import app.tableinfo.SchemaReader
import app.text.TextAlignment
import app.text.TextAppearance
import app.text.TextColor
import androidx.compose.ui.text.TextStyle
import app.tokens.AppTokenResolver
import app.typecheck.TypeChecker
import app.typeinfo.TypeDescriptor
import app.types.FlexibleTypes
import app.types.NullabilityUtils
import app.types.ProjectionImpl
import app.types.TypeOps
import app.types.TypeRef
import app.types.TypeSubstitution
import app.types.VarianceKind
import app.typeutils.TypeUtils
import app.util3.TextHelpers
import app.util4.CacheDirectoryResolver
import app.vector.HorizontalLineBy
import app.vector.LineBy
import app.vector.MoveTo
import app.vector.PathCommands
import app.vector.VectorDefaults
import app.vector.VectorImage
import app.vector.VectorImageBuilder
import app.vector.VerticalLineBy
import app.views.ViewCallback
import com.google.android.gms.internal.ads.p81_2
import com.google.android.gms.internal.ads.ye0_2
import io.ktor.utils.io.t
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * Abstract base whose kind field picks the identity behaviour: kind 13 makes instances compare by
 * class name in hashCode and toString, and every other kind keeps Object's behaviour.
 */
abstract class AttachmentUtils(@JvmField val kind: Int) {

    abstract fun getDescriptor(): Descriptor

    abstract fun evaluate(source: InputSource?): Int

    /**
     * With kind 13, hashCode is the hash of the simple class name, so all kind-13 instances of one
     * subclass share a hash code; equals is not overridden here, so they still differ under
     * equals.
     */
    override fun hashCode(): Int = when (kind) {
        13 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // simpleName is null for anonymous and local-object classes, so the !! makes toString
        // throw for such subclasses when kind is 13.
        13 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {
        /**
         * Fallback result of mapIndex for any index outside 0 to 4.
         */
        const val DEFAULT_KIND: Int = 0

        /**
         * Cache filled on the first getFlashOnIcon call and returned on later calls; it stays null
         * until then.
         */
        @JvmField
        var flashOnIcon: VectorImage? = null

        @JvmStatic
        fun Context.getOrCreateDir(dirName: String): File {
            // Directory path is the SqlExecutor root path plus the given name, with a trailing
            // slash that File normalises away.
            val dir = File("${SqlExecutor.getRootDirectoryPath(this)}/$dirName/")
            if (!dir.exists()) {
                // The .nomedia marker is written only when this call creates the directory, so a
                // directory that already exists is returned without being checked for the marker.
                // If mkdirs fails, the missing directory is still returned.
                if (dir.mkdirs()) {
                    val noMediaFile = File(dir, ".nomedia")
                    try {
                        noMediaFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return dir
        }

        /**
         * @param resourceId Optional: file name used when the uri is a registered external attachment.
         * @return the URI of the attachment in the new folder or `null` if an error occurred.
         */
        @JvmStatic
        fun copyAttachment(
            context: Context?,
            originalUri: Uri?,
            resourceId: String?
        ): Uri? {

            // A Uri with no path cannot name a file to copy, so it is rejected along with a null
            // context or Uri.
            if (originalUri == null || context == null || originalUri.path == null) {
                return null
            }

            val lastPathSegment = originalUri.lastPathSegment
            val dir = context.getOrCreateDir("attachments")
            // Lowercasing uses the default locale, so the stored name can depend on the device
            // language. A Uri with no last segment gives an empty name.
            val attachmentName = lastPathSegment?.lowercase(Locale.getDefault()) ?: ""

            // The caller's resourceId is used as the file name only when it is given and the Uri
            // is registered in the default config's externalAttachments map; otherwise the
            // lowercased last path segment is used.
            val fileName = if (resourceId != null && TextHelpers.defaultConfig().externalAttachments?.containsKey(originalUri) == true) {
                resourceId
            } else {
                attachmentName
            }
            var original = File(dir, fileName)
            // Name collisions are avoided by prefixing the current millisecond time, for example
            // photo.jpg becomes <millis>_photo.jpg, so an existing attachment is never
            // overwritten.
            if (original.exists()) {
                original = File(dir, "${System.currentTimeMillis()}_$fileName")
            }

            return try {
                // Rejects names that resolve outside the attachments directory, such as ../x. An
                // empty name resolves to the directory itself, which also fails the check, so the
                // method returns null.
                if (!isWithinDir(dir, original)) {
                    return null
                }
                // checkFileSize returns true when the file is over the limit or its size cannot be
                // read, so the source is checked against 5 MB before copying and the copy is
                // checked again after.
                if (checkFileSize(originalUri, 5.0)) {
                    return null
                }
                SqlExecutor.copyUri(context, originalUri, original)
                val newUri = Uri.fromFile(original)
                if (checkFileSize(newUri, 5.0)) {
                    return null
                }
                newUri
            } catch (e: IOException) {
                // Any IOException from canonical path resolution or from the copy is logged and
                // turned into a null result rather than thrown.
                b_2.t(
                    "BELMETOR-Core",
                    e.message ?: "Exception while copying attachment file",
                    e
                )
                null
            }
        }

        private fun isWithinDir(dir: File, file: File): Boolean {
            // Canonical paths resolve ".." segments and symbolic links before the comparison.
            val dirPath = dir.canonicalPath
            val filePath = file.canonicalPath
            // Appending the separator keeps a sibling such as /root/attachments2 from matching
            // /root/attachments and keeps the directory itself from counting as inside it.
            return filePath.startsWith(dirPath + File.separator)
        }

        @JvmStatic
        fun reportCoroutineException(context: CoroutineContext, exception: Throwable) {
            // Cancellation is normal coroutine control flow, so it is neither reported nor passed
            // on.
            if (exception is CancellationException) {
                return
            }
            try {
                ExceptionReporter.report(exception)
            } catch (reportFailure: Throwable) {
                exception.addSuppressed(reportFailure)
                CoroutineFailures.handleUncaught(context, exception)
            }
        }

        @JvmStatic
        fun PackageFragmentSource.isPackageEmpty(fqName: ClassName): Boolean {
            if (this != null) {
                return isEmptyFor(fqName)
            }
            return packageFragments(fqName).isEmpty()
        }

        @JvmStatic
        fun isUpperCaseAscii(c: Char): Boolean {
            return c >= 'A' && c <= 'Z'
        }

        @JvmStatic
        fun PackageFragmentSource.packageFragments(fqName: ClassName): ArrayList<Any?> {
            // Collects into a fresh list on each call, so callers may mutate the result freely.
            val list = ArrayList<Any?>()
            collectPackageFragments(fqName, list)
            return list
        }

        @JvmStatic
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            // Working on a duplicate gives an independent position and byte order, so the caller's
            // buffer position is left unchanged while the header is walked.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            val tableCount = data.short.toInt() and 0xffff
            // More than 100 tables is treated as a corrupt or foreign buffer and rejected before
            // any record is walked.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var groupIndex = 0
            var tableIndex = 0
            var metaOffset: Long
            while (true) {
                if (tableIndex >= tableCount) {
                    // -1 marks that no meta record was found and leads to the IOException at the
                    // end.
                    metaOffset = -1L
                    break
                }
                // Each record is read as tag, 4-byte checksum (skipped), unsigned 32-bit offset
                // and 4-byte length (skipped). The mask keeps offsets above 2^31 positive in the
                // Long.
                val tag = data.int
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.int.toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                // "meta" table tag
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // Moves to the absolute meta table offset by skipping from the current position,
                // which works because both values count from the buffer start.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val groupCount = data.int.toLong() and 0xffffffffL
                while (groupIndex < groupCount) {
                    val groupTag = data.int
                    val groupOffset = data.int.toLong() and 0xffffffffL
                    // Each data map has a tag, an offset relative to the meta table start and a
                    // length; the length is read only to advance past it.
                    data.int
                    // "Emji" and "emji" group tags
                    if (1164798569 != groupTag && 1701669481 != groupTag) {
                        groupIndex++
                        continue
                    }
                    (data as Buffer).position((groupOffset + metaOffset).toInt())
                    val table = MetadataTable()
                    // The emoji data is a little-endian FlatBuffer: the first int is the offset to
                    // the root table, and the root table starts with a signed offset back to its
                    // vtable, whose first short is the vtable size.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    table.buffer = data
                    table.position = tablePosition
                    val vtableStart = tablePosition - data.getInt(tablePosition)
                    table.vtableStart = vtableStart
                    table.vtableSize = (table.buffer as ByteBuffer).getShort(vtableStart).toInt()
                    return table
                }
            }
            // Reached when no meta table exists or none of its data maps carries an emoji tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun readTableInfo(connection: DbConnection, tableName: String): TableSchema {
            val columns: Map<String, ColumnSchema> = connection.prepare("PRAGMA table_info(`$tableName`)").use { statement ->
                if (!statement.step()) {
                    // A table with no rows from table_info, such as a missing table, yields an
                    // empty column map without looking up any column indices.
                    return@use emptyMap()
                }
                val nameIndex = ViewHelpers.columnIndexOf(statement, "name")
                val typeIndex = ViewHelpers.columnIndexOf(statement, "type")
                val notNullIndex = ViewHelpers.columnIndexOf(statement, "notnull")
                val primaryKeyIndex = ViewHelpers.columnIndexOf(statement, "pk")
                val defaultValueIndex = ViewHelpers.columnIndexOf(statement, "dflt_value")
                buildMap {
                    do {
                        val name = statement.getText(nameIndex)
                        val type = statement.getText(typeIndex)
                        val notNull = statement.getLong(notNullIndex) != 0L
                        // SQLite reports pk as 0 for columns outside the primary key and as the
                        // 1-based position within the key otherwise.
                        val primaryKeyPosition = statement.getLong(primaryKeyIndex).toInt()
                        // An explicit isNull check keeps a missing default as null instead of
                        // reading it as text.
                        val defaultValue = if (statement.isNull(defaultValueIndex)) null else statement.getText(defaultValueIndex)
                        put(name, ColumnSchema(primaryKeyPosition, 2, name, type, defaultValue, notNull))
                    } while (statement.step())
                }
            }
            val foreignKeys: Set<ForeignKeySchema> = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use { statement ->
                val idIndex = ViewHelpers.columnIndexOf(statement, "id")
                val sequenceIndex = ViewHelpers.columnIndexOf(statement, "seq")
                val tableIndex = ViewHelpers.columnIndexOf(statement, "table")
                val onDeleteIndex = ViewHelpers.columnIndexOf(statement, "on_delete")
                val onUpdateIndex = ViewHelpers.columnIndexOf(statement, "on_update")
                // All column pairs of every foreign key are read first, and reset then rewinds the
                // statement so the loop below starts again at the first row.
                val columnRefs = SchemaReader.readForeignKeyColumns(statement)
                statement.reset()
                buildSet {
                    while (statement.step()) {
                        // foreign_key_list returns one row per column of a key; only the row with
                        // seq 0 is used to create each key, so a key spanning two columns yields
                        // one ForeignKeySchema, not two.
                        if (statement.getLong(sequenceIndex) != 0L) {
                            continue
                        }
                        val id = statement.getLong(idIndex).toInt()
                        val fromColumns = ArrayList<String>()
                        val toColumns = ArrayList<String>()
                        // The from and to lists keep the order of the column refs with the same
                        // id, so position i in one list pairs with position i in the other.
                        for (columnRef in columnRefs.filter { it.id == id }) {
                            fromColumns.add(columnRef.from)
                            toColumns.add(columnRef.to)
                        }
                        add(
                            ForeignKeySchema(
                                statement.getText(tableIndex),
                                statement.getText(onDeleteIndex),
                                fromColumns,
                                statement.getText(onUpdateIndex),
                                toColumns
                            )
                        )
                    }
                }
            }
            val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use { statement ->
                val nameIndex = ViewHelpers.columnIndexOf(statement, "name")
                val originIndex = ViewHelpers.columnIndexOf(statement, "origin")
                val uniqueIndex = ViewHelpers.columnIndexOf(statement, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@use null
                }
                buildSet {
                    while (statement.step()) {
                        // Only indices with origin "c", those created by CREATE INDEX, are kept;
                        // indices that SQLite makes for UNIQUE or PRIMARY KEY constraints are
                        // skipped.
                        if ("c" != statement.getText(originIndex)) {
                            continue
                        }
                        // If any single index cannot be read, the whole index set becomes null
                        // instead of being partly filled.
                        val index = SchemaReader.readIndex(
                            connection,
                            statement.getText(nameIndex),
                            statement.getLong(uniqueIndex) == 1L
                        ) ?: return@use null
                        add(index)
                    }
                }
            }
            return TableSchema(tableName, columns, foreignKeys, indices)
        }

        @JvmStatic
        fun withTypeArguments(type: TypeRef, arguments: ArrayList<TypeArgumentBounds>): TypeRef {
            type.getArguments().size
            arguments.size
            val projections = arguments.map { argument ->
                val outType = argument.outType
                val inType = argument.inType
                val parameter = argument.parameter
                TypeChecker.DEFAULT.isSubtypeOf(inType, outType)
                // When both bounds are equal the argument is exact and becomes a plain invariant
                // projection of that type.
                if (inType != outType) {
                    val variance = parameter.getVariance()
                    if (variance != VarianceKind.IN_VARIANCE) {
                        // A Nothing lower bound with a parameter that is not declared in-variant
                        // becomes an out projection of the upper bound; when the parameter is
                        // already declared out-variant the projection is invariant, so the
                        // declared variance is not stated twice.
                        if (BuiltinTypes.isNothingType(inType) && parameter.getVariance() != VarianceKind.IN_VARIANCE) {
                            return@map ProjectionImpl(
                                outType,
                                if (VarianceKind.OUT_VARIANCE == parameter.getVariance()) VarianceKind.INVARIANT else VarianceKind.OUT_VARIANCE
                            )
                        }
                        // A nullable Any upper bound means only the lower bound constrains the
                        // argument, so it becomes an in projection of the lower bound, or
                        // invariant if the parameter is already declared in-variant. Any other
                        // pair falls back to an out projection of the upper bound.
                        return@map if (BuiltinTypes.isAnyType(outType) && outType.isNullable()) {
                            ProjectionImpl(
                                inType,
                                if (VarianceKind.IN_VARIANCE == parameter.getVariance()) VarianceKind.INVARIANT else VarianceKind.IN_VARIANCE
                            )
                        } else {
                            ProjectionImpl(
                                outType,
                                if (VarianceKind.OUT_VARIANCE == parameter.getVariance()) VarianceKind.INVARIANT else VarianceKind.OUT_VARIANCE
                            )
                        }
                    }
                }
                // Reached for equal bounds and also for in-variant parameters whose bounds differ;
                // both use the lower bound as an invariant projection.
                ProjectionImpl(inType)
            }
            return TypeOps.replaceArguments(type, projections, null, 6)
        }

        @JvmStatic
        fun elementAtOrNull(index: Int, list: List<*>?): Any? {
            // Negative, too large and null-list cases all give null instead of throwing.
            if (list != null && index >= 0 && index < list.size) {
                return list[index]
            }
            return null
        }

        @JvmStatic
        fun chunkInto(list: List<*>, chunkSize: Int, chunks: ArrayList<Any?>): List<*> {
            if (list.size > chunkSize) {
                chunks.add(list.subList(0, chunkSize))
                return chunkInto(list.subList(chunkSize, list.size), chunkSize, chunks)
            }
            chunks.add(list)
            return chunks
        }

        @JvmStatic
        fun toLowerCaseAscii(value: String): String {
            val length = value.length
            var i = 0
            while (i < length) {
                if (isUpperCaseAscii(value[i])) {
                    // The array is copied only once the first uppercase letter is found, and
                    // scanning continues from that index. XOR with 0x20 clears the case bit: 'A'
                    // (65) becomes 'a' (97).
                    val chars = value.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (isUpperCaseAscii(c)) {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return value
        }

        @JvmStatic
        fun toUpperCaseAscii(value: String): String {
            val length = value.length
            var i = 0
            while (i < length) {
                val current = value[i]
                if (current >= 'a' && current <= 'z') {
                    val chars = value.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'a' && c <= 'z') {
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return value
        }

        /**
         * Checks that the device files do not exceed the accepted max limit.
         *
         * @param attachmentUri the attachment file [Uri]
         * @return true if file size is within limit, else false.
         */
        @JvmStatic
        fun isFileSizeWithinLimit(attachmentUri: Uri, maxFileSize: Double): Boolean {
            // Without an application context the size is not checked and the file is treated as
            // over the limit.
            AppContextHolder.getAppContext() ?: return false
            val path = attachmentUri.path ?: return false
            val fileSize: Long
            // android.resource Uris have no file on disk, so their size comes from the available
            // byte count of a content stream; every other Uri is measured as a local file at its
            // path.
            if (attachmentUri.toString().contains("android.resource")) {
                var ins: InputStream? = null
                fileSize = try {
                    ins = AppContextHolder.getAppContext()!!.contentResolver.openInputStream(attachmentUri)
                    // A provider that returns no stream is treated as a failed size check, not as
                    // an empty file.
                    if (ins == null) {
                        return false
                    }
                    ins.available().toLong()
                } catch (e: IOException) {
                    b_2.P(
                        "BELMETOR-Core",
                        "External attachment file " + attachmentUri.path + " couldn't be loaded to calculate its size"
                    )
                    return false
                } finally {
                    try {
                        ins?.close()
                    } catch (e: IOException) { // ignore exception
                    }
                }
            } else {
                fileSize = File(path).length()
            }
            // Sizes are converted to mebibytes: a 5.0 limit allows up to 5,242,880 bytes, and a
            // file of 6,291,456 bytes is 6.0 and fails. A file of exactly the limit passes,
            // because the comparison is strict.
            val mbFileSize = fileSize / (1024.0 * 1024.0)
            if (mbFileSize > maxFileSize) {
                b_2.P(
                    "BELMETOR-Core",
                    "External attachment file size is " + fileSize + " bytes or " + mbFileSize + " MBs > maxFileSize " + maxFileSize
                )
                return false
            }
            if (mbFileSize > maxFileSize) {
                b_2.P(
                    "BELMETOR-Core",
                    "External attachment file size is $mbFileSize MBs > maxFileSize $maxFileSize"
                )
                return false
            }
            return true
        }

        @JvmStatic
        fun View.viewFlow(identity: Any?): KeyedEffect {
            // Wraps the view in a ViewCallback and keys the effect by identity.
            return KeyedEffect(identity, ViewCallback(this, 1))
        }

        @JvmStatic
        fun mapIndex(i: Int): Int = when (i) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> DEFAULT_KIND
        }

        @JvmStatic
        fun dpToPx(activity: Activity, value: Int): Int {
            // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.625 is
            // 26.25 + 0.5 = 26.75, which becomes 26.
            return (value * activity.resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun screenHeightPx(activity: Activity): Int {
            // The configuration gives screen height in dp, so it goes through the same density
            // rounding as dpToPx.
            return dpToPx(activity, activity.resources.configuration.screenHeightDp)
        }

        @JvmStatic
        fun buildDeviceInfo(dataProvider: InvocationDataProvider): DeviceInfo {
            val os = DeviceUtils.getOS()
            val context = AppContextHolder.getAppContext()
            // The OS version is null when no application context is set; the other fields are
            // still filled.
            val osVersion = if (context != null) DeviceUtils.getOSVersion(context) else null
            // Emulators get an "Emulator - " prefix before the device type so their reports can be
            // told apart from real devices.
            val deviceType = if (ViewHelpers.isEmulator()) {
                "Emulator - " + ViewHelpers.getDeviceType()
            } else {
                ViewHelpers.getDeviceType()
            }
            val appToken = AppTokenResolver.INSTANCE.getAppToken()
            val applicationVersion = DeviceUtils.getApplicationVersion(AppContextHolder.getAppContext())
            val sdkBuildVersion = DeviceUtils.getSdkBuildVersion(AppContextHolder.getAppContext())
            return DeviceInfo(
                appToken,
                os,
                deviceType,
                osVersion,
                "19.9.1",
                applicationVersion,
                sdkBuildVersion,
            )
        }

        @JvmStatic
        fun parseRequiredIdentifier(json: JsonMap): IdentifierField {
            // A missing key throws, so an IdentifierField always comes from a present identifier
            // value.
            val identifier = json.get("identifier")
                ?: throw JsonException("Missing required field: 'identifier'", 0)
            return IdentifierField(identifier.optString())
        }

        @JvmStatic
        fun parseOptionalIdentifier(json: JsonMap): OptionalIdentifierField {
            // Both a missing key and a missing value give a null identifier instead of an error.
            val identifier = json.get("identifier")?.optString()
            return OptionalIdentifierField(identifier)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseValidation(json: JsonMap): ValidationSettings {
            // required defaults to false when the key is absent; each action stays null unless its
            // key is present.
            val required = json.get("required")?.getBoolean(false) ?: false
            val onError = json.get("on_error")?.let { ValidationAction(it) }
            val onValid = json.get("on_valid")?.let { ValidationAction(it) }
            val onEdit = json.get("on_edit")?.let { ValidationAction(it) }
            return ValidationSettings(required, onError, onValid, onEdit)
        }

        @JvmStatic
        fun approximateCapturedBounds(type: TypeRef): Bounds {
            // A flexible type is approximated bound by bound: the lower results of both bounds
            // form the new flexible lower type, the upper results form the new flexible upper
            // type, and both keep the original's enhancement.
            if (TypeOps.isFlexible(type)) {
                val lowerBounds = approximateCapturedBounds(TypeOps.lowerBound(type))
                val upperBounds = approximateCapturedBounds(TypeOps.upperBound(type))
                val lower = TypeOps.inheritEnhancement(
                    FlexibleTypes.create(
                        TypeOps.lowerBound(lowerBounds.lower as TypeRef),
                        TypeOps.upperBound(upperBounds.lower as TypeRef)
                    ),
                    type
                )
                val upper = TypeOps.inheritEnhancement(
                    FlexibleTypes.create(
                        TypeOps.lowerBound(lowerBounds.upper as TypeRef),
                        TypeOps.upperBound(upperBounds.upper as TypeRef)
                    ),
                    type
                )
                return Bounds(lower, upper)
            }
            val typeConstructor = type.getConstructor()
            if (type.getConstructor() is CapturedConstructor) {
                val projection = (typeConstructor as CapturedConstructor).getProjection()
                // The projected type takes on the captured type's nullability, so a nullable
                // captured type gives nullable bounds.
                val projectedType = NullabilityUtils.makeNullableIfNeeded(projection.getType(), type.isNullable())
                val kindIndex = projection.getKind().ordinal
                // Projection kind ordinal 1 gives bounds from the projected type up to nullable
                // Any, ordinal 2 gives bounds from Nothing up to the projected type, and any other
                // kind is rejected because only those two are expected to be captured.
                if (kindIndex != 1) {
                    if (kindIndex != 2) {
                        throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
                    }
                    val nothingType = NullabilityUtils.makeNullableIfNeeded(
                        TypeUtils.builtIns(type).getNothingType(),
                        type.isNullable()
                    )
                    return Bounds(nothingType, projectedType)
                }
                return Bounds(projectedType, TypeUtils.builtIns(type).getNullableAnyType())
            }
            // Arguments are approximated only when their count matches the constructor's
            // parameters; otherwise, or with no arguments, the type is its own lower and upper
            // bound.
            if (!type.getArguments().isEmpty() && type.getArguments().size == typeConstructor.getParameters().size) {
                val lowerArguments = ArrayList<TypeArgumentBounds>()
                val upperArguments = ArrayList<TypeArgumentBounds>()
                for ((projection, parameter) in type.getArguments().zip(typeConstructor.getParameters())) {
                    val parameterVariance = parameter.getVariance()
                    TypeSubstitution.DEFAULT
                    // A star projection is treated as out-variant; otherwise the declared variance
                    // and the use-site projection are combined.
                    val effectiveVariance = if (projection.isStar()) {
                        VarianceKind.OUT_VARIANCE
                    } else {
                        TypeSubstitution.combineVariance(parameterVariance, projection.getKind())
                    }
                    // Effective variance ordinal 0 pins both bounds to the argument type, ordinal
                    // 1 spans the argument up to nullable Any, and ordinal 2 spans Nothing up to
                    // the argument.
                    val argument = when (effectiveVariance.ordinal) {
                        0 -> TypeArgumentBounds(parameter, projection.getType(), projection.getType())
                        1 -> TypeArgumentBounds(
                            parameter,
                            projection.getType(),
                            DescriptorUtils.builtIns(parameter).getNullableAnyType()
                        )
                        2 -> TypeArgumentBounds(
                            parameter,
                            DescriptorUtils.builtIns(parameter).getNothingType(),
                            projection.getType()
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Star arguments are not approximated further and go into both lists
                    // unchanged.
                    if (projection.isStar()) {
                        lowerArguments.add(argument)
                        upperArguments.add(argument)
                        continue
                    }
                    val inBounds = approximateCapturedBounds(argument.inType)
                    val outBounds = approximateCapturedBounds(argument.outType)
                    // For the lower type the range is narrowed, pairing the upper approximation of
                    // the in bound with the lower approximation of the out bound; for the upper
                    // type it is widened the other way.
                    lowerArguments.add(TypeArgumentBounds(argument.parameter, inBounds.upper as TypeRef, outBounds.lower as TypeRef))
                    upperArguments.add(TypeArgumentBounds(argument.parameter, inBounds.lower as TypeRef, outBounds.upper as TypeRef))
                }
                // If any narrowed argument has an in bound that is not a subtype of its out bound,
                // no type fits that argument, so the lower result is Nothing instead of a built
                // type.
                val lowerIsNothing = lowerArguments.any { !TypeChecker.DEFAULT.isSubtypeOf(it.inType, it.outType) }
                val lowerType: TypeRef = if (lowerIsNothing) {
                    TypeUtils.builtIns(type).getNothingType()
                } else {
                    withTypeArguments(type, lowerArguments)
                }
                val upperType = withTypeArguments(type, upperArguments)
                return Bounds(lowerType, upperType)
            }
            return Bounds(type, type)
        }

        @JvmStatic
        fun closeQuietly(resource: ResourceHandle?) {
            // Only IOException is swallowed; a null resource is a no-op.
            if (resource != null) {
                try {
                    resource.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun PackageFragmentSource.collectPackageFragments(fqName: ClassName, packageFragments: ArrayList<Any?>) {
            if (this != null) {
                collectFragments(fqName, packageFragments)
                return
            }
            packageFragments.addAll(fragmentsFor(fqName))
        }

        @JvmStatic
        fun copyToMutableState(holder: StateHolder, map: Map<*, *>, callback: StateCallback): MutableStateCopy {
            // The holder must be a StateSnapshot, or the cast throws ClassCastException.
            val entries = (holder as StateSnapshot).entries
            // Every group's elements are copied into new mutable sets, so editing the copy leaves
            // the snapshot's own collections unchanged. The original entries are still passed
            // along with the copy.
            val copied = entries.mapValues { entry ->
                (entry.value as StateEntry).groups.mapValues { group ->
                    (group.value as Iterable<*>).toMutableSet()
                }.toMutableMap()
            }.toMutableMap()
            return MutableStateCopy(entries, map, callback, copied)
        }

        /**
         * Decrypts the attachment and updates its state in the database if necessary.
         *
         * @param attachment the [Attachment] to be decrypted and updated.
         */
        @JvmStatic
        fun decryptAttachmentAndUpdateDb(attachment: Attachment): Boolean {
            b_2.O("BELMETOR-Core", "decryptAttachmentAndUpdateDb")
            // Attachments that are not encrypted or have no local path need no work and count as
            // success, so the method returns true for them.
            if (attachment.isEncrypted) {
                val attachmentLocalUri = attachment.localPath
                if (attachmentLocalUri != null) {
                    val isDecrypted = CoreUtils.decrypt(attachmentLocalUri)
                    // The in-memory flag is updated before the database write, so the object
                    // reflects the decrypt result even if the update has no effect.
                    attachment.isEncrypted = !isDecrypted
                    val stillEncrypted = attachment.isEncrypted
                    val values = ContentValues()
                    if (isDecrypted) {
                        // On success both the stored path and the display name switch to the
                        // decrypted file; the name keeps its old value if the new path has no last
                        // segment.
                        val decryptedLocalUri = CoreUtils.getDecryptedPath(attachment.localPath)
                        values.put("local_path", decryptedLocalUri)
                        attachment.localPath = decryptedLocalUri
                        Uri.parse(decryptedLocalUri).lastPathSegment?.let {
                            attachment.name = it
                        }
                    }
                    // The encrypted flag is written in both outcomes, while local_path is written
                    // only after a successful decrypt.
                    values.put("encrypted", stillEncrypted)

                    CacheDirectoryResolver.updateAttachment(attachment.id, values)
                    return isDecrypted
                }
            }
            return true
        }

        @JvmStatic
        suspend fun convertBody(
            converters: ArrayList<*>,
            body: t,
            typeInfo: TypeDescriptor,
            charset: Charset
        ): Any? {
            // Takes the first result that FlowSearch.firstOrNull finds over a ConversionStep built
            // on the converter list; null means no converter produced a value.
            val converted = FlowSearch.firstOrNull(
                ConversionStep(ListSource(converters, 9), charset, typeInfo, body, 0),
                ResultCheck(body, null, 0)
            )
            if (converted == null) {
                // When the body's i() check is false the body itself is returned unconverted.
                // Otherwise the target type decides: nullable targets get NullBody.INSTANCE, and a
                // missing or non-nullable type throws ConverterNotFoundException.
                if (!body.i()) {
                    return body
                }
                val kotlinType = typeInfo.kotlinType
                if (kotlinType == null || !kotlinType.isMarkedNullable) {
                    throw ConverterNotFoundException("No suitable converter found for $typeInfo", null)
                }
                return NullBody.INSTANCE
            }
            return converted
        }

        /**
         * Encrypts the attachment and updates its state in the database if necessary.
         *
         * @param attachment the [Attachment] to be encrypted and updated in the database.
         */
        @JvmStatic
        fun encryptAttachmentAndUpdateDb(attachment: Attachment) {
            b_2.O("BELMETOR-Core", "encryptAttachmentAndUpdateDb")
            // Already encrypted, skipping
            if (attachment.isEncrypted) return

            val attachmentLocalUri = attachment.localPath ?: return

            // The flag stores the encrypt result, so a failed encryption is saved to the database
            // as still unencrypted.
            attachment.isEncrypted = CoreUtils.encrypt(attachmentLocalUri)
            val values = ContentValues()
            values.put("encrypted", attachment.isEncrypted)
            CacheDirectoryResolver.updateAttachment(attachment.id, values)
        }

        @JvmStatic
        fun encryptAttachments(attachments: List<Attachment>?) {
            b_2.O("BELMETOR-Core", "encryptAttachments")
            if (attachments == null) return
            // Encrypt every attachment that is not encrypted yet
            attachments.forEach {
                val attachmentLocalUri = it.localPath
                if (!it.isEncrypted && attachmentLocalUri != null) {
                    it.isEncrypted = CoreUtils.encrypt(attachmentLocalUri)
                }
            }
        }

        @JvmStatic
        fun encryptAttachmentsAndUpdateDb(attachments: List<Attachment>?) {
            b_2.O("BELMETOR-Core", "encryptAttachmentsAndUpdateDb")
            if (attachments == null) return
            attachments.forEach {
                // Each attachment gets its own database update, so already encrypted or pathless
                // entries are skipped one by one.
                encryptAttachmentAndUpdateDb(it)
            }
        }

        @JvmStatic
        fun equalsIgnoreAsciiCase(a: String, b: String): Boolean {
            // If both references are the same, they are equal, no need to check further.
            if (a === b) return true

            // If lengths are different, they cannot be equal ignoring case.
            val length = a.length
            if (length != b.length) return false

            // Compare characters one by one, converting to lowercase.
            for (i in 0 until length) {
                val charA = a[i]
                val charB = b[i]
                // If characters are different ignoring case, strings are not equal.
                if (charA != charB) {
                    val lowerA = ((charA.code or 0x20) - 'a'.code).toChar()
                    if (lowerA >= '\u001a' || lowerA != ((charB.code or 0x20) - 'a'.code).toChar()) {
                        return false
                    }
                }
            }

            // If all characters are the same ignoring case, strings are equal.
            return true
        }

        @JvmStatic
        fun checkFileSize(uri: Uri, maxLimitMb: Double): Boolean {
            // The result is inverted: true means the file is over the limit or its size could not
            // be read, which is how copyAttachment uses it to abort.
            if (!isFileSizeWithinLimit(uri, maxLimitMb)) {
                b_2.P(
                    "BELMETOR-Core",
                    "Attachment file $uri size exceeds than the limit $maxLimitMb"
                )
                return true
            }
            return false
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseTextElement(source: JsonValue): TextAppearance {
            val json = source.optMap()
            // style and font_family are checked to be arrays before any other field is read, so a
            // wrongly typed value fails early with a specific message.
            if (json.map.containsKey("style") && json.opt("style").value !is JsonList) {
                throw JsonException("Style must be an array: ${json.opt("style")}", 0)
            }
            if (json.map.containsKey("font_family") && json.opt("font_family").value !is JsonList) {
                throw JsonException("Fonts must be an array: ${json.opt("font_family")}", 0)
            }

            val textValue = json.get("text") ?: throw JsonException("Missing required field: 'text'", 0)
            // The text key must be present; its value is then read as a string through optString.
            val text = textValue.optString()

            val color = json.get("color")?.let { value ->
                TextColor(Color.parseColor(value.requireString()))
            }

            val textSize = json.get("size")?.getFloat(0.0f)

            val alignmentValue = json.get("alignment")?.optString()
            val alignment = if (alignmentValue != null) {
                // Alignment must equal the value of one of TextAlignment.all exactly; an unknown
                // value throws instead of being ignored.
                TextAlignment.all.firstOrNull { it.value == alignmentValue }
                    ?: throw JsonException("Unsupported alignment value $alignmentValue", 0)
            } else {
                null
            }

            val style = json.get("style")?.let { styleList ->
                styleList.requireList().list.map { element ->
                    val styleValue = element.requireString().lowercase(Locale.ROOT)
                    TextStyle.all.firstOrNull { it.value == styleValue }
                        ?: throw JsonException("Invalid style: $element", 0)
                }
            }

            // Each font name must be a string; a non-string element makes requireString throw.
            val font = json.opt("font_family").optList().list.map { it.requireString() }

            val androidDrawableResName = json.get("android_drawable_res_name")?.optString()

            return TextAppearance(
                text,
                color,
                textSize,
                font,
                alignment,
                style,
                androidDrawableResName
            )
        }

        @JvmStatic
        fun parseShapes(json: JsonMap): ShapeLayout {
            val shapes = json.opt("shapes").optList()
            val textAppearance = json.opt("text_appearance").optMap()

            val parsedShapes = ArrayList<Shape>()
            val size = shapes.list.size
            for (i in 0 until size) {
                // Shapes are parsed in list order, and each element is read as a map before
                // Shape.fromJson builds it.
                parsedShapes.add(Shape.fromJson(shapes.get(i).optMap()))
            }

            val parsedTextAppearance = ye0_2.b(textAppearance)

            return ShapeLayout(parsedShapes, parsedTextAppearance)
        }

        @JvmStatic
        fun parseSelector(value: JsonValue): SelectorConfig {
            // The value must be a JSON map containing a selector key; either failure throws a
            // JsonException.
            val selector = TextHelpers.requireMap(value, "value", "requireMap(...)").get("selector")
                ?: throw JsonException("Missing required field: 'selector'", 0)
            return SelectorConfig(SelectorParser.parse(selector))
        }

        @JvmStatic
        fun getChannelKey(key: IdentityKey): String? =
            when (key) {
                is ResolvedIdentity -> {
                    val source = key.source
                    // Resolved channel sources are keyed as type and channel id joined by a colon,
                    // for example type T and id 42 give "T:42"; pending keys use the raw channel
                    // id.
                    if (source is ChannelSource) "${source.type}:${source.channel.id}" else null
                }
                is PendingIdentity -> when (val source = key.source) {
                    is ChannelIdSource -> source.channelId
                    else -> null
                }
                else -> throw NoWhenBranchMatchedException()
            }

        @JvmStatic
        fun getUserKey(key: IdentityKey): String? =
            when (key) {
                is ResolvedIdentity -> when (val source = key.source) {
                    is UserSource -> source.userId
                    else -> null
                }
                is PendingIdentity -> when (val source = key.source) {
                    is UserIdSource -> source.userId
                    else -> null
                }
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Copies the content from the given URI to a file in the attachments directory.
         *
         * @param uri The URI of the content to be copied, or null if not available.
         * @return The File representing the copied content, or null if copying fails or URI is null.
         */
        @JvmStatic
        fun Context.copyUriToFile(uri: Uri?, fileName: String): File? {
            // Check if URI is null, if so, return null
            if (uri == null) {
                return null
            }

            val inputStream: InputStream? = try {
                contentResolver.openInputStream(uri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            }

            // If inputStream is not null, proceed with copying content to a file
            if (inputStream != null) {
                var outputStream: FileOutputStream? = null
                // Define the destination file in the attachments directory
                val attachmentsDir = getOrCreateDir(dirName = "attachments")
                // FileOutputStream truncates an existing file, so copying with a name that is
                // already used overwrites it.
                val destinationFile = File(attachmentsDir, fileName)
                try {
                    // Rejects file names that escape the attachments directory, such as ../x, and
                    // closes the input stream before returning.
                    if (!isWithinDir(attachmentsDir, destinationFile)) {
                        inputStream.close()
                        return null
                    }
                    // Open an OutputStream to write content to the destination file
                    outputStream = FileOutputStream(destinationFile)
                    // Read from the InputStream and write to the OutputStream
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                    // Close the InputStream
                    inputStream.close()
                } catch (e: IOException) {
                    // Log the exception and return null in case of IO error
                    b_2.t("BELMETOR-Core", "IO exception: " + e.message, e)
                    return null
                } catch (e: Exception) {
                    // Log the exception and return null in case of general error
                    b_2.t("BELMETOR-Core", e.toString(), e)
                    return null
                } finally {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        // Flush and close the OutputStream
                        outputStream?.flush()
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Returned after the finally block closes both streams, so the file is fully
                // flushed when the caller gets it.
                return destinationFile
            }
            // If inputStream is null, log a message and return null
            b_2.s("BELMETOR-Core", "Inputstream is null while reading file from content provider")
            return null
        }

        @JvmStatic
        fun Context.queryDisplayNameAndSize(uri: Uri?): Pair<String?, String?>? {
            if (uri == null) return null
            val cursor =
                contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                // Only the first row is read. getColumnIndexOrThrow throws
                // IllegalArgumentException if the provider lacks either column, and size is read
                // as a string.
                if (it.moveToFirst()) {
                    val name = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    val size = it.getString(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
                    return Pair(name, size)
                }
            }
            // Also reached when the query returns no cursor or an empty one.
            return null
        }

        @JvmStatic
        fun getFlashOnIcon(): VectorImage {
            val cached = flashOnIcon
            if (cached != null) {
                return cached
            }
            // The builder uses a 24 by 24 size and viewport; the remaining arguments are passed as
            // they stand.
            val builder = VectorImageBuilder("Filled.FlashOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = VectorDefaults.emptyPath
            val fill = SolidFill(ColorValue.BLACK)
            val nodes = ArrayList<Any>(32)
            // The path starts at (7,2) and moves by relative steps: down 11 to (7,13), right 3 to
            // (10,13), down 9 to (10,22), by (7,-12) to (17,10), left 4 to (13,10), by (4,-8) to
            // (17,2), then closes back to (7,2).
            nodes.add(MoveTo(7.0f, 2.0f))
            nodes.add(VerticalLineBy(11.0f))
            nodes.add(HorizontalLineBy(3.0f))
            nodes.add(VerticalLineBy(9.0f))
            nodes.add(LineBy(7.0f, -12.0f))
            nodes.add(HorizontalLineBy(-4.0f))
            nodes.add(LineBy(4.0f, -8.0f))
            nodes.add(PathCommands.close)
            VectorImageBuilder.addPath(builder, nodes, fill)
            val icon = builder.build()
            flashOnIcon = icon
            return icon
        }

        @JvmStatic
        fun KClassifier.erasureOfClassifier(): KClass<*> {
            // A class is its own erasure; of other classifiers, only type parameters are handled
            // and anything else throws.
            if (this is KClass<*>) {
                return this
            }
            if (this !is KTypeParameter) {
                throw p81_2("Cannot calculate JVM erasure for type: $this")
            }
            val upperBounds = this.upperBounds
            // Prefer the first bound that is a class, not an interface or annotation
            val classBound = upperBounds.firstOrNull { bound ->
                val descriptor = (bound as TypeImpl).type.getConstructor().getDeclaredDescriptor()
                val classDescriptor = descriptor as? ClassRef
                classDescriptor != null &&
                    classDescriptor.getKind() != ClassKindRef.INTERFACE &&
                    classDescriptor.getKind() != ClassKindRef.ANNOTATION_CLASS
            }
            val bound = classBound ?: upperBounds.firstOrNull()
            if (bound != null) {
                // Erasure recurses through the chosen bound, so a parameter bounded by another
                // parameter erases to that parameter's own erasure.
                return bound.erasureOfType()
            }
            return Any::class
        }

        @JvmStatic
        fun KType.erasureOfType(): KClass<*> {
            // Types with no classifier cannot be erased and throw the same exception as
            // unsupported classifiers.
            return classifier?.erasureOfClassifier()
                ?: throw p81_2("Cannot calculate JVM erasure for type: $this")
        }
    }
}
