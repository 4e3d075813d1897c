/*
 * Copies a prebuilt flash-card SQLite file from the app's assets into the app's databases folder
 * on first use, then opens it into one static connection that every static query and update method
 * uses. createDataBase must run before any static method, because those methods dereference that
 * handle and fail while it is still null. Rows from the pack and word tables become model objects
 * through the two cursor converters, which the list and single-row queries share. Pack purchase
 * state and word learning progress are written back by row ID.
 */
package com.norrolin.englishdistionary.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.englishdistionary.model.FlashCardPack;
import com.norrolin.englishdistionary.model.FlashCardWord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataFlashCardHelper extends SQLiteOpenHelper {

	/**
	 * The constructor rebuilds this from the context's package name; because the field is static,
	 * the most recently constructed helper sets the path for all of them.
	 */
	private static String DB_PATH = "/data/data/YOUR_PACKAGE/databases/";
	/**
	 * Shared by every instance and by all static methods; openDataBase assigns it and close
	 * releases it.
	 */
	private static SQLiteDatabase myDataBase;
	private final Context myContext;

	// Flash Card
	private static String TABLE_FLASH_CARD_PACK = "Flashcard_Pack";
	private static String TABLE_FLASH_CARD_WORD = "Flashcard_Word";

	private static String COLUMN_PACK_ID = "ID";
	private static String COLUMN_PACK_NAME = "NAME";
	private static String COLUMN_PACK_LAST_LEARN = "LAST_LEARN";
	private static String COLUMN_PACK_CURRENT_TURN = "CURRENT_TURN";
	private static String COLUMN_PACK_IMAGE = "IMAGE";
	private static String COLUMN_PACK_PRICE = "PRICE";
	private static String COLUMN_PACK_IS_BOUGHT = "IS_BOUGHT";

	private static String COLUMN_WORD_ID = "ID";
	private static String COLUMN_WORD_PACK_ID = "PACK_ID";
	private static String COLUMN_WORD_WORD = "WORD";
	private static String COLUMN_WORD_TYPE = "TYPE";
	private static String COLUMN_WORD_PRONUNCIATION = "PRONUNCIATION";
	private static String COLUMN_WORD_ENGLISH_MEAN = "ENGLISH_MEAN";
	private static String COLUMN_WORD_VIETNAMESE_MEAN = "VIETNAMESE_MEAN";
	private static String COLUMN_WORD_EXAMPLE = "EXAMPLE";
	private static String COLUMN_WORD_IS_LEARNED = "IS_LEARNED";
	private static String COLUMN_WORD_LAST_LEARN = "LAST_LEARN";
	private static String COLUMN_WORD_NEXT_LEARN = "NEXT_LEARN";
	private static String COLUMN_WORD_NEXT_TURN = "NEXT_TURN";
	private static String COLUMN_WORD_LEVEL_SHORT = "LEVEL_SHORT";
	private static String COLUMN_WORD_LEVEL_LONG = "LEVEL_LONG";

	private static String DB_NAME = "FlashCard.sqlite";

	public DataFlashCardHelper(Context context) {
		// With version 1 and empty onCreate and onUpgrade, the framework only creates an empty
		// file; the tables come from the asset copied over it.
		super(context, DB_NAME, null, 1);
		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		this.myContext = context;
	}

	public void createDataBase() throws IOException {
		// Existence is tested by actually opening the target file, not by checking the file
		// system.
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// Database is existed
		} else {
			// getReadableDatabase() make Android create the
			// empty database so you have them in your disk
			getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// A copy failure is rethrown as an Error, so it escapes the IOException declared
				// by this method and is not caught by a handler written for that exception.
				throw new Error("Error copying database");
			}
		}
		// Runs on both branches, so each call reopens the static handle even when the file was
		// already present.
		openDataBase();
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			// Any file SQLite cannot open read-write throws here and is treated as missing, which
			// leads createDataBase to copy the asset over it.
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		// The reference stays non-null after close, so a successful open still returns true.
		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(
				"databases/" + DB_NAME);
		try {
			String outFileName = DB_PATH + DB_NAME;
			OutputStream myOutput = new FileOutputStream(outFileName);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1024-byte chunks until read reports no more data; a 2500-byte asset is
				// written as 1024, 1024 and 452 bytes.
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
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		// Null when openDataBase never ran, for example when the helper is closed before
		// createDataBase.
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
	 * Columns are looked up by name, so their order in the query does not matter, but the cursor
	 * must already sit on a row that contains every listed column.
	 */
	public static FlashCardWord convertCursorToWord(Cursor cursor) {
		FlashCardWord word = new FlashCardWord();
		
		word.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_WORD_ID)));
		word.setPackId(cursor.getInt(cursor.getColumnIndex(COLUMN_WORD_PACK_ID)));
		word.setWord(cursor.getString(cursor.getColumnIndex(COLUMN_WORD_WORD)));
		word.setType(cursor.getString(cursor.getColumnIndex(COLUMN_WORD_TYPE)));
		word.setPronunciation(cursor.getString(cursor
				.getColumnIndex(COLUMN_WORD_PRONUNCIATION)));
		word.setEnglishMean(cursor.getString(cursor
				.getColumnIndex(COLUMN_WORD_ENGLISH_MEAN)));
		word.setVietnamesMean(cursor.getString(cursor
				.getColumnIndex(COLUMN_WORD_VIETNAMESE_MEAN)));
		word.setExample(cursor.getString(cursor
				.getColumnIndex(COLUMN_WORD_EXAMPLE)));
		word.setIsLearned(cursor.getInt(cursor
				.getColumnIndex(COLUMN_WORD_IS_LEARNED)));
		word.setLastLearn(cursor.getString(cursor
				.getColumnIndex(COLUMN_WORD_LAST_LEARN)));
		word.setNextLearn(cursor.getString(cursor
				.getColumnIndex(COLUMN_WORD_NEXT_LEARN)));
		word.setNextTurn(cursor.getInt(cursor
				.getColumnIndex(COLUMN_WORD_NEXT_TURN)));

		word.setLevelShort(cursor.getInt(cursor
				.getColumnIndex(COLUMN_WORD_LEVEL_SHORT)));
		word.setLevelLong(cursor.getInt(cursor
				.getColumnIndex(COLUMN_WORD_LEVEL_LONG)));
		return word;
	}

	public static FlashCardPack convertCursorToPack(Cursor cursor) {
		FlashCardPack pack = new FlashCardPack();
		pack.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_PACK_ID)));
		pack.setName(cursor.getString(cursor.getColumnIndex(COLUMN_PACK_NAME)));
		pack.setLastLearn(cursor.getString(cursor
				.getColumnIndex(COLUMN_PACK_LAST_LEARN)));
		pack.setCurrentTurn(cursor.getInt(cursor
				.getColumnIndex(COLUMN_PACK_CURRENT_TURN)));
		pack.setImage(cursor
				.getString(cursor.getColumnIndex(COLUMN_PACK_IMAGE)));
		// The price is read as a float, so fractional values from the table are kept.
		pack.setPrice(cursor.getFloat(cursor
				.getColumnIndex(COLUMN_PACK_PRICE)));
		pack.setIsBought(cursor.getInt(cursor
				.getColumnIndex(COLUMN_PACK_IS_BOUGHT)));
		return pack;
	}

	public static ArrayList<FlashCardWord> getListWordWithIdPack(int idPack) {
		// The pack ID is spliced into the SQL as a quoted literal rather than bound as an
		// argument.
		String sql = "SELECT * FROM " + TABLE_FLASH_CARD_WORD + " WHERE "
				+ COLUMN_WORD_PACK_ID + " = '" + idPack + "'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		ArrayList<FlashCardWord> list = new ArrayList<FlashCardWord>();
		// moveToFirst is false for an empty result, so the loop is skipped and an empty list is
		// returned rather than null.
		if (cursor.moveToFirst()) {

			while (!cursor.isAfterLast()) {
				list.add(convertCursorToWord(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	public static ArrayList<FlashCardPack> getListPackBought() {
		String sql = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE "
				+ COLUMN_PACK_IS_BOUGHT + " = '1'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		ArrayList<FlashCardPack> list = new ArrayList<FlashCardPack>();
		if (cursor.moveToFirst()) {

			while (!cursor.isAfterLast()) {
				list.add(convertCursorToPack(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	public static FlashCardPack getPackSaveWord() {
		String sql = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE "
				+ COLUMN_PACK_ID + " = '-1'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		FlashCardPack pack = null;
		// Only the first matching row is converted; any further rows are ignored.
		if (cursor.moveToFirst()) {
			pack = convertCursorToPack(cursor);
		}
		cursor.close();
		return pack;
	}

	public static FlashCardPack getPackWithId(int id) {
		String sql = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE "
				+ COLUMN_PACK_ID + " = '" + id + "'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		FlashCardPack pack = null;
		if (cursor.moveToFirst()) {
			pack = convertCursorToPack(cursor);
		}
		cursor.close();
		return pack;
	}

	public static ArrayList<FlashCardPack> getListPackNotBought() {
		String sql = "SELECT * FROM " + TABLE_FLASH_CARD_PACK + " WHERE "
				+ COLUMN_PACK_IS_BOUGHT + " = '0'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		ArrayList<FlashCardPack> list = new ArrayList<FlashCardPack>();
		if (cursor.moveToFirst()) {

			while (!cursor.isAfterLast()) {
				list.add(convertCursorToPack(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	public static void insertWord(FlashCardWord word) {
		// Duplicates are judged only by word text plus pack ID, so the same word may exist once in
		// each pack.
		if (!checkExist(word)) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_WORD_PACK_ID, word.getPackId());
			values.put(COLUMN_WORD_WORD, word.getWord());
			values.put(COLUMN_WORD_PRONUNCIATION, word.getPronunciation());
			values.put(COLUMN_WORD_VIETNAMESE_MEAN, word.getVietnamesMean());
			// Only these four columns are written; all other word columns take whatever defaults
			// the table defines.
			myDataBase.insert(TABLE_FLASH_CARD_WORD, null, values);
		}
	}

	public static void deleteWord(FlashCardWord word) {
		// Removes every row with this word text in this pack; the pack ID is turned into a string
		// because selection arguments are strings.
		myDataBase.delete(TABLE_FLASH_CARD_WORD, COLUMN_WORD_WORD + " = ? AND " + COLUMN_WORD_PACK_ID + " = ?",
				new String[] {word.getWord(), word.getPackId()+""});
	}

	public static boolean checkExist(FlashCardWord word) {
		boolean check;
		Cursor cursor = myDataBase.query(TABLE_FLASH_CARD_WORD, null, COLUMN_WORD_WORD + " = ? AND "+ COLUMN_WORD_PACK_ID + " = ?", new String[] {word.getWord(), word.getPackId()+""}, null, null, null);
		if(cursor.moveToFirst()){
			// After a successful moveToFirst the cursor is never after the last row, so check ends
			// up true exactly when at least one row matches.
			if(!cursor.isAfterLast()){
				check = true;
			}else{
				check = false;
			}
		}else{
			check = false;
		}
		cursor.close();
		return check;
	}

	public static void updateWord(FlashCardWord word) {
		ContentValues values = new ContentValues();
		// Only learning-progress columns are written; the word text, meanings and pack stay as
		// stored.
		values.put(COLUMN_WORD_IS_LEARNED, word.getIsLearned());
		values.put(COLUMN_WORD_LAST_LEARN, word.getLastLearn());
		values.put(COLUMN_WORD_NEXT_LEARN, word.getNextLearn());
		values.put(COLUMN_WORD_NEXT_TURN, word.getNextTurn());
		values.put(COLUMN_WORD_LEVEL_SHORT, word.getLevelShort());
		values.put(COLUMN_WORD_LEVEL_LONG, word.getLevelLong());
		// Rows are matched by ID; a word whose ID has no row updates nothing and reports no error.
		myDataBase.update(TABLE_FLASH_CARD_WORD, values, COLUMN_WORD_ID + " = '" + word.getId() + "'", null);
	}

	public static void updatePack(FlashCardPack pack) {
		ContentValues values = new ContentValues();
		// Only the bought flag and current turn are saved; name, image, price and last-learn time
		// are left unchanged.
		values.put(COLUMN_PACK_IS_BOUGHT, pack.getIsBought());
		values.put(COLUMN_PACK_CURRENT_TURN, pack.getCurrentTurn());
		myDataBase.update(TABLE_FLASH_CARD_PACK, values, COLUMN_PACK_ID + " = '" + pack.getId() + "'", null);
	}

}
