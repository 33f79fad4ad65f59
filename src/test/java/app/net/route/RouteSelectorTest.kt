package app.net.route

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import javax.net.SocketFactory
import okhttp3.Address
import okhttp3.Authenticator
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Route
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RouteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteSelectorTest {
    private val asked = mutableListOf<URI>()
    private val httpProxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080))
    private val socksProxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("socks.test", 1080))

    private val loopbackDns = object : Dns {
        override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress())
    }

    private fun selector(host: String, proxy: Proxy?, answer: List<Proxy>?): RouteSelector {
        val proxySelector = object : ProxySelector() {
            override fun select(uri: URI): MutableList<Proxy>? = answer?.toMutableList().also { asked += uri }
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        }
        val address = Address(host, 80, loopbackDns, SocketFactory.getDefault(),
            null, null, null, Authenticator.NONE, proxy, listOf(Protocol.HTTP_1_1), listOf(ConnectionSpec.CLEARTEXT), proxySelector)
        val call = RealCall(OkHttpClient(), Request.Builder().url("http://$host/").build(), false)
        return RouteSelector(address, RouteDatabase(), call, EventListener.NONE)
    }

    @Test
    fun proxiesComeFromTheAddressThenTheSelectorElseNoProxy() {
        assertEquals(listOf(httpProxy), selector("example.test", httpProxy, listOf(socksProxy)).proxies)
        assertTrue(asked.isEmpty())
        assertEquals(listOf(socksProxy, httpProxy), selector("example.test", null, listOf(socksProxy, httpProxy)).proxies)
        assertEquals("example.test", asked.single().host)
        assertEquals(listOf(Proxy.NO_PROXY), selector("example.test", null, null).proxies)
        assertEquals(listOf(Proxy.NO_PROXY), selector("example.test", null, emptyList()).proxies)
        asked.clear()
        // java.net.URI finds no host in a name with an underscore: the selector is not asked.
        assertEquals(listOf(Proxy.NO_PROXY), selector("my_host", null, listOf(socksProxy)).proxies)
        assertTrue(asked.isEmpty())
    }

    @Test
    fun hasNextCountsUntriedProxiesAndPostponedRoutes() {
        val routeSelector = selector("example.test", null, listOf(socksProxy, httpProxy))
        assertTrue(routeSelector.hasNext())
        routeSelector.nextProxyIndex = 2
        assertFalse(routeSelector.hasNext())
        val route = Route(routeSelector.address, httpProxy, InetSocketAddress.createUnresolved("example.test", 80))
        routeSelector.postponedRoutes += route
        assertTrue(routeSelector.hasNext())

        val selection = RouteSelector.Selection(arrayListOf(route))
        assertTrue(selection.hasNext())
        selection.nextRouteIndex = 1
        assertFalse(selection.hasNext())
        assertFalse(RouteSelector.Selection(arrayListOf()).hasNext())
    }
}
