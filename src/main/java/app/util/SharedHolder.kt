/*
 * Declares an empty singleton object with no members.
 */
package app.util

object SharedHolder
