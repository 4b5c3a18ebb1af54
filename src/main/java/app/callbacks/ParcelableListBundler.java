/*
 * Three shared instances of an adapter. As a bundle factory it rebuilds a TrackBundle from its
 * fields, and as a Transform it reads a database's list of attached databases.
 */
package app.callbacks;

import android.os.Bundle;

import java.util.ArrayList;

import function.Transform;
import immutable.ArrayFrozenList;
import immutable.FrozenCollection;
import immutable.FrozenList;
import player.BundleSerializable;
import player.TrackFormat;
import source.TrackBundle;
import sqlite.SqlDatabase;
import util.BundleLists;

public final class ParcelableListBundler implements Transform, BundleSerializable.Factory {
  public static final ParcelableListBundler INSTANCE = new ParcelableListBundler();
  public static final ParcelableListBundler SECOND = new ParcelableListBundler();
  public static final ParcelableListBundler THIRD = new ParcelableListBundler();

  @Override
  public final BundleSerializable fromBundle(Bundle bundle) {
    // Field 0 holds the nested format Bundles. When it is absent, formats falls back to the empty
    // frozen list, which gives a TrackBundle with a zero-length format array.
    final ArrayList<Bundle> arrayList = bundle.getParcelableArrayList(TrackBundle.keyForField(0));
    FrozenCollection formats;
    if (arrayList == null) {
      FrozenList.Iter emptyIterator = FrozenList.EMPTY_ITERATOR;
      formats = ArrayFrozenList.EMPTY;
    } else {
      formats = BundleLists.fromBundleList(TrackFormat.FACTORY, arrayList);
    }
    // Field 1 is a string that defaults to "" when missing.
    return new TrackBundle(bundle.getString(TrackBundle.keyForField(1), ""), (TrackFormat[]) formats.toArray(new TrackFormat[0]));
  }

  @Override
  public final Object apply(Object database) {
    return(((SqlDatabase)database).getAttachedDatabases());
  }
}
