package app.random

import platform.Platforms
import java.io.Serializable

abstract class Random2 {
    abstract fun nextInt(): Int

    /**
     * Serializable class representing available default random [DEFAULT].
     */
    class Default : Random2(), Serializable {
        /**
         * Every call is delegated to the platform instance, so Default keeps no state of its own.
         */
        override fun nextInt(): Int = Random2.getPlatformDefault().nextInt()

        // Resolves back to the shared DEFAULT instance on deserialization
        private object Serialized : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = DEFAULT
        }

        /**
         * Serialization writes Serialized in place of this object. readResolve maps it back to
         * DEFAULT, so deserializing never creates a second Default.
         */
        private fun writeReplace(): Any = Serialized
    }

    companion object {
        /**
         * Singleton of default random implementation.
         */
        val DEFAULT: Default = Default()

        /**
         * Resolved once, when the class is initialized.
         */
        private val platformDefault: Random2 = Platforms.CURRENT.defaultRandom()

        /**
         * Returns platform default implementation of an object that produces random bits
         */
        fun getPlatformDefault(): Random2 = platformDefault
    }
}
