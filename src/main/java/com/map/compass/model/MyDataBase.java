/*
 * Keeps a history of saved places in an SQLite table named History, inside the database file
 * data.db that SQLiteAssetHelper opens from the app's packaged asset. Callers add, update and
 * delete rows from HistoryObject values, and read rows back as Cursors ordered newest first,
 * filtered by address text, by favorite flag or by exact coordinates. Each method opens the
 * database itself and closes it before it returns. Most write methods wrap their work in a
 * transaction, and several also lock on this instance.
 */
package com.map.compass.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.map.compass.app.R;
import com.map.compass.object.HistoryObject;
import com.map.compass.utils.DLog;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDataBase
  extends SQLiteAssetHelper
{
  public static String LEVEL_QUESTION = "level_question";

  public static String QUESTION_CONTENT = "question_content";

  public static String ANSWER = "answer";

  public static String A = "a";

  public static String B = "b";

  public static String C = "c";

  public static String D = "d";


  private static final String DATABASE_NAME = "data.db";

  private static final String TAG = "MyDatabase";

  public static String history_table = "History";
  public static String KEY_ID = "keyId";
  public static String time_record = "time_record";
  /**
   * Row key used by deleteHistoryItem and updateFavoriteData to find a single history entry.
   */
  public static String stt = "stt";
  public static String address_name = "address_name";
  public static String latitude = "latitude";
  public static String longitude = "longitude";
  public static String favorite = "favorite";

  /**
   * Holds the same column name as stt.
   */
  public static String STT = "stt";

  private static DLog log = new DLog();



  public MyDataBase(Context context)
  {
    // The schema version is read from the database_version integer resource, and SQLiteAssetHelper
    // compares it with the version stored in the device copy.
    super(context, DATABASE_NAME, null, context.getResources().getInteger(R.integer.database_version));

    // With a forced upgrade, raising database_version makes the helper replace the device database
    // with the asset copy, so stored history rows are lost on that upgrade.
    setForcedUpgrade();
  }

  /**
   * Removes every history row, favorites included, in one statement without a transaction.
   */
  public void clearExtendAppData() {
    SQLiteDatabase db = getReadableDatabase();
    String DROP_TABLE = "DELETE FROM " + history_table;
    log.e(DROP_TABLE);
    db.execSQL(DROP_TABLE);
    db.close();
  }

  /**
   * Deletes only rows whose favorite value is 1, leaving non-favorite history untouched.
   */
  public void deleteFavoriteHistory() {
    synchronized (this) {
      SQLiteDatabase database = getWritableDatabase();
      database.beginTransaction();
      try {
        database.delete(history_table, favorite + "=?", new String[] { "1" });
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        // The transaction is marked successful just before endTransaction, so endTransaction
        // commits; the close means the next call reopens the database.
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
      }
    }
  }

  public void deleteHistory() {
    synchronized (this) {
      deleteHistory(false);
    }
  }

  /**
   * When true, only rows with favorite 0 are deleted, so favorites survive; when false, the table
   * is emptied. The no-argument overload passes false.
   */
  public void deleteHistory(boolean isNotDeleteFavorite) {
    synchronized (this) {
      SQLiteDatabase database = getWritableDatabase();
      database.beginTransaction();
      try {
        if (isNotDeleteFavorite) {
          database.delete(history_table, favorite + "=?", new String[] { "0" });
        } else {
          database.delete(history_table, null, null);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      } finally {
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
      }
    }
  }

  public void deleteHistoryItem(int stt) {
    synchronized (this) {
      SQLiteDatabase database = getWritableDatabase();
      database.beginTransaction();

      try
      {
        // The number is bound as text, so 7 becomes "7"; k is the count of deleted rows and is 0
        // when no row has that stt.
        long k = database.delete(history_table, MyDataBase.stt + "=?", new String[] { stt + "" });

        log.e(TAG, "delete item history = " + k + " STT = " + stt);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
      }
    }
  }

  /**
   * Delegates using the item's stt; re-entering the same lock inside deleteHistoryItem(int) works
   * because Java monitors are reentrant.
   */
  public void deleteHistoryItem(HistoryObject item) {
    synchronized (this) {
      int stt = item.getStt();
      deleteHistoryItem(stt);
    }
  }

  public void deleteSMSFavoriteData(String ID, int star) {
    SQLiteDatabase db = getReadableDatabase();
    // For ID "Sms" and star 3, this builds DELETE FROM Sms WHERE table_name = "Sms" AND _id = "3".
    String DROP_TABLE = "DELETE FROM " + ID + " WHERE table_name" + " = " + '"' + ID + '"' + " AND _id = " + '"' + star + '"';
    log.e(DROP_TABLE);
    db.execSQL(DROP_TABLE);
    db.close();
  }


  public Cursor getHistoryData()
  {
    // The empty search text becomes the pattern "%%", which matches every row whose address is not
    // null.
    return getHistoryData("");
  }

  public Cursor getHistoryData(String txtSearch) {
    SQLiteDatabase db = getReadableDatabase();
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

    // "0 _id" supplies the _id column that cursor adapters expect
    String[] columns = { "0 _id", stt, time_record, address_name, latitude, longitude, favorite };

    qb.setTables(history_table);
    // The search text is trimmed and wrapped in %, so "  park " matches any address containing
    // "park". SQLite's LIKE ignores case for ASCII letters.
    Cursor c = qb.query(db, columns, address_name + " LIKE ?", new String[] { '%' + txtSearch.trim() + '%' }, null, null, time_record + " DESC");
    // moveToFirst makes the cursor run its query before the database is closed; the caller gets it
    // on the first row, or past the end when nothing matched.
    c.moveToFirst();
    db.close();
    return c;
  }

  public Cursor getHistoryFavoriteData() {
    return getHistoryFavoriteData("");
  }

  public Cursor getHistoryFavoriteData(String txtSearch) {
    SQLiteDatabase db = getReadableDatabase();
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

    String[] columns = { "0 _id", stt, time_record, address_name, latitude, longitude, favorite };

    qb.setTables(history_table);
    // Unlike getHistoryData, the search text here is not trimmed, so surrounding spaces become
    // part of the pattern.
    Cursor c = qb.query(db, columns, favorite + "=? and " + address_name + " like ? ", new String[] { "1", '%' + txtSearch + '%' }, null, null, time_record + " DESC");

    c.moveToFirst();
    db.close();
    return c;
  }

  public Cursor selectHistoryData(String lat, String lng) {
    SQLiteDatabase db = getReadableDatabase();
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

    String[] columns = { "0 _id", stt, time_record, address_name, latitude, longitude, favorite };

    qb.setTables(history_table);
    // Both coordinates are bound as strings and compared with =, so only rows whose stored
    // latitude and longitude equal these values are returned.
    Cursor c = qb.query(db, columns, latitude + "=? AND " + longitude + "=?", new String[] { lat, lng }, null, null, null);

    c.moveToFirst();
    db.close();
    return c;
  }

  public void insertHistoryData(HistoryObject historyObject) {
    SQLiteDatabase database = getReadableDatabase();
    database.beginTransaction();

    try
    {
      ContentValues values = new ContentValues();
      values.put(time_record, historyObject.getTime_record());
      values.put(address_name, historyObject.getAddress_name());
      values.put(latitude, historyObject.getLatitude());
      values.put(longitude, historyObject.getLongitude());
      values.put(favorite, historyObject.getFavorite());
      // k is the new row's id, or -1 when SQLiteDatabase.insert fails.
      long k = database.insert(history_table, null, values);
      log.e(TAG, "insert to history = " + k);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.setTransactionSuccessful();
      database.endTransaction();
      database.close();
    }
  }

  /**
   * All items are inserted inside one transaction, so the list is committed at once. An exception
   * stops the loop at the failing item and is only logged.
   */
  public void insertHistoryData(ArrayList<HistoryObject> lsObj) {
    synchronized (this) {
      SQLiteDatabase database = getReadableDatabase();
      database.beginTransaction();
      try {
        for (HistoryObject historyObject : lsObj) {
          ContentValues values = new ContentValues();
          values.put(time_record, historyObject.getTime_record());
          values.put(address_name, historyObject.getAddress_name());
          values.put(latitude, historyObject.getLatitude());
          values.put(longitude, historyObject.getLongitude());
          values.put(favorite, historyObject.getFavorite());
          long k = database.insert(history_table, null, values);
          log.e(TAG, "insert: " + k + " -> " + history_table);
        }
      } catch (Exception e) {
        log.e(TAG, e.toString());
      } finally {
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
      }
    }
  }

  /**
   * Rewrites the row matching the item's stt: favorite is set to status and the other fields are
   * copied from the object. It returns the number of rows changed, or 0 after an exception.
   */
  public long updateFavoriteData(HistoryObject historyObject, int status)
  {
    SQLiteDatabase database = getReadableDatabase();
    database.beginTransaction();

    try
    {
      ContentValues values = new ContentValues();
      values.put(time_record, historyObject.getTime_record());
      values.put(address_name, historyObject.getAddress_name());
      values.put(latitude, historyObject.getLatitude());
      values.put(longitude, historyObject.getLongitude());
      values.put(favorite, status);
      long k = database.update(history_table, values, stt + "=?", new String[] { historyObject.getStt() + "" });

      log.e(TAG, "update to history = " + k);
      // Returning inside try still runs finally, so the transaction ends and the database closes
      // before the caller receives k.
      return k;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.setTransactionSuccessful();
      database.endTransaction();
      database.close();
    }
    return 0L;
  }
}
