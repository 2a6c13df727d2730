/*
 * Decodes class-file metadata strings into class data or a package scope. readKotlinClassData and
 * createPackageFragmentScope follow one path. They take the string array in f, or in g when f is
 * null, and go on only if kind d is in CLASS_KINDS or FILE_KINDS respectively and h is present.
 * They then decode with BinaryDecoder and attach a level from computeStability. components must be
 * assigned before any of these calls.
 */
package app.metadata

import app.deserialization.PackageScope
import app.deserialization.StabilityLevel
import app.dispatch13.ClassData
import app.dispatch13.ClassHeader
import app.dispatch13.ComponentConfig
import app.reflect.ClassFileEntry
import com.google.android.gms.internal.ads.vb0_2
import descriptors.PackageDescriptor
import encoding.EncodingLookup
import kinds.ClassKind
import logging3.BinaryDecoder
import logging3.BinaryVersion
import metadataio.MetadataReadException
import versionutil.VersionUtils

class MetadataClassReader {
  companion object {
    /**
     * CLASS_KINDS entries go through readKotlinClassData; FILE_KINDS entries go through
     * createPackageFragmentScope.
     */
    val CLASS_KINDS = setOf(ClassKind.CLASS)
    val FILE_KINDS = setOf(ClassKind.FILE_FACADE, ClassKind.MULTIFILE_CLASS_PART)
    private val VERSION_1_1_2 = BinaryVersion(1, 1, 2)
    val VERSION_1_1_11 = BinaryVersion(1, 1, 11)
    val VERSION_1_1_13 = BinaryVersion(1, 1, 13)
  }

  /**
   * Reading it before assignment throws UninitializedPropertyAccessException; its c value is cast
   * to ComponentConfig on each version check.
   */
  lateinit var components: vb0_2

  fun readKotlinClassData(kotlinClass: ClassFileEntry): ClassData? {
    val annotationData = kotlinClass.classEntry
    val d1Strings = annotationData.f as Array<String>? ?: annotationData.g as Array<String>?
    val d1 =
        if (d1Strings != null && annotationData.d as ClassKind? in CLASS_KINDS) d1Strings else null
    // A missing array or a kind outside the set skips decoding and returns null.
    if (d1 != null) {
      val d2 = annotationData.h as Array<String>?
      if (d2 != null) {
        val data =
            try {
              try {
                // The inner catch turns MetadataReadException into an IllegalStateException naming
                // the class file; the outer catch then handles that and any other throwable alike.
                BinaryDecoder.readClassData(d1, d2)
              } catch (exception: MetadataReadException) {
                throw IllegalStateException(
                    "Could not read data from ${kotlinClass.classFileName}", exception)
              }
            } catch (throwable: Throwable) {
              // Entries whose version b is below the one derived from components.c swallow the
              // failure and yield null; entries at or above it propagate the failure.
              if ((annotationData.b as BinaryVersion).isAtLeast(
                  VersionUtils.metadataVersionOf(components.c as ComponentConfig))) {
                throw throwable
              }
              null
            }
        if (data != null) {
          val (nameResolver, classProto) = data
          readClassHeader(kotlinClass)
          isPreReleaseKotlinClass(kotlinClass)
          val stability = computeStability(kotlinClass)
          val packageScope = ClassDataSource(kotlinClass, stability)
          return ClassData(
              nameResolver, classProto, annotationData.b as BinaryVersion, packageScope)
        }
      }
    }
    return null
  }

