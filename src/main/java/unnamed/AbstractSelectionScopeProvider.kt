/*
 * Lets subclasses supply scopes through createScope; getScope ignores index and count and
 * delegates every call to it.
 */
package unnamed

abstract class AbstractSelectionScopeProvider : SelectionScopeProvider {

    final override fun getScope(index: Int, count: Int): SelectionScopeProvider.SelectionScope {
        return createScope()
    }

    abstract fun createScope(): SelectionScopeProvider.SelectionScope
}
