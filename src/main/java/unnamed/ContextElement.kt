/*
 * Context element whose companion object Key is the key it registers under.
 */
package unnamed

class ContextElement : ContextElementBase(Key) {

    companion object Key : CoroutineContext.Key<ContextElement>
}
