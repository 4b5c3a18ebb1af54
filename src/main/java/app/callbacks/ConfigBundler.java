/*
 * Three shared instances of one stateless adapter that fills three unrelated callback roles: it
 * maps a database to its path, rebuilds a PlaybackError from a Bundle, and, as a continuation,
 * returns a completed result holding null.
 */
package app.callbacks;

import android.os.Bundle;

import function.Transform;
import player.BundleSerializable;
import player.PlaybackError;
import sqlite.SqlDatabase;
import tasks.ResultContinuation;
import tasks.TaskResult;
import tasks.TaskResults;

public final class ConfigBundler implements Transform, BundleSerializable.Factory, ResultContinuation {
  public static final ConfigBundler INSTANCE = new ConfigBundler();
  public static final ConfigBundler SECOND = new ConfigBundler();
  public static final ConfigBundler THIRD = new ConfigBundler();

  @Override
  public final Object apply(Object clause) {
    return(((SqlDatabase)clause)).getPath();
  }

  @Override
  public final BundleSerializable fromBundle(Bundle bundle) {
    return new PlaybackError(bundle);
  }

  @Override
  public final TaskResult then(Object configUpdates) {
    // The cast still runs, so any other input type makes then throw ClassCastException before a
    // result is built.
    com.google.firebase.remoteconfig.internal.a_2.a_3 config = (com.google.firebase.remoteconfig.internal.a_2.a_3) configUpdates;
    return TaskResults.forResult(null);
  }
}
