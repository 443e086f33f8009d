/*
 * Holds a single FieldInterceptor in a read-only property.
 */
package unnamed

internal class ProviderHolder(
    val provider: FieldInterceptor
)
