// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.transport

import java.io.Writer
import java.net.URL

/** The datatransport CCT backend: its read timeout, body encoder and request/response shapes. */
class TransportBackend(val readTimeout: Int, val dataEncoder: DataEncoder) {
    fun interface DataEncoder {
        fun encode(body: Any?, writer: Writer)
    }

    class HttpRequest(val url: URL, val requestBody: Any?, val apiKey: String?)

    class HttpResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
}
