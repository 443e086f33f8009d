/*
 * Marks a provider that can report a Java `Class` object.
 */
package unnamed

interface JavaClassProvider: BaseProvider {
    val javaClass: Class<out Any>
}
