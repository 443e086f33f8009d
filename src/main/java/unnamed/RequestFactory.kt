/*
 * Builds a RequestRecord from an outgoing request or an incoming response, each with its endpoint
 * config.
 */
package unnamed

interface AppWriteRequestFactory {
    fun createForRequest(request: OutgoingRequest, config: EndpointConfig): RequestRecord

    fun createForResponse(response: IncomingResponse, config: EndpointConfig): RequestRecord
}
