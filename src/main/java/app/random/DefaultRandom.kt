/*
 * Returns the object held in its own ImplStorage, cast to java.util.Random.
 */
package app.random

import java.util.Random

class DefaultRandom : RandomBase() {

    private val implStorage = ImplStorage()

    override fun getRandom() = implStorage.get() as Random
}
