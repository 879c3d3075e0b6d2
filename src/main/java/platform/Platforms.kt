package platform

import app.random.DefaultRandom
import app.random.Random2

/**
 * What the running platform provides to the random classes; CURRENT is the JVM/Android one.
 */
open class Platforms {
    open fun defaultRandom(): Random2 = DefaultRandom()

    companion object {
        @JvmField
        val CURRENT: Platforms = Platforms()
    }
}
