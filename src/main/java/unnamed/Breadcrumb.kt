/*
 * Passes a breadcrumb's timestamp (formatted by gz.a), message, type name and metadata to the
 * writer, each after its label string, between the writer's c and k calls.
 */
package unnamed

import com.bugsnag.android.BreadcrumbType
import java.util.Date

class Breadcrumb internal constructor(
    private var message: String,
    private var type: BreadcrumbType,
    private var metadata: MutableMap<String, Any?>?,
    private val timestamp: Date
) : m00.a {
    override fun toStream(writer: m00) {
        writer.c()
        writer.N("timestamp")
        writer.G(gz.a(timestamp))
        writer.N("name")
        writer.G(message)
        writer.N("type")
        writer.G(type.toString())
        writer.N("metaData")

        // Metadata that implements m00.a streams itself; any other value, including null, goes to
        // writer.m.a with true.
        when (val metadata = metadata) {
            is m00.a -> metadata.toStream(writer)
            else -> writer.m.a(metadata, writer, true)
        }

        writer.k()
    }

}
