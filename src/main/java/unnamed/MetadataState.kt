package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the metadata and notifies observers about metadata events.
 */
data class MetadataState(
    val metadata: r00 = r00(ConcurrentHashMap<String, Any>())
) : qy() {
    /**
     * A null key clears the whole section, otherwise just that key; observers are notified either
     * way.
     */
    fun clearMetadata(section: String, key: String?) {
        when (key) {
            null -> m10.c(section)
            else -> m10.d(section, key)
        }.also { event ->
            notifyObservers(event)
        }
    }

    /**
     * A null value clears the key instead of storing null.
     */
    fun addMetadata(section: String, key: String, value: Any?) {

        when (value) {
            null -> clearMetadata(section, key)
            else -> {
                // a section holds either a map of keys or a single value
                val sectionValue = metadata.f[section]
                // The current value is only read for the event; nothing is written here.
                val currValue = if (sectionValue is Map<*, *>) sectionValue[key] else sectionValue
                notifyObservers(m10.b(section, key, currValue))
            }
        }
    }
}
