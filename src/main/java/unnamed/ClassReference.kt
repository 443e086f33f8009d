/*
 * Wraps a Java Class as a JavaClassProvider whose equality, hash and text depend only on that
 * class.
 */
package unnamed

internal class ClassReference(val jClass: Class<*>, moduleName: String) : JavaClassProvider {
    override fun getJavaClass(): Class<*> = jClass

    override fun equals(other: Any?) =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
