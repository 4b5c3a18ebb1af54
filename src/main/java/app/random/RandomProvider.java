/*
 * Returns the calling thread's ThreadLocalRandom as the Random for BaseRandomProvider, so each
 * thread uses its own generator.
 */
package app.random;

import common.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import rand.BaseRandomProvider;

public final class RandomProvider extends BaseRandomProvider {
    @Override
    public final Random createRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
