/*
 * Records positional SQL arguments in plain arrays so they can be replayed onto a real program
 * later, and recycles these holders through a static pool keyed by capacity. Callers acquire a
 * holder sized for their argument count, bind values, call bindTo to copy them onto a compiled
 * program, then release it. The pool is a TreeMap that is locked by synchronizing on itself. It
 * keeps at most one holder per capacity, because put replaces any holder with the same key.
 */
package app.callbacks;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

public final class PooledSqlStatement implements SqlQuery, SqlProgram {

  public static final TreeMap<Integer, PooledSqlStatement> POOL = new TreeMap<>();
  // Argument types per index: 1 null, 2 long, 3 double, 4 string, 5 blob.
  public final int[] types;
  public final long[] longs;
  public final double[] doubles;
  public final String[] strings;
  public final byte[][] blobs;
  public volatile String sql;
  public final int capacity;
  /**
   * Number of slots that bindTo replays; acquire sets it, and it may be smaller than capacity.
   */
  public int bindCount;

  // Reuses the smallest pooled statement that can hold n arguments, or creates a new one.
  public static PooledSqlStatement acquire(String sql, int n) {
    synchronized (POOL) {
      // ceilingEntry picks the smallest capacity not below n. With holders of capacity 4 and 8
      // pooled, acquire(sql, 5) takes the 8 and sets bindCount to 5.
      final Map.Entry<Integer, PooledSqlStatement> entry = POOL.ceilingEntry(n);

      if (entry != null) {
        POOL.remove(entry.getKey());
        final PooledSqlStatement statement = entry.getValue();
        statement.sql = sql;
        statement.bindCount = n;
        return statement;
      }
    }

    // A new holder is built outside the lock and gets a capacity of exactly n.
    final PooledSqlStatement statement = new PooledSqlStatement(n);
    statement.sql = sql;
    statement.bindCount = n;
    return statement;
  }

  public PooledSqlStatement(int capacity) {
    this.capacity = capacity;
    // Each array has capacity + 1 slots because indexes run from 1 to capacity; slot 0 is never
    // written.
    this.types = new int[capacity + 1];
    this.longs = new long[capacity + 1];
    this.doubles = new double[capacity + 1];
    this.strings = new String[capacity + 1];
    this.blobs = new byte[capacity + 1][];
  }

  @Override
  public final void bindNull(int n) {
    this.types[n] = 1;
  }

  @Override
  public final void bindDouble(int n, double doubleN) {
    this.types[n] = 3;
    this.doubles[n] = doubleN;
  }

  @Override
  public final void bindLong(int n, long longN) {
    this.types[n] = 2;
    this.longs[n] = longN;
  }

  @Override
  public final String getSql() {
    return this.sql;
  }

  @Override
  public final void close() {
  }

  @Override
  public final void bindTo(SqlProgram statement) {
    // A type code of 0 matches no case, so that slot is skipped.
    for (int n = 1; n <= this.bindCount; ++n) {
      switch (this.types[n]) {
        case 1:
          statement.bindNull(n);
          break;
        case 2:
          statement.bindLong(n, this.longs[n]);
          break;
        case 3:
          statement.bindDouble(n, this.doubles[n]);
          break;
        case 4:
          statement.bindString(n, this.strings[n]);
          break;
        case 5:
          statement.bindBlob(n, this.blobs[n]);
          break;
      }
    }
  }

  @Override
  public final void bindBlob(int n, byte[] value) {
    this.types[n] = 5;
    this.blobs[n] = value;
  }

  @Override
  public final void bindString(int n, String value) {
    this.types[n] = 4;
    this.strings[n] = value;
  }

  // Returns this statement to the pool; once the pool holds more than 15, the largest are dropped down to 10.
  public final void release() {
    synchronized (POOL) {
      POOL.put(this.capacity, this);

      if (POOL.size() > 15) {
        // Removes keys from the largest capacity down. For example, with 16 holders pooled, 6 are
        // dropped and the 10 smallest remain.
        int remaining = POOL.size() - 10;
        final Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
        while (remaining-- > 0) {
          iterator.next();
          iterator.remove();
        }
      }
    }
  }
}
