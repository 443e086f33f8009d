/*
 * Defines a keyed context: elements are looked up, folded, merged and removed by their key. A
 * single Element is itself a context that holds just itself.
 */
package unnamed

interface CoroutineContext {
  operator fun <E : Element> get(key: Key<E>): E?
  fun <R> fold(initial: R, operation: (R, Element) -> R): R
  fun plus(context: CoroutineContext): CoroutineContext
  fun minusKey(key: Key<*>): CoroutineContext

  interface Key<E: Element>

  interface Element: CoroutineContext {
    val key: Key<*>

    /**
     * The unchecked cast relies on each key being bound to one element type.
     */
    override fun <E : Element> get(key: Key<E>): E? =
        if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    /**
     * Removing its own key leaves EmptyContext; any other key leaves the element unchanged.
     */
    override fun minusKey(key: Key<*>): CoroutineContext =
        if (this.key == key) EmptyContext else this

    override fun plus(context: CoroutineContext): CoroutineContext =
        KotlinUtils.plusContext(this, context)
  }
}
