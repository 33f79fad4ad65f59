/*
 * Holds a concurrent two-level map: outer string key to an inner string-keyed GateKeeper map.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
