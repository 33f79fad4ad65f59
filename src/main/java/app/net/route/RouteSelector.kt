package app.net.route

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RouteDatabase

import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    @JvmField val address: Address,
    @JvmField val routeDatabase: RouteDatabase,
    call: RealCall,
    @JvmField val eventListener: EventListener
) {
    @JvmField
    val call: Call = call

    /* State for negotiating the next proxy to use. */
    @JvmField
    var proxies: List<Proxy> = listOf()
    @JvmField
    var nextProxyIndex: Int = 0

    /** State for negotiating the next socket address to use. */
    @JvmField
    var inetSocketAddresses: List<InetSocketAddress> = listOf()

    @JvmField
    val postponedRoutes: ArrayList<Route> = arrayListOf()

    init {
        val url = address.url

        // With an explicit proxy, only that proxy is used. Otherwise a URI without a host, or a
        // selector returning null or an empty list, falls back to NO_PROXY. So proxies is never
        // empty after init.
        val proxies = eventListener.let {
            val proxy = address.proxy

            // If the user specifies a proxy, try that and only that.
            proxy?.let { listOf(it) } ?: run {
                val uri = url.toUri()

                if (uri.host == null) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    when (val selectedProxies = address.proxySelector.select(uri)) {
                        null -> {
                            immutableListOf(Proxy.NO_PROXY)
                        }

                        else -> {
                            if (selectedProxies.isEmpty()) {
                                immutableListOf(Proxy.NO_PROXY)
                            } else {
                                selectedProxies.toImmutableList()
                            }
                        }
                    }
                }
            }
        }

        this.proxies = proxies
        this.nextProxyIndex = 0
    }

    /** Returns true if there is another proxy or a postponed route left to try. */
    fun hasNext(): Boolean {
        // Stays true after every proxy is used up as long as any postponed route remains.
        return nextProxyIndex < proxies.size ||
                postponedRoutes.isNotEmpty()
    }

    /** A set of routes to attempt. */
    class Selection(routes: ArrayList<Route>) {
        @JvmField
        val routes: List<Route> = routes

        /** The index of the next route to return. */
        @JvmField
        var nextRouteIndex = 0

        /**
         * False for an empty routes list, and once every route has been handed out.
         */
        fun hasNext(): Boolean = nextRouteIndex < routes.size
    }
}
