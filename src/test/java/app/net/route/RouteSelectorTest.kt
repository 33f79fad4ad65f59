/*
 * Tests OkHttp's RouteSelector: which proxies it tries and how hasNext counts what is left.
 * selector builds an Address on port 80 with a Dns that resolves every host to loopback and a
 * ProxySelector that records each URI it is asked about. The proxy passed to the Address, or the
 * answer the selector gives, then decides RouteSelector.proxies.
 */
package app.net.route

import java.io.IOException
import java.net.*
import javax.net.SocketFactory
import okhttp3.*
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RouteDatabase
import org.junit.Assert.*
import org.junit.Test

class RouteSelectorTest {
    private val asked = mutableListOf<URI>()
    private val http = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080))
    private val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("socks.test", 1080))

    private fun selector(host: String, proxy: Proxy?, answer: List<Proxy>?): RouteSelector {
        val proxySelector = object : ProxySelector() {
            // also runs after the answer is built, so the URI is recorded even when the answer is
            // null.
            override fun select(uri: URI): MutableList<Proxy>? = answer?.toMutableList().also { asked += uri }
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        }
        val dns = object : Dns {
            override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress())
        }
        val address = Address(host, 80, dns, SocketFactory.getDefault(), null, null, null, Authenticator.NONE,
            proxy, listOf(Protocol.HTTP_1_1), listOf(ConnectionSpec.CLEARTEXT), proxySelector)
        val call = RealCall(OkHttpClient(), Request.Builder().url("http://$host/").build(), false)
        return RouteSelector(address, RouteDatabase(), call, EventListener.NONE)
    }

    @Test
    fun proxiesComeFromTheAddressThenTheSelectorElseNoProxy() {
        // A proxy set on the Address is used alone, and the ProxySelector is never asked.
        assertEquals(listOf(http), selector("example.test", http, listOf(socks)).proxies)
        assertTrue(asked.isEmpty())
        // Without a fixed proxy, the selector's answer is kept in its order: socks, then http.
        assertEquals(listOf(socks, http), selector("example.test", null, listOf(socks, http)).proxies)
        assertEquals("example.test", asked.single().host)
        // A null or empty answer falls back to NO_PROXY, a direct connection.
        assertEquals(listOf(Proxy.NO_PROXY), selector("example.test", null, null).proxies)
        assertEquals(listOf(Proxy.NO_PROXY), selector("example.test", null, emptyList()).proxies)
        asked.clear()
        // java.net.URI sees no host in a name with '_': the selector is not asked.
        assertEquals(listOf(Proxy.NO_PROXY), selector("my_host", null, listOf(socks)).proxies)
        assertTrue(asked.isEmpty())
    }

    @Test
    fun hasNextCountsUntriedProxiesAndPostponedRoutes() {
        val s = selector("example.test", null, listOf(socks, http))
        assertTrue(s.hasNext())
        // Index 2 is past both proxies, so there is no untried proxy left. A postponed route then
        // makes hasNext true again.
        s.nextProxyIndex = 2
        assertFalse(s.hasNext())
        val route = Route(s.address, http, InetSocketAddress.createUnresolved("example.test", 80))
        s.postponedRoutes += route
        assertTrue(s.hasNext())
        val selection = RouteSelector.Selection(arrayListOf(route))
        assertTrue(selection.hasNext())
        // A Selection has more only while nextRouteIndex is below its route count: 1 of 1 gives
        // false, and an empty list gives false from the start.
        selection.nextRouteIndex = 1
        assertFalse(selection.hasNext())
        assertFalse(RouteSelector.Selection(arrayListOf()).hasNext())
    }
}