  fun createPackageFragmentScope(
      descriptor: PackageDescriptor,
      kotlinClass: ClassFileEntry
  ): PackageScope? {
    val annotationData = kotlinClass.classEntry
    val d1Strings = annotationData.f as Array<String>? ?: annotationData.g as Array<String>?
    val d1 =
        if (d1Strings != null && annotationData.d as ClassKind? in FILE_KINDS) d1Strings else null
    if (d1 != null) {
      val d2 = annotationData.h as Array<String>?
      if (d2 != null) {
        val data =
            try {
              try {
                BinaryDecoder.readPackageData(d1, d2)
              } catch (exception: MetadataReadException) {
                throw IllegalStateException(
                    "Could not read data from ${kotlinClass.classFileName}", exception)
              }
            } catch (throwable: Throwable) {
              if ((annotationData.b as BinaryVersion).isAtLeast(
                  VersionUtils.metadataVersionOf(components.c as ComponentConfig))) {
                throw throwable
              }
              null
            }
        if (data != null) {
          val (nameResolver, packageProto) = data
          readClassHeader(kotlinClass)
          isPreReleaseKotlinClass(kotlinClass)
          val stability = computeStability(kotlinClass)
          // The inner scope shares packageProto and nameResolver with the outer PackageScope, and
          // its string form appears in the scope description.
          val packageScope = ClassDataScope(kotlinClass, packageProto, nameResolver, stability)
          // EmptyListProvider fills the last function slot, so that slot always yields an empty
          // collection.
          return PackageScope(
              descriptor,
              packageProto,
              nameResolver,
              annotationData.b as BinaryVersion,
              packageScope,
              components,
              "scope for $packageScope in $descriptor",
              EmptyListProvider
          )
        }
      }
    }
    return null
  }

  fun readClassHeader(kotlinClass: ClassFileEntry): ClassHeader? {
    // Returns null when the entry's version is at least the configured one, so a header is built
    // only for older entries.
    if ((kotlinClass.classEntry.b as BinaryVersion).isAtLeast(
        VersionUtils.metadataVersionOf(components.c as ComponentConfig))) {
      return null
    }
    val annotationData = kotlinClass.classEntry
    val metadataVersion = annotationData.b as BinaryVersion
    // compilerVersion is always FALLBACK; multifileHeader uses it only for pre-release metadata
    // and uses CURRENT otherwise.
    val compilerVersion = BinaryVersion.FALLBACK
    val expectedVersion = VersionUtils.metadataVersionOf(components.c as ComponentConfig)
    val actualVersion = VersionUtils.metadataVersionOf(components.c as ComponentConfig)
    val multifileHeader =
        if (metadataVersion.isPreRelease) compilerVersion else BinaryVersion.CURRENT
    // Use the higher of the two versions, comparing major then minor.
    val multifileVersion =
        if (multifileHeader.major <= actualVersion.major &&
                (multifileHeader.major < actualVersion.major ||
                    multifileHeader.minor <= actualVersion.minor)
        )
            // Example: header 1.4 against actual 1.6 keeps 1.6, and header 2.0 against 1.9 keeps
            // 2.0. Equal major and minor keep actual, since patch levels are not compared.
            actualVersion
        else multifileHeader
    // Carries the file name, plus an encoding looked up from the entry's klass, alongside the
    // versions.
    return ClassHeader(
        metadataVersion,
        compilerVersion,
        expectedVersion,
        multifileVersion,
        kotlinClass.classFileName,
        EncodingLookup.lookup(kotlinClass.klass)
    )
  }

  /**
   * True only when bit value 2 of c is set and b equals VERSION_1_1_11 exactly; for example, c = 3
   * qualifies and c = 4 does not.
   */
  fun isPreReleaseKotlinClass(kotlinClass: ClassFileEntry): Boolean =
      (kotlinClass.classEntry.c and 2) != 0 &&
          kotlinClass.classEntry.b == VERSION_1_1_11

  fun computeStability(kotlinClass: ClassFileEntry): StabilityLevel {
    val extraFlags = kotlinClass.classEntry.c
    // A set 32 bit cancels both unstable levels; with it clear, 64 wins over 16. So c = 80 gives
    // FIR_UNSTABLE, c = 16 gives IR_UNSTABLE and c = 48 gives STABLE.
    if (extraFlags and 64 != 0 && extraFlags and 32 == 0) {
      return StabilityLevel.FIR_UNSTABLE
    }
    return if (extraFlags and 16 != 0 && extraFlags and 32 == 0) {
      StabilityLevel.IR_UNSTABLE
    } else {
      StabilityLevel.STABLE
    }
  }
}
