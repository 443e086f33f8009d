/*
 * Recursively writes any value to a JsonStream, picking the writer calls by runtime type. It
 * handles null, strings, numbers, booleans, objects that stream themselves, maps, collections and
 * arrays. Any other object is written as the placeholder [OBJECT]. Maps, collections and arrays
 * recurse through writeValue, so nesting depth follows the input.
 */
package unnamed

import java.lang.reflect.Array

/**
 * Writes values to a [JsonStream] by hand.
 *
 * When shouldRedactKeys is true, map values whose keys contain one of the redactedKeys
 * are written as [REDACTED].
 */
internal class JsonSanitizer {
    /**
     * Keys are matched by case-sensitive substring. With the default set, "user_password" is
     * redacted but "Password" is not.
     */
    var redactedKeys: Set<String> = setOf("password")

    fun writeValue(value: Any?, writer: JsonStream, shouldRedactKeys: Boolean) {
        when (value) {
            null -> writer.l()
            is String -> {
                writer.M()
                writer.a()
                writer.u(value)
            }
            is Number -> writer.E(value)
            is Boolean -> writer.I(value)
            is JsonStream.Streamable -> value.toStream(writer)
            is Map<*, *> -> {
                writer.c()

                for ((key, innerValue) in value) {
                    // An important catch here: `key` is an Object and it could be any type.
                    if (key is String) {
                        writer.N(key)

                        val redact = shouldRedactKeys && redactedKeys.any { key.contains(it) }

                        if (redact) {
                            writer.M()
                            writer.a()
                            writer.u("[REDACTED]")
                        } else {
                            // Nested maps keep the caller's flag, so redaction reaches maps at any
                            // depth of map nesting.
                            writeValue(innerValue, writer, shouldRedactKeys)
                        }
                    }
                }

                writer.k()
            }
            is Collection<*> -> {
                writer.b()

                for (innerValue in value) {
                    // The flag passed here is false, so maps inside a collection or array are
                    // written unredacted even when the caller asked for redaction.
                    writeValue(innerValue, writer, false)
                }

                writer.e()
            }
            else -> if (value.javaClass.isArray) {
                writer.b()

                val length = Array.getLength(value)

                for (i in 0 until length) {
                    writeValue(Array.get(value, i), writer, false)
                }

                writer.e()
            } else {
                writer.M()
                writer.a()
                writer.u("[OBJECT]")
            }
        }
    }
}
