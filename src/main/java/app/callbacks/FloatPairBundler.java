/*
 * Two shared instances of an adapter for several unrelated callbacks. It builds extractor lists
 * that hold a single FLAC extractor, forwards key-loaded notifications to a DRM dispatcher,
 * reports a database's integrity check, and restores a PlaybackSpeed from a Bundle.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

import drm.KeyEventListener;
import extractor.ExtractorDefaults;
import extractor.ExtractorSource;
import extractor.StreamExtractor;
import flac.FlacStreamExtractor;
import function.Transform;
import player.BundleSerializable;
import player.PlaybackSpeed;
import sqlite.SqlDatabase;
import util.Callback;

public final class FloatPairBundler implements Transform, BundleSerializable.Factory, Callback, ExtractorSource {
  public static final FloatPairBundler INSTANCE = new FloatPairBundler();
  public static final FloatPairBundler SECOND = new FloatPairBundler();

  public final StreamExtractor[] createExtractors() {
    return new StreamExtractor[]{new FlacStreamExtractor()};
  }

  @Override
  public final void accept(Object consumer) {
    ((KeyEventListener.Dispatcher)consumer).notifyKeysLoaded();
  }

  @Override public Object apply(Object clause) {
    return(((SqlDatabase)clause)).isDatabaseIntegrityOk();
  }

  @Override
  public final BundleSerializable fromBundle(Bundle bundle) {
    // Each missing field falls back to 1.0, so an empty Bundle yields a PlaybackSpeed built from
    // 1.0 and 1.0.
    return new PlaybackSpeed(bundle.getFloat(PlaybackSpeed.keyForField(0), 1.0f), bundle.getFloat(PlaybackSpeed.keyForField(1), 1.0f));
  }

  @Override
  public final StreamExtractor[] create(Uri uri, Map map) {
    int flags = ExtractorDefaults.FLAGS;
    return this.createExtractors();
  }
}
