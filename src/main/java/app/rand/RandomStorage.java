/*
 * Returns the Random held by a RandomHolder that is created with each instance, and fails the null
 * check if the holder yields null.
 */
package app.rand;

import runtime.Intrinsics;

import java.util.Random;

public final class RandomStorage extends RandomSource
{
	public final RandomHolder storage = new RandomHolder();

	@Override
	public final Random getRandom()
	{
		final Object o = this.storage.get();
		Intrinsics.checkNotNullExpressionValue(o, "implStorage.get()");
		return (Random) o;
	}
}
