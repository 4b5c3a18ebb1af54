/*
 * An abstract int generator. shared holds the platform's default source, and DelegatingSource
 * forwards each nextInt call to it as a serializable handle.
 */
package app.rand;

import platform.Platform;

import java.io.Serializable;

public abstract class IntSource
{
	public static final DelegatingSource delegating;

	public abstract int nextInt();

	static
	{
		delegating = new DelegatingSource();
	}

	/**
	 * This is assigned after delegating is built. DelegatingSource reads shared on each call
	 * rather than when it is constructed, so this order works.
	 */
	public static final IntSource shared;

	static
	{
		shared = Platform.current.defaultSource();
	}

	public static final class DelegatingSource extends IntSource implements Serializable
	{
		@Override
		public final int nextInt()
		{
			return shared.nextInt();
		}
	}
}
