/*
 * Wraps another open helper. Name lookup and write-ahead-logging settings go to the delegate
 * field, while closing goes to the separate connection field. This class never assigns either
 * public field, so callers must set both before use; if the needed field is null, that call throws
 * NullPointerException.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.Objects;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;
import sqlite.SqlStatement;

public final class DelegatingOpenHelper implements SqlOpenHelper, HasDelegate {
  public SqlOpenHelper delegate;
  public UnsupportedConnection connection;

  @Override
  public final SqlOpenHelper getDelegate() {
    return this.delegate;
  }

  @Override
  public final void close() {
    this.connection.close();
  }

  @Override
  public final String getDatabaseName() {
    return this.delegate.getDatabaseName();
  }

  // The connection cannot provide a database, so this always fails.
  @Override
  public final SqlDatabase getWritableDatabase() {
    Objects.requireNonNull(this.connection);
    throw null;
  }

  @Override
  public final void setWriteAheadLoggingEnabled(boolean enabled) {
    this.delegate.setWriteAheadLoggingEnabled(enabled);
  }

  /**
   * Holds SQL text and its positional arguments; StatementBinder binds args in list order,
   * starting at index 1.
   */
  public static final class BindArgs implements SqlStatement {
    public String sql;
    public ArrayList<Object> args;
  }

  public static final class UnsupportedConnection implements SqlDatabase {
    @Override
    public final void close() {
      throw null;
    }
  }
}
