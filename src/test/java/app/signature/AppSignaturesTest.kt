/*
 * Checks AppSignatures.getSignatureHash: each signing certificate is hashed with SHA-1 on its own,
 * Base64 encoded with a trailing newline, and the parts are joined by colons in certificate order.
 * A context whose package is not installed gives the empty string.
 */
package app.signature

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.Signature
import androidx.test.core.app.ApplicationProvider
import java.security.MessageDigest
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSignaturesTest {
    @Test
    fun hashesEachCertificateApartJoinedByColons_emptyWhenUnknown() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val certs = listOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            certs.map { Signature(it) }.toTypedArray()
        // The expected value is built the same way from the same two byte arrays, so any change in
        // order, hash or separator fails the check.
        val expected = certs.joinToString(":") {
            Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA1").digest(it)) + "\n"
        }
        assertEquals(expected, AppSignatures.getSignatureHash(app))
        val stranger = object : ContextWrapper(app) {
            override fun getPackageName() = "no.such.package"
        }
        assertEquals("", AppSignatures.getSignatureHash(stranger))
    }
}
