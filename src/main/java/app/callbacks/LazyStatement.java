/*
 * Hands out compiled statements for the SQL that a subclass supplies, and caches one of them for
 * reuse. The inUse flag guards the cached statement: getStatement claims it, and releaseStatement
 * frees it only when given that same instance. Statements created for concurrent callers therefore
 * never clear the flag.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

public abstract class LazyStatement {
  public final DatabaseHost database;
  public final AtomicBoolean inUse = new AtomicBoolean(false);
  /**
   * Volatile, so a statement stored under one thread's claim is seen by later claimers on other
   * threads.
   */
  public volatile SqlStatement statement;

  public LazyStatement(DatabaseHost database) {
    this.database = database;
  }

  public abstract String getSql();

  // Shares one cached statement while it is free; concurrent callers get a fresh one.
  public final SqlStatement getStatement() {
    this.database.assertNotMainThread();
    if (this.inUse.compareAndSet(false, true)) {
      if (this.statement == null) {
        this.statement = this.createStatement();
      }
      return this.statement;
    }
    return this.createStatement();
  }

  public final SqlStatement createStatement() {
    DatabaseHost db = this.database;
    String sql = this.getSql();
    db.assertNotMainThread();
    db.assertNotSuspendingTransaction();
    // Compiles against the writable database on each call; the thread checks above throw before
    // any compile happens.
    return db.openHelper.getWritableDatabase().compileStatement(sql);
  }

  public final void releaseStatement(SqlStatement statement) {
    if (statement == this.statement) {
      this.inUse.set(false);
    }
  }
}
