package app.random

/**
 * A Random2 whose bits come from a java.util.Random that the subclass supplies.
 */
abstract class RandomBase : Random2() {
    abstract fun getRandom(): java.util.Random

    override fun nextInt(): Int = getRandom().nextInt()
}
