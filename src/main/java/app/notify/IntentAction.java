/*
 * Base for commands sent to the file observer service as a Parcelable extra. createIntent builds
 * the service's launch intent and attaches the action under EXTRA_PARCELABLE, and IntentParser
 * reads it back on the receiving side. SingletonAction writes a single int, and its creator reads
 * and drops that int and always returns the shared INSTANCE. As a result, an identity comparison
 * still matches after a parcel round trip.
 */
package app.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.service.MyFileObserverService;

public abstract class IntentAction implements Parcelable
{
	public static final IntentParser parser;

	public final Intent createIntent(final Context context)
	{
		Intrinsics.checkNotNullParameter(context, "context");
		final Intent putExtra = MyFileObserverService.launcher.createIntent(context).putExtra("EXTRA_PARCELABLE", this);
		Intrinsics.checkNotNullExpressionValue(putExtra, "MyFileObserverService.ge\u2026LABLE, this@IntentAction)");
		return putExtra;
	}

	@Override
	public final String toString()
	{
		// Logs and debug output show only the subclass name, for example SingletonAction.
		return this.getClass().getSimpleName();
	}

	static
	{
		parser = new IntentParser();
	}

	public static final class SingletonAction extends IntentAction
	{
		public static final SingletonAction INSTANCE;
		public static final Creator<SingletonAction> CREATOR;

		@Override
		public final int describeContents()
		{
			return 0;
		}

		@Override
		public final void writeToParcel(final Parcel parcel, final int n)
		{
			Intrinsics.checkNotNullParameter(parcel, "out");
			// A placeholder value, because the action carries no data of its own.
			parcel.writeInt(1);
		}

		static
		{
			INSTANCE = new SingletonAction();
			CREATOR = new ParcelCreator();
		}

		public static final class ParcelCreator implements Creator<SingletonAction>
		{
			@Override
			public final SingletonAction createFromParcel(final Parcel parcel)
			{
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				parcel.readInt();
				return SingletonAction.INSTANCE;
			}

			@Override
			public final SingletonAction[] newArray(final int n)
			{
				return new SingletonAction[n];
			}
		}
	}

	public static final class IntentParser
	{
		public final IntentAction parse(final Intent intent)
		{
			// API 33 added the type-checked getParcelableExtra overload, and older versions use
			// the untyped one.
			if (Build.VERSION.SDK_INT >= 33)
			{
				if (intent != null)
				{
					return (IntentAction) intent.getParcelableExtra("EXTRA_PARCELABLE", IntentAction.class);
				}
			}
			else if (intent != null)
			{
				return (IntentAction) intent.getParcelableExtra("EXTRA_PARCELABLE");
			}

			// A null intent yields null, and so does an intent with no extra under that key.
			return null;
		}
	}
}
