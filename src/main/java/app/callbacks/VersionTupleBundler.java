/*
 * Three shared instances of an adapter that filters ID3 frames by id, runs an update or delete on
 * a statement, and rebuilds a RatingStars value from a Bundle.
 */
package app.callbacks;

import android.os.Bundle;

import function.Transform;
import id3.Id3Parser;
import mp3.Mp3StreamExtractor;
import player.BundleSerializable;
import player.RatingStars;
import sqlite.SqlStatement;
import util.Checks;

public final class VersionTupleBundler implements Transform, BundleSerializable.Factory, Id3Parser.FrameFilter {
  public static final VersionTupleBundler INSTANCE = new VersionTupleBundler();
  public static final VersionTupleBundler SECOND = new VersionTupleBundler();
  public static final VersionTupleBundler THIRD = new VersionTupleBundler();

  // Accepts COMM and MLLT frames; with major version 2 only the first three id characters have to match.
  @Override
  public final boolean matches(int majorVersion, int id0, int id1, int id2, int id3) {
    VersionTupleBundler filter = Mp3StreamExtractor.ID3_FRAME_FILTER;
    // Each branch compares three id values first. The fourth must also match unless majorVersion
    // is 2.
    return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
        || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
  }

  @Override
  public final Object apply(Object clause) {
    return ((SqlStatement)clause).executeUpdateDelete();
  }

  @Override
  public final BundleSerializable fromBundle(Bundle bundle) {
    // Field 0 must equal 2 or checkArgument rejects the Bundle; a missing field reads as -1 and is
    // rejected as well.
    Checks.checkArgument(bundle.getInt(RatingStars.keyForField(0), -1) == 2);
    int maxStars = bundle.getInt(RatingStars.keyForField(1), 5);
    float starRating = bundle.getFloat(RatingStars.keyForField(2), -1.0f);
    // A rating of -1.0 marks the unrated case. A missing rating builds RatingStars from the star
    // maximum alone, which defaults to 5.
    if (starRating == -1.0f) {
      return new RatingStars(maxStars);
    }
    return new RatingStars(maxStars, starRating);
  }
}
