/*
 * Abstract subclass of Serializer that adds no members of its own.
 */
package unnamed

abstract class BaseSerializer : Serializer()
