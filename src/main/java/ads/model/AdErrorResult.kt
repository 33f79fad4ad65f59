package ads.model

import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdError

/**
 * A load or show error from either network, or one the app reports itself.
 */
class AdErrorResult private constructor(
    @JvmField val adError: AdError?,
    @JvmField val maxError: MaxError?,
    private val text: String?,
) {
    constructor(adError: AdError) : this(adError, null, null)

    constructor(maxError: MaxError) : this(null, maxError, null)

    constructor(message: String) : this(null, null, message)

    fun message(): String = text ?: adError?.message ?: maxError?.message ?: ""

    fun description(): String = message()

    override fun toString(): String = message()
}
