/*
 * Persists Piece records in the pieces table and reads them back, converting enum, list and
 * tempo-log fields to and from strings through one shared Converters instance. Writes go through
 * two prepared adapters built in the constructor: an insert-or-replace for upsert and a delete
 * keyed on id. Both writes run as suspend calls inside their own transaction. Reads either return
 * a Flow that re-runs the full listing whenever the pieces table changes, or a one-shot lookup by
 * id that yields null when no row matches.
 */
package de.landano.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.landano.data.model.Converters;
import de.landano.data.model.Epoch;
import de.landano.data.model.Piece;
import de.landano.data.model.PieceSection;
import de.landano.data.model.PieceStatus;
import de.landano.data.model.TempoEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PieceDao_Impl implements PieceDao {
  // The database every query, transaction and adapter in this class runs against; it is set once
  // in the constructor.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement, so each upsert only binds values instead of
  // rebuilding the SQL.
  private final EntityInsertionAdapter<Piece> __insertionAdapterOfPiece;

  // Single converter instance shared by the insert binding and both readers, so a value written by
  // one conversion is read back by its paired inverse.
  private final Converters __converters = new Converters();

  // Holds the compiled delete statement; it binds only the piece's id, so every other field of the
  // passed Piece is ignored.
  private final EntityDeletionOrUpdateAdapter<Piece> __deletionAdapterOfPiece;

  public PieceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are built here because they need the database handle; each field must exist
    // before any DAO method is called.
    this.__insertionAdapterOfPiece = new EntityInsertionAdapter<Piece>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a piece with id 0 is not stored under key 0. A
        // piece with id 7 binds 7, and OR REPLACE overwrites an existing row with that key instead
        // of failing.
        return "INSERT OR REPLACE INTO `pieces` (`id`,`title`,`composer`,`epoch`,`keySignature`,`totalBars`,`sections`,`tags`,`targetBpm`,`status`,`difficulty`,`notes`,`tempoLog`,`createdAt`,`lastPracticedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Piece value) {
        // Parameter positions 1 to 15 must follow the column list in createQuery exactly; adding
        // or reordering a column means shifting every index after it.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getComposer());
        // Epoch is the only converted field whose null result is written as SQL NULL; the other
        // converted strings are bound directly.
        final String _tmp = __converters.epochToString(value.getEpoch());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindString(5, value.getKeySignature());
        stmt.bindLong(6, value.getTotalBars());
        // Sections, tags and the tempo log are each stored as a single JSON text column, so they
        // cannot be filtered in SQL without parsing.
        final String _tmp_1 = __converters.sectionListToJson(value.getSections());
        stmt.bindString(7, _tmp_1);
        final String _tmp_2 = __converters.stringListToJson(value.getTags());
        stmt.bindString(8, _tmp_2);
        stmt.bindLong(9, value.getTargetBpm());
        final String _tmp_3 = __converters.statusToString(value.getStatus());
        stmt.bindString(10, _tmp_3);
        stmt.bindLong(11, value.getDifficulty());
        stmt.bindString(12, value.getNotes());
        final String _tmp_4 = __converters.tempoListToJson(value.getTempoLog());
        stmt.bindString(13, _tmp_4);
        stmt.bindLong(14, value.getCreatedAt());
        // lastPracticedAt is a nullable Long, so null becomes SQL NULL rather than being unboxed
        // to a primitive long.
        if (value.getLastPracticedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLastPracticedAt());
        }
      }
    };
    // Only the deletion half of this adapter type is used; its SQL deletes by id alone.
    this.__deletionAdapterOfPiece = new EntityDeletionOrUpdateAdapter<Piece>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `pieces` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Piece value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Saves a piece and returns its row id. An id of 0 yields the newly assigned id, while an
  // existing id replaces that row and returns the same id.
  @Override
  public Object upsert(final Piece piece, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction makes the insert all-or-nothing. endTransaction in finally
        // rolls back unless setTransactionSuccessful was reached.
        __db.beginTransaction();
        try {
          // insertAndReturnId hands back the row id produced by the insert, and that id becomes
          // the suspend result.
          final Long _result = __insertionAdapterOfPiece.insertAndReturnId(piece);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the row whose id matches piece.getId(). A piece with no matching row changes nothing
  // and does not throw.
  @Override
  public Object delete(final Piece piece, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id and runs the delete; the affected-row count it reports is
          // discarded, and Unit is returned.
          __deletionAdapterOfPiece.handle(piece);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Emits the whole table, newest createdAt first, and emits again whenever a write touches the
  // pieces table.
  @Override
  public Flow<List<Piece>> getAllFlow() {
    final String _sql = "SELECT * FROM pieces ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which invalidations re-trigger call(). The false flag means each
    // read runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"pieces"}, new Callable<List<Piece>>() {
      @Override
      public List<Piece> call() throws Exception {
        // The same acquired statement is reused on every re-run, which is why it is released in
        // finalize rather than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so SELECT * column order does
          // not matter. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfComposer = CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
          final int _cursorIndexOfEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch");
          final int _cursorIndexOfKeySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "keySignature");
          final int _cursorIndexOfTotalBars = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBars");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfTargetBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBpm");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfTempoLog = CursorUtil.getColumnIndexOrThrow(_cursor, "tempoLog");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastPracticedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPracticedAt");
          // The cursor's count pre-sizes the list; an empty table yields an empty list, not null.
          final List<Piece> _result = new ArrayList<Piece>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Piece _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpComposer;
            _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
            final Epoch _tmpEpoch;
            final String _tmp;
            // Epoch is checked for NULL before reading, because stored NULLs must reach
            // stringToEpoch as null rather than as a string.
            if (_cursor.isNull(_cursorIndexOfEpoch)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEpoch);
            }
            // Each converted column is decoded with the inverse of the converter used when
            // binding, so the two mappings must stay paired.
            _tmpEpoch = __converters.stringToEpoch(_tmp);
            final String _tmpKeySignature;
            _tmpKeySignature = _cursor.getString(_cursorIndexOfKeySignature);
            final int _tmpTotalBars;
            _tmpTotalBars = _cursor.getInt(_cursorIndexOfTotalBars);
            final List<PieceSection> _tmpSections;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSections);
            _tmpSections = __converters.jsonToSectionList(_tmp_1);
            final List<String> _tmpTags;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __converters.jsonToStringList(_tmp_2);
            final int _tmpTargetBpm;
            _tmpTargetBpm = _cursor.getInt(_cursorIndexOfTargetBpm);
            final PieceStatus _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.stringToStatus(_tmp_3);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final List<TempoEntry> _tmpTempoLog;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTempoLog);
            _tmpTempoLog = __converters.jsonToTempoList(_tmp_4);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastPracticedAt;
            // A NULL lastPracticedAt must stay null; getLong alone would turn it into 0.
            if (_cursor.isNull(_cursorIndexOfLastPracticedAt)) {
              _tmpLastPracticedAt = null;
            } else {
              _tmpLastPracticedAt = _cursor.getLong(_cursorIndexOfLastPracticedAt);
            }
            // Constructor arguments follow the same 15-column order as the insert binding.
            _item = new Piece(_tmpId,_tmpTitle,_tmpComposer,_tmpEpoch,_tmpKeySignature,_tmpTotalBars,_tmpSections,_tmpTags,_tmpTargetBpm,_tmpStatus,_tmpDifficulty,_tmpNotes,_tmpTempoLog,_tmpCreatedAt,_tmpLastPracticedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the Flow's callable is garbage-collected, because
      // the statement must outlive every re-run of the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends until the row with the given id is read; the result is a Piece or null.
  @Override
  public Object getById(final long id, final Continuation<? super Piece> continuation) {
    final String _sql = "SELECT * FROM pieces WHERE id = ?";
    // The statement is acquired with one argument slot, and id is bound to position 1 before the
    // callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Piece>() {
      @Override
      public Piece call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfComposer = CursorUtil.getColumnIndexOrThrow(_cursor, "composer");
          final int _cursorIndexOfEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "epoch");
          final int _cursorIndexOfKeySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "keySignature");
          final int _cursorIndexOfTotalBars = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBars");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfTargetBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "targetBpm");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfTempoLog = CursorUtil.getColumnIndexOrThrow(_cursor, "tempoLog");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastPracticedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPracticedAt");
          final Piece _result;
          // moveToFirst reads at most one row, so only the first match is used; false means no row
          // has this id.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpComposer;
            _tmpComposer = _cursor.getString(_cursorIndexOfComposer);
            final Epoch _tmpEpoch;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEpoch)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEpoch);
            }
            _tmpEpoch = __converters.stringToEpoch(_tmp);
            final String _tmpKeySignature;
            _tmpKeySignature = _cursor.getString(_cursorIndexOfKeySignature);
            final int _tmpTotalBars;
            _tmpTotalBars = _cursor.getInt(_cursorIndexOfTotalBars);
            final List<PieceSection> _tmpSections;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSections);
            _tmpSections = __converters.jsonToSectionList(_tmp_1);
            final List<String> _tmpTags;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __converters.jsonToStringList(_tmp_2);
            final int _tmpTargetBpm;
            _tmpTargetBpm = _cursor.getInt(_cursorIndexOfTargetBpm);
            final PieceStatus _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.stringToStatus(_tmp_3);
            final int _tmpDifficulty;
            _tmpDifficulty = _cursor.getInt(_cursorIndexOfDifficulty);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final List<TempoEntry> _tmpTempoLog;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTempoLog);
            _tmpTempoLog = __converters.jsonToTempoList(_tmp_4);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Long _tmpLastPracticedAt;
            if (_cursor.isNull(_cursorIndexOfLastPracticedAt)) {
              _tmpLastPracticedAt = null;
            } else {
              _tmpLastPracticedAt = _cursor.getLong(_cursorIndexOfLastPracticedAt);
            }
            _result = new Piece(_tmpId,_tmpTitle,_tmpComposer,_tmpEpoch,_tmpKeySignature,_tmpTotalBars,_tmpSections,_tmpTags,_tmpTargetBpm,_tmpStatus,_tmpDifficulty,_tmpNotes,_tmpTempoLog,_tmpCreatedAt,_tmpLastPracticedAt);
          } else {
            // Null is the not-found result, so callers must handle a missing piece rather than
            // expect an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow, this query runs once, so its statement goes back to the pool as soon
          // as the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The empty list means the database supplies no converter instances to this class, which creates
  // its own Converters in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
