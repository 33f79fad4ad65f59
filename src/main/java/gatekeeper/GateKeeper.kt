/*
 * Holds a boolean flag under a name; equality and hashing use both fields.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
