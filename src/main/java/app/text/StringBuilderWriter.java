/*
 * A Writer that gathers all output into an in-memory StringBuilder, and toString returns the text
 * written so far. close and flush do nothing, so writing can continue after close.
 */
package app.text;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter extends Writer implements Serializable
{
	public final StringBuilder buffer;

	public StringBuilderWriter()
	{
		// The initial capacity is 4, and the StringBuilder grows as text is added.
		this.buffer = new StringBuilder(4);
	}

	@Override
	public final Writer append(final char c)
	{
		this.buffer.append(c);
		return this;
	}

	@Override
	public final Writer append(final CharSequence charSequence)
	{
		this.buffer.append(charSequence);
		return this;
	}

	@Override
	public final Writer append(final CharSequence charSequence, final int start, final int end)
	{
		this.buffer.append(charSequence, start, end);
		return this;
	}

	@Override
	public final void close()
	{
	}

	@Override
	public final void flush()
	{
	}

	@Override
	public final String toString()
	{
		return this.buffer.toString();
	}

	@Override
	public final void write(final String str)
	{
		// A null string is skipped, unlike append(CharSequence), where StringBuilder adds the text
		// "null".
		if (str != null)
		{
			this.buffer.append(str);
		}
	}

	/**
	 * Writer's default write(int) and write(char[]) pass through this method. off and len are not
	 * checked here, so bad bounds fail inside StringBuilder.append.
	 */
	@Override
	public final void write(final char[] cbuf, final int off, final int len)
	{
		if (cbuf != null)
		{
			this.buffer.append(cbuf, off, len);
		}
	}
}
