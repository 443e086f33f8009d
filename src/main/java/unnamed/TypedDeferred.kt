/*
 * A Pending type that declares a type parameter T and adds no members.
 */
package unnamed

interface TypedDeferred<T> : Pending
