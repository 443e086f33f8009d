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
        // The section or key is removed from the map before observers hear of it.
        if (key == null) metadata.f.remove(section) else (metadata.f[section] as? MutableMap<String, *>)?.remove(key)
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
                // a section holds either a map of keys or a single value; the value is stored in the
                // section's map, which takes the place of a single value
                @Suppress("UNCHECKED_CAST")
                val sectionMap = metadata.f[section] as? MutableMap<String, Any> ?: ConcurrentHashMap<String, Any>()
                sectionMap[key] = value
                metadata.f[section] = sectionMap
                val sectionValue = metadata.f[section]
                // The current value is read back for the event, so observers get the stored value.
                val currValue = if (sectionValue is Map<*, *>) sectionValue[key] else sectionValue
                notifyObservers(m10.b(section, key, currValue))
            }
        }
    }
}
