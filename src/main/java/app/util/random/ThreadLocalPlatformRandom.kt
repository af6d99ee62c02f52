// AbstractPlatformRandom is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Kotlin Random that sends each call to the calling thread's ThreadLocalRandom instead of holding
 * a generator of its own.
 */
class ThreadLocalPlatformRandom : AbstractPlatformRandom() {

    /**
     * Looked up on every access, so each call uses the generator of whichever thread makes it.
     */
    override val impl: Random get() = ThreadLocalRandom.current()

    /**
     * Delegates directly; ThreadLocalRandom throws IllegalArgumentException unless until is
     * greater than from.
     */
    override fun nextInt(from: Int, until: Int): Int = impl.nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long = impl.nextLong(from, until)

    override fun nextDouble(until: Double): Double = impl.nextDouble(until)

    override fun nextLong(until: Long): Long = impl.nextLong(until)
}
