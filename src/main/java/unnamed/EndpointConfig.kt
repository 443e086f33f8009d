/*
 * Holds an endpoint string together with a map of header names to values.
 */
package unnamed

internal class EndpointConfig(val endpoint: String, val headers: Map<String, String>)
