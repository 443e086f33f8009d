/*
 * Marker interface with no members of its own beyond BaseMarker.
 */
package unnamed

interface ScopeMarker : BaseMarker
