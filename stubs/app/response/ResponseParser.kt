// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.response

import java.io.Reader

/** Reads the log server's JSON answer (cct LogResponse); only the wait time is kept. */
object ResponseParser {
    class LogResponse(val nextRequestWaitMillis: Long)

    fun parse(reader: Reader): LogResponse {
        val match = Regex("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").find(reader.readText())
        return LogResponse(match?.groupValues?.get(1)?.toLong() ?: 0L)
    }
}
