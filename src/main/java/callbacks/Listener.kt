package callbacks

import events.Event

/**
 * Single callback for every Event; the interface sets no threading or ordering rule.
 */
interface Listener {
    fun onEvent(event: Event)
}
