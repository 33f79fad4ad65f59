/*
 * Builds a string of Base64 SHA-1 digests of the app's signing certificates, joined by colons. It
 * returns an empty string when the package or the algorithm cannot be found.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * This class helps your application build a hash string of app signing-certification
 */
object AppSignatures {
    fun getSignatureHash(ctx: Context): String {
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(
                ctx.packageName, PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures
            val sb = StringBuilder()
            val messageDigest = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                messageDigest.update(signature.toByteArray())
                // digest() also resets the MessageDigest, so each certificate is hashed on its
                // own; Base64.DEFAULT output ends with a newline.
                val hash = messageDigest.digest()
                sb.append(Base64.encodeToString(hash, Base64.DEFAULT))
                sb.append(":")
            }
            if (sb.isNotEmpty()) {
                // Drops the trailing colon, which is skipped when no signature was appended.
                sb.setLength(sb.length - 1)
            }
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }
}
