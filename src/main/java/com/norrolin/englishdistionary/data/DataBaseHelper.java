/*
 * Copies a bundled SQLite file from the assets into the app's databases directory the first time,
 * opens it read-write into a static handle, and serves the bookmark and recent-word tables through
 * static methods on that handle. createDataBase or openDataBase must run before any static query,
 * since they all use myDataBase. close shuts both that handle and the helper's own. The
 * SQLiteOpenHelper callbacks do nothing, since the schema comes with the copied file.
 */
package com.norrolin.englishdistionary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.englishdistionary.model.RecentModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Same copy-once scheme as the flash-card and phrase helpers, for the app's own Dictionary.sqlite
 * holding bookmarks and recent words.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * The constructor rewrites this to the package's own databases directory; because it is
	 * static, all instances share it.
	 */
	private static String DB_PATH = "/data/data/YOUR_PACKAGE/databases/";
	/**
	 * There is one handle for the whole process, and each openDataBase call replaces it.
	 */
	private static SQLiteDatabase myDataBase;
	private final Context myContext;

	private static String TABLE_BOOKMARK = "bookmark";
	private static String TABLE_RECENT = "recent";
	private static String COLUMN_ID = "id";
	private static String COLUMN_WORD = "word";
	private static String COLUMN_DICT_ID = "dict_id";
	private static String COLUMN_SHORT_MEAN = "short_mean";

	private static String DB_NAME = "Dictionary.sqlite";

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		this.myContext = context;
	}

	/**
	 * If opening the file fails, it is first copied from the assets; a copy failure surfaces as an
	 * Error rather than the declared IOException.
	 */
	public void createDataBase() throws IOException {
		if (!checkDataBase()) {
			// Creating the helper's database makes the databases directory exist, so the
			// FileOutputStream below can open its path.
			getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
		openDataBase();
	}

	/**
	 * Returns true only when the file opens read-write; a missing or unreadable file throws
	 * SQLiteException, which is swallowed and counts as absent.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open("databases/" + DB_NAME);
		try {
			OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at the end of the stream, which ends the loop; 1024-byte chunks
				// keep memory flat however large the file is.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The latest recent words, newest first: of dictionary type, or of every dictionary when type
	 * is 0.
	 */
	public static ArrayList<RecentModel> findWordRecent(int limit, int type) {
		// With type 0, both the selection and its argument are null, so no filter applies; for
		// example, limit 20 and type 3 query dict_id = '3', ordered by id descending, LIMIT 20.
		Cursor cursor = myDataBase.query(TABLE_RECENT, null,
				type == 0 ? null : COLUMN_DICT_ID + " = ?",
				type == 0 ? null : new String[] {type + ""}, null, null,
				COLUMN_ID + " DESC", limit + "");
		ArrayList<RecentModel> list = new ArrayList<RecentModel>();
		while (cursor.moveToNext()) {
			list.add(new RecentModel(cursor.getString(cursor.getColumnIndex(COLUMN_WORD)),
					cursor.getInt(cursor.getColumnIndex(COLUMN_DICT_ID))));
		}
		cursor.close();
		return list;
	}

	/**
	 * Records a word as the newest recent one; a word already there for that dictionary moves up.
	 */
	public static void insertRecent(String word, int dictID) {
		// Removing the old row first keeps one row per word and dictionary, so a repeated word
		// doesn't appear twice in findWordRecent.
		myDataBase.delete(TABLE_RECENT, COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?",
				new String[] {word, dictID + ""});
		ContentValues values = new ContentValues();
		values.put(COLUMN_WORD, word);
		values.put(COLUMN_DICT_ID, dictID);
		myDataBase.insert(TABLE_RECENT, null, values);
	}

	/**
	 * Returns true when at least one bookmark row has this word and dictionary.
	 */
	public static boolean checkExistBookmark(String word, int dictID) {
		Cursor cursor = myDataBase.query(TABLE_BOOKMARK, null,
				COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?",
				new String[] {word, dictID + ""}, null, null, null);
		boolean check = cursor.moveToFirst();
		cursor.close();
		return check;
	}

	/**
	 * Adds a row without checking for one already there; checkExistBookmark answers that question.
	 */
	public static void insertBookmark(String word, int dictID, String shortMean) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_WORD, word);
		values.put(COLUMN_DICT_ID, dictID);
		values.put(COLUMN_SHORT_MEAN, shortMean);
		myDataBase.insert(TABLE_BOOKMARK, null, values);
	}

	public static void deleteBookmark(String word, int dictID) {
		myDataBase.delete(TABLE_BOOKMARK, COLUMN_WORD + " = ? AND " + COLUMN_DICT_ID + " = ?",
				new String[] {word, dictID + ""});
	}
}
