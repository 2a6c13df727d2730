/*
 * Supplies package fragments for Java packages, creating one JavaLocalizedMessage per package name
 * and keeping it in a memoized cache backed by a concurrent map. Every fragment created here
 * shares the same ComponentHost. getPackageFragments, addPackageFragments and getSubPackagesOf all
 * go through getOrCreatePackageFragment, so whichever of them runs first for a name causes the
 * fragment's creation.
 */
package app.convert

import app.dispatch11.ComponentHost
import app.descriptors.PackageFragmentDescriptor
import app.convert.PackageFragmentProvider
import app.fragments.JavaLocalizedMessage
import app.names.FqName
import app.names.Name
import app.storage.ComputationStrategy
import app.storage.KeyWithComputation
import app.storage.LockBasedStorageManager
import app.storage.MapBasedMemoizedFunction
import app.structure.JavaPackage
import app.utils.addIfNotNull
import java.util.concurrent.ConcurrentHashMap

class LazyJavaPackageFragmentProvider(components: JavaResolverComponents) : PackageFragmentProvider {
    val context: ComponentHost = ComponentHost(components, NullTypeParameterResolver.FALLBACK) { null }
    /**
     * The map starts with capacity 3, load factor 1.0 and concurrency level 2. The storageManager
     * cast throws if the components hold another kind of storage manager.
     */
    val packageFragmentCache = MapBasedMemoizedFunction(
        components.storageManager as LockBasedStorageManager,
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2),
        ComputationStrategy(),
        0
    )

    /**
     * Returns false for every name, independently of what the cache holds.
     */
    override fun hasPackage(fqName: FqName): Boolean {
        return false
    }

    override fun addPackageFragments(
        fqName: FqName,
        packageFragments: ArrayList<PackageFragmentDescriptor>
    ) {
        packageFragments.addIfNotNull(getOrCreatePackageFragment(fqName))
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> {
        return listOfNotNull(getOrCreatePackageFragment(fqName))
    }

    // Fragments are created lazily and cached per package name.
    fun getOrCreatePackageFragment(fqName: FqName): JavaLocalizedMessage {
        // A new JavaPackage is built on every call, before the cache is consulted, even when a
        // fragment already exists for this name.
        val javaPackage = JavaPackage(fqName)
        return packageFragmentCache.invoke(KeyWithComputation(fqName) {
            JavaLocalizedMessage(context, javaPackage)
        }) as JavaLocalizedMessage
    }

    override fun getSubPackagesOf(
        fqName: FqName,
        nameFilter: (Name) -> Boolean
    ): Collection<FqName> {
        // nameFilter is never applied, and a null subPackages result becomes an empty list.
        val list = getOrCreatePackageFragment(fqName).subPackages.invoke() as List<FqName>?
        return list ?: emptyList()
    }

    override fun toString(): String {
        return "LazyJavaPackageFragmentProvider of module " + context.components.module
    }
}
