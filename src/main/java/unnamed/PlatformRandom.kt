/*
 * Gives each thread its own java.util.Random, created on that thread's first read of impl.
 */
package unnamed

internal class PlatformRandom : AbstractPlatformRandom() {

    val implStorage = RandomThreadLocal()

    override val impl: java.util.Random
        get() = implStorage.get()

    class RandomThreadLocal : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random {
            return java.util.Random()
        }
    }
}
