/*
 * Three shared instances of an adapter for unrelated callbacks. It builds extractor lists that
 * hold a single MP3 extractor, runs an insert on a statement, and rebuilds a TrackBundleArray from
 * a Bundle list of TrackBundle entries.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import extractor.ExtractorDefaults;
import extractor.ExtractorSource;
import extractor.StreamExtractor;
import function.Transform;
import mp3.Mp3StreamExtractor;
import player.BundleSerializable;
import source.TrackBundle;
import source.TrackBundleArray;
import sqlite.SqlStatement;
import util.BundleLists;

public final class ParcelableArrayBundler implements Transform, ExtractorSource, BundleSerializable.Factory {
  public static final ParcelableArrayBundler INSTANCE = new ParcelableArrayBundler();
  public static final ParcelableArrayBundler SECOND = new ParcelableArrayBundler();
  public static final ParcelableArrayBundler THIRD = new ParcelableArrayBundler();

  public final StreamExtractor[] createExtractors() {
    return new StreamExtractor[]{new Mp3StreamExtractor()};
  }

  @Override
  public final StreamExtractor[] create(Uri uri, Map map) {
    int flags = ExtractorDefaults.FLAGS;
    return this.createExtractors();
  }

  @Override
  public final BundleSerializable fromBundle(Bundle bundle) {
    TrackBundleArray none = TrackBundleArray.NONE;
    // The key Integer.toString(0, 36) is "0". A Bundle without that list yields a TrackBundleArray
    // built with no arguments.
    final ArrayList<Bundle> arrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
    TrackBundleArray groups;
    if (arrayList == null) {
      return new TrackBundleArray();
    }
    // TrackBundle.FACTORY turns each nested Bundle into a TrackBundle, and the results are copied
    // into an array in list order.
    groups = new TrackBundleArray((TrackBundle[]) BundleLists.fromBundleList(TrackBundle.FACTORY, arrayList).toArray(new TrackBundle[0]));
    return groups;
  }

  @Override
  public final Object apply(Object statement) {
    return ((SqlStatement)statement).executeInsert();
  }
}
