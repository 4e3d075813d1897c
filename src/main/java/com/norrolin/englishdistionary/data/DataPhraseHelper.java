package com.norrolin.englishdistionary.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.englishdistionary.model.PhraseCategoryModel;
import com.norrolin.englishdistionary.model.PhraseConversationModel;
import com.norrolin.englishdistionary.model.PhraseSentenceModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Same copy-once scheme as the flash-card helper, but for Phrases_E_T.db, with its own static path
 * and handle. The static reads need openDataBase or createDataBase to have run first.
 */
public class DataPhraseHelper extends SQLiteOpenHelper {

	public DataPhraseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		// Rebuilt on every construction; the file helpers below build their paths from it.
		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		this.myContext = context;
	}

	private static String DB_PATH = "/data/data/YOUR_PACKAGE/databases/";
	private static SQLiteDatabase myDataBase;
	private final Context myContext;

	// Categories
	private static String TABLE_CATEGORIES = "category";
	private static String TABLE_SENTENCES = "phrase";
	private static String TABLE_CONVERSATION = "Conversations";

	private static String COLUMN_CATE_ID = "cateid";
	private static String COLUMN_CATE_EN = "dstname";
	private static String COLUMN_CATE_VI = "srcname";
	private static String COLUMN_CATE_ICON = "iconName";

	private static String COLUMN_CONVERSATION_ID = "id";
	private static String COLUMN_CONVERSATION_CATE = "cate";
	private static String COLUMN_CONVERSATION_SENTENCE = "sentence";

	private static String COLUMN_SENTENCE_ID = "id";
	private static String COLUMN_SENTENCE_ENG = "srcphrase";
	private static String COLUMN_SENTENCE_VIET = "dstphrase";
	private static String COLUMN_SENTENCE_CATE = "cateid";

	private static String DB_NAME = "Phrases_E_T.db";

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			getReadableDatabase();

			try {

				copyDataBase();

			} catch (IOException e) {

				throw new Error("Error copying database");

			}
		}
		// Reached on both branches, so the shared handle is open afterwards.
		openDataBase();
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// Any open failure, not only a missing file, counts as absent and leads to a copy over
			// the file.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {

			// database doesn't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your databbase from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(
				"databases/" + DB_NAME);

		try {
			// Path to your just created empty db
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			try {
				// Transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream. Only the bytes read in each pass are written.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				// Close the streams, also when the copy fails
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

		// The shared handle is closed before the base helper's own.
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
	 * English category text is read from dstname and Vietnamese from srcname. The phrase table
	 * reads English from srcphrase, so the src/dst pairing runs the other way between the two
	 * tables.
	 */
	public static PhraseCategoryModel convertFromCursor(Cursor cursor) {
		PhraseCategoryModel category = new PhraseCategoryModel();
		category.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_CATE_ID)));
		category.setCateEng(cursor.getString(cursor.getColumnIndex(COLUMN_CATE_EN)));
		category.setCateVi(cursor.getString(cursor.getColumnIndex(COLUMN_CATE_VI)));
		category.setIcon(cursor.getString(cursor.getColumnIndex(COLUMN_CATE_ICON)));
		return category;
	}

	/**
	 * The id column is not copied into the model; only the two texts and the category id are.
	 */
	public static PhraseSentenceModel convertCursorToSentence(Cursor cursor) {
		PhraseSentenceModel sentence = new PhraseSentenceModel();
		sentence.setEng(cursor.getString(cursor
				.getColumnIndex(COLUMN_SENTENCE_ENG)));
		sentence.setVietNam(cursor.getString(cursor
				.getColumnIndex(COLUMN_SENTENCE_VIET)));
		sentence.setCateId(cursor.getInt(cursor
				.getColumnIndex(COLUMN_SENTENCE_CATE)));
		return sentence;
	}

	public static PhraseConversationModel convertCursorToConversation(
			Cursor cursor) {
		PhraseConversationModel conversation = new PhraseConversationModel();
		conversation.setId(cursor.getInt(cursor
				.getColumnIndex(COLUMN_CONVERSATION_ID)));
		conversation.setCateId(cursor.getInt(cursor
				.getColumnIndex(COLUMN_CONVERSATION_CATE)));
		conversation.setSentences(cursor.getString(cursor
				.getColumnIndex(COLUMN_CONVERSATION_SENTENCE)));
		return conversation;
	}

	public static ArrayList<PhraseCategoryModel> getCategories() {
		String sql = "SELECT * FROM " + TABLE_CATEGORIES;
		Cursor cursor = myDataBase.rawQuery(sql, null);
		ArrayList<PhraseCategoryModel> list = new ArrayList<PhraseCategoryModel>();
		// An empty table yields an empty list, not null.
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				list.add(convertFromCursor(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}

	public static ArrayList<PhraseSentenceModel> getSentencesWithCateId(int cateId) {
		String sql = "SELECT * FROM " + TABLE_SENTENCES + " WHERE "
				+ COLUMN_SENTENCE_CATE + " = '" + cateId + "'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		ArrayList<PhraseSentenceModel> list = new ArrayList<PhraseSentenceModel>();
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				list.add(convertCursorToSentence(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Only the first matching row is returned; null when the category has none.
	 */
	public static PhraseConversationModel getConversationWithCate(int cateID){
		String sql = "SELECT * FROM " + TABLE_CONVERSATION + " WHERE "
				+ COLUMN_CONVERSATION_CATE + " = '" + cateID + "'";
		Cursor cursor = myDataBase.rawQuery(sql, null);
		PhraseConversationModel conversation = null;
		if (cursor.moveToFirst()) {
			conversation = convertCursorToConversation(cursor);
		}
		cursor.close();
		return conversation;
	}
	
	public static PhraseSentenceModel getSentenceWithId(String id){
		String sql = "SELECT * FROM " + TABLE_SENTENCES + " WHERE "
				+ COLUMN_SENTENCE_ID + " = ?";
		// The id is bound as a selection argument, not spliced into the SQL text.
		Cursor cursor = myDataBase.rawQuery(sql, new String[] {id});
		PhraseSentenceModel sentence = null;
		if (cursor.moveToFirst()) {
			sentence = convertCursorToSentence(cursor);
		}
		cursor.close();
		return sentence;
	}
}
