/*
 * Returns the UUID stored under install.iud, or a fresh random one when none is stored; a stored
 * value that is not a UUID makes fromString throw.
 */
package unnamed

import java.util.UUID

class InstallIdProvider(val store: InstallIdStore) : Function0<UUID> {
    override fun invoke(): UUID {
        return store.prefsHolder.prefs.getString("install.iud", null)?.let(UUID::fromString)
            ?: UUID.randomUUID()
    }
}
