/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, calling current() on every
 * call instead of holding a single generator.
 */
package random

import base.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomSource : PlatformRandom() {
    public override fun getRandom(): Random = ThreadLocalRandom.current()
    public override fun nextDouble(bound: Double): Double = ThreadLocalRandom.current().nextDouble(bound)
    /**
     * Results fall in [origin, bound), and ThreadLocalRandom throws IllegalArgumentException when
     * origin is not below bound.
     */
    public override fun nextInt(origin: Int, bound: Int): Int = ThreadLocalRandom.current().nextInt(origin, bound)
    public override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)
    public override fun nextLong(origin: Long, bound: Long): Long = ThreadLocalRandom.current().nextLong(origin, bound)
}
