package unnamed;

import android.util.Pair;

/**
 * Removes the key from the owner's map under its lock and returns the input unchanged.
 */
public final class CacheRemoveAction implements z62 {

    public final bq2 cache;
    public final Pair key;

    public CacheRemoveAction(bq2 cache, Pair key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final Object a(h72 obj) {
        // Locks the owner itself, so the removal is serialized with any other code that
        // synchronizes on the same object.
        synchronized (cache) {
            cache.b.remove(key);
            return obj;
        }
    }
}
