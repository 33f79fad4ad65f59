// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.crash

/** Crashlytics' subscriber to Remote Config rollout changes (RolloutsStateSubscriber). */
interface RolloutsSubscriber
