// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.encoding

/** Thrown when a request body can't be encoded (encoders.EncodingException). */
class EncodingException(message: String) : Exception(message)
