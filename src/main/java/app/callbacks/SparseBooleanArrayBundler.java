/*
 * Two shared instances of an adapter for several unrelated callbacks. It builds extractor lists
 * that hold a single FLV extractor, forwards key-restored notifications to a DRM dispatcher, and
 * rebuilds AvailableCommands from a Bundle. As a Transform it casts its argument to a database and
 * returns null.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Map;

import drm.KeyEventListener;
import extractor.ExtractorDefaults;
import extractor.ExtractorSource;
import extractor.StreamExtractor;
import flv.FlvStreamExtractor;
import function.Transform;
import player.BundleSerializable;
import player.PlayerControl;
import sqlite.SqlDatabase;
import util.Callback;
import util.FlagBits;

public final class SparseBooleanArrayBundler implements Transform, BundleSerializable.Factory, Callback, ExtractorSource {
  public static final SparseBooleanArrayBundler INSTANCE = new SparseBooleanArrayBundler();
  public static final SparseBooleanArrayBundler SECOND = new SparseBooleanArrayBundler();

  public final StreamExtractor[] createExtractors() {
    return new StreamExtractor[]{new FlvStreamExtractor()};
  }

  @Override
  public final BundleSerializable fromBundle(Bundle bundle) {
    PlayerControl.AvailableCommands none = PlayerControl.AvailableCommands.NONE;
    final FlagBits booleanArray;
    // The key is "0" (zero in base 36). A missing list maps to the shared NONE instance rather
    // than a new empty set.
    final ArrayList<Integer> arrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
    PlayerControl.AvailableCommands commands;
    if (arrayList == null) {
      commands = PlayerControl.AvailableCommands.NONE;
    } else {
      final SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
      for (int i = 0; i < arrayList.size(); ++i) {
        // Each listed integer becomes a key set to true. Duplicates just set the same key again,
        // and append is cheapest when keys arrive in ascending order.
        sparseBooleanArray.append(arrayList.get(i), true);
      }
      booleanArray = new FlagBits(sparseBooleanArray);
      commands = new PlayerControl.AvailableCommands(booleanArray);
    }
    return commands;
  }

  @Override
  public final void accept(Object listeners) {
    ((KeyEventListener.Dispatcher) listeners).notifyKeysRestored();
  }

  @Override
  public final Object apply(Object clause) {
    SqlDatabase database = (SqlDatabase) clause;
    return null;
  }

  @Override
  public final StreamExtractor[] create(Uri uri, Map map) {
    int flags = ExtractorDefaults.FLAGS;
    return this.createExtractors();
  }
}
