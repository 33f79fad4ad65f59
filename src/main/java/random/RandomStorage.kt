package random

import java.security.SecureRandom
import java.util.Random

/**
 * One generator per thread; each is a SecureRandom, so RandomSource.SECURE deserves its name.
 */
internal class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = SecureRandom()
}
