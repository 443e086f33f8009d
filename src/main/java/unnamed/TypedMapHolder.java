/*
 * Empty final generic class over K and V, with no members.
 */
package unnamed;

public final class TypedMapHolder<K, V> {
}
