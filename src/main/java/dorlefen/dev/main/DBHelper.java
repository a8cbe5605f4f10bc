/*
 * Serves a bundled SQLite file as the app's data store. On first run the file is copied from the
 * assets into the app's databases folder. Query and update methods then cover dictionary keys and
 * phrases, words with a numeric learning status, grammar tests and their categories, grammar book
 * pages, a search history and a saved-word table. Call createDataBase first: openDataBase throws
 * if the file is not yet in place. Some methods work on the shared myDataBase field and reopen it
 * through openDataBase when it is null or closed. Others use the connection that SQLiteOpenHelper
 * manages through getWritableDatabase. Several methods close their connection before returning, so
 * the next caller opens it again.
 */
package dorlefen.dev.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import dorlefen.dev.utils.AccentRemover;
import dorlefen.dev.utils.SimpleCrypto;
import dorlefen.dev.vo.ContentVO;
import dorlefen.dev.vo.DescriptionVO;
import dorlefen.dev.vo.GrammarBookDetailsVO;
import dorlefen.dev.vo.GrammarVO;
import dorlefen.dev.vo.GrrammarBookVO;
import dorlefen.dev.vo.LestionVO;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The helper is built with version 1, and onCreate and onUpgrade are empty, so every table and
 * column comes from the copied asset file and nothing here creates or migrates schema.
 */
public class DBHelper extends SQLiteOpenHelper {
	private String TABLE_CONTACTS = "word";

	private String TABLE_TEST = "test";
	private String TABLE_CATEGORY = "category";

	/**
	 * Saved-word table: InsertFAV writes rows, getListCompleteFav and getFindFAV read them, and
	 * deleteContact removes them by _id.
	 */
	private String TABLE_FAV = "save";

	/**
	 * Holds the same table name as TABLE_CONTACTS; the Contact-based methods near the end of the
	 * class use this constant and read columns by name.
	 */
	private String TABLE_WORD = "word";
	private static final String KEY_ID = "_id";
	private static final String KEY_SWORD = "sword";
	/**
	 * The type column of the word table takes the values 0, 1 or 2.
	 * UpdateFavo and updatefavbyid write 0, notUpdateFavo writes 1, and updateIsCheckById and
	 * updateContentvbyid write 2. The queries below select on these same values.
	 */
	private static final String KEY_WORD_TYPE = "type";
	private static final String KEY_SPHONETIC = "sphonetic";
	private static final String KEY_SMEANINGS = "smeanings";
	private static final String KEY_SSUMMARY = "ssummary";
	private static final String KEY_FOV = "fov";
	/**
	 * The keys and phrase2 tables are the two lookup tables chosen by the from and intTYpe flags:
	 * 0 selects keys and any other value selects phrase2.
	 */
	private static final String TABLE_EE = "keys";
	private static final String TABLE_VE = "phrase2";
	private static final String TABLE_EE_CONTENT = "description";

	/**
	 * Column names of the keys and phrase2 rows as read by getListComplete and getFind: l_from is
	 * the looked-up text, l_to the result and favorite a flag.
	 */
	public static final String COLUMN_I_FROM = "l_from";
	public static final String COLUMN_ID_I_TYPE = "type";
	public static final String COLUMN_ID_I_FAV = "favorite";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_ID_I_TO = "l_to";
	/**
	 * Static, so every instance shares one value; it is empty until a constructor runs, and each
	 * later construction writes it again.
	 */
	private static String DB_PATH = "";

	/**
	 * One name serves three purposes: the asset that is copied, the file name under DB_PATH, and
	 * the name passed to SQLiteOpenHelper.
	 */
	private static String DB_NAME = "TestGrammar1.sqlite";
	/**
	 * Connection opened directly by openDataBase, separate from the one SQLiteOpenHelper hands out
	 * through getWritableDatabase; close() shuts both.
	 */
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DBHelper(Context context) {
		// The null argument selects the default cursor factory.
		super(context, DB_NAME, null, 1);
		this.myContext = context;

		// Both branches give the app's private databases directory with a trailing slash, so
		// DB_NAME can be appended directly to build the full path.
		if (Build.VERSION.SDK_INT >= 4.2) {
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}

	}

	/**
	 * Opens a new connection into myDataBase, then creates the history table; IF NOT EXISTS makes
	 * repeat calls harmless, and any exception is caught and dropped, so the caller gets no signal
	 * of failure.
	 */
	public void CreateTableHistory() {
		try {
			openDataBase();
			// The AUTOINCREMENT key records insertion order, which GetHistoryData sorts on to
			// return the newest entries first.
			String query2 = "CREATE TABLE IF NOT EXISTS history " + "(_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
					+ "code INTEGER NOT NULL , " + "string TEXT)";
			myDataBase.execSQL(query2);
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * Appends one history row with a code and its text; only _id is a key here, so the same text
	 * can be stored many times, and insert returns -1 rather than throwing on a constraint
	 * failure, with that result ignored.
	 */
	public void insertHistory(int code, String l_from) {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		try {
			ContentValues vl = new ContentValues();
			vl.put("code", code);
			vl.put("string", l_from);
			myDataBase.insert("history", null, vl);
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any inner quote, so it's becomes
	 * 'it''s' before it is joined into the exact-match query; the caller owns the returned cursor
	 * and must close it.
	 */
	public Cursor getIDByString(String string) {
		string = DatabaseUtils.sqlEscapeString(string);

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		String selectQuery = "SELECT  * FROM keys WHERE string = " + string;
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);
		return cursor;

	}

	/**
	 * Returns at most the ten newest history rows, newest first by _id, or null if the query
	 * throws; the caller must close the cursor.
	 */
	public Cursor GetHistoryData() {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		Cursor cursor = null;
		try {
			cursor = myDataBase.rawQuery("select * from history  ORDER BY _id DESC  limit 10", null);
		} catch (Exception ex) {
		}

		return cursor;
	}

	/**
	 * Removes every history row; with AUTOINCREMENT, SQLite keeps counting from the highest id
	 * used, so new rows do not reuse old ids.
	 */
	public void ClearDataRecent() {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		try {
			myDataBase.execSQL("delete from history");
		} catch (Exception ex) {

		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// The file counts as present only if it opens read-write, so a missing file and one that
		// fails to open both lead to a fresh copy from the assets.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			try {

				copyDataBase();

			} catch (IOException e) {

				// An IOException from the copy is rethrown as an Error, so start-up stops instead
				// of carrying on with the empty file. The part written is deleted, so the next start
				// copies again.
				myContext.deleteDatabase(DB_NAME);
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// Tries a real read-write open instead of testing whether the file exists; a
			// SQLiteException here means the copy is still needed, and a successful connection is
			// closed straight after.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		// Copies in 1024-byte chunks until read reports end of stream; for example a 2500-byte
		// asset is written as 1024, 1024 and then 452 bytes.
		int length;
		try {
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} catch (Exception ex) {
			// Any failure during the copy is rewrapped as IOException so that the catch in
			// createDataBase deletes the partial file and stops start-up.
			throw new IOException(ex);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Replaces the reference in myDataBase with a new read-write connection to DB_PATH plus
	 * DB_NAME; it throws SQLException if the file cannot be opened, so on a fresh install
	 * createDataBase must run first.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the directly opened connection first and then lets SQLiteOpenHelper close the
	 * connection it manages.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();
	}

	// Add your public helper methods to access and get content from the
	// database.
	// You could return cursors by doing "return myDataBase.query(....)" so it'd
	// be easy
	// to you to create adapters for your views.
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The select argument picks the query: 1 gives the first 100 words, 2 the words with _id above
	 * 102, 3 the first 100 Oxford-listed words, and 4 uses limit 100,3500, which skips 100
	 * Oxford-listed rows and returns up to 3500 more.
	 */
	public List<ContentVO> getAllContacts(int select) {
		List<ContentVO> contactList = new ArrayList<ContentVO>();
		// Select All Query
		String selectQuery = null;

		if (select == 1) {
			selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " limit 100";
		}
		if (select == 2) {
			selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " where _id>102";
		}

		if (select == 3) {
			selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " where sisoxfordlist=1 limit 100";
		}
		if (select == 4) {
			selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " where sisoxfordlist=1 limit 100,3500";
		}

		// Uses the SQLiteOpenHelper connection rather than myDataBase, and leaves it open.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				// Columns are read by position: 0 id, 2 phonetic, 3 meanings, 4 summary, 5 Oxford
				// flag and 6 sound flag; Integer.valueOf throws NumberFormatException if a numeric
				// column holds null or non-digit text.
				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setSword(cursor.getString(cursor.getColumnIndex(KEY_SWORD)));
				contact.setSphonetic(cursor.getString(2)); 
				contact.setSmeanings(cursor.getString(3));
				contact.setSsummary(cursor.getString(4));
				contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
				contact.setIssound(Integer.valueOf(cursor.getString(6)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return contact list
		return contactList;
	}

	/**
	 * Shuffles every test row and numbers the categories in file order. Category 1 is inserted
	 * before the first row. Each time the counter reaches 10, a new category is started and the
	 * counter resets. The returned list is always empty; the result is the updates to the test and
	 * category tables.
	 */
	public List<GrammarVO> updateGrammarTest() {
		List<GrammarVO> arr = new ArrayList<GrammarVO>();
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		int value = 0;
		int cat = 1;
		int value1 = 0;
		String selectQuery = "SELECT  * FROM " + TABLE_TEST + " ORDER BY RANDOM()";
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				int id = 0;
				value1++;
				value++;
				// Worked case: rows 1 to 9 get category 1, row 10 starts category 2 and rows 10 to
				// 19 get it, row 20 starts category 3, and so on, so the first category holds nine
				// rows and each later full category holds ten.
				if (cat == 1 && value == 1) {
					insertCategory(cat);
				}
				if (value == 10) {
					cat++;
					insertCategory(cat);
					value = 0;
				}

				// Column 0 of a test row is its id, which updateTestCategory uses to match the
				// row.
				id = cursor.getInt(0);

				updateTestCategory(id, cat);
				Log.i("updatedb", "value =" + value1);

			} while (cursor.moveToNext());
		}

		return arr;
	}

	/**
	 * Both values are ints joined straight into the SQL, so no escaping is needed; an id with no
	 * matching row changes nothing and raises no error.
	 */
	public void updateTestCategory(int id, int status) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		String query = "update " + TABLE_TEST + " set category =" + status + " where _id=" + id;
		myDataBase.execSQL(query);
	}

	/**
	 * The double is joined through its Java string form, for example 0.75 gives percent =0.75; a
	 * NaN or infinite value yields a bare word that SQLite reads as a column name, and the
	 * statement then fails.
	 */
	public void updatePercent(int id, double status) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		String query = "update " + TABLE_CATEGORY + " set percent =" + status + " where _id=" + id;
		myDataBase.execSQL(query);
	}

	/**
	 * Stores the same number as both _id and cate; exceptions are caught and dropped, and insert
	 * itself returns -1 instead of throwing when a constraint fails.
	 */
	public void insertCategory(int cate) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		try {

			ContentValues vl = new ContentValues();
			vl.put("_id", cate);
			vl.put("cate", cate);
			myDataBase.insert(TABLE_CATEGORY, null, vl);
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	/**
	 * Prefix search for autocompletion: from 0 searches keys and any other value searches phrase2.
	 * The text gets a trailing % and is escaped, so ab becomes l_from like 'ab%'. Matching returns
	 * at most 50 l_from values, and myDataBase is closed before returning.
	 */
	public Vector<String> getListComplete(String tv, int from) {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		String selection = null;
		Cursor c = null;

		Vector<String> v = new Vector<String>();

		if (from == 0) {
			String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");
			// The limit is appended to the selection text, which works because query places the
			// selection at the end of the WHERE clause and no group, order or limit argument
			// follows it; a % or _ typed by the user also acts as a LIKE wildcard.
			selection = COLUMN_I_FROM + " like " + selectionsub + " limit 50";
			try {
				c = myDataBase.query(TABLE_EE, new String[] { COLUMN_ID, COLUMN_I_FROM }, selection, null, null, null, null);
			} catch (Exception ex) {
				ex.getMessage();
			}
			int col = c.getCount();
			if (col != 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					v.add(c.getString(c.getColumnIndex(COLUMN_I_FROM)));
					c.moveToNext();
				}
			}
			c.close();

		} else {
			String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");
			selection = COLUMN_I_FROM + " like " + selectionsub + " limit 50";
			try {
				c = myDataBase.query(TABLE_VE, new String[] { COLUMN_ID, COLUMN_I_FROM }, selection, null, null, null, null);
			} catch (Exception ex) {
				ex.getMessage();
			}
			int col = c.getCount();
			if (col != 0) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					v.add(c.getString(c.getColumnIndex(COLUMN_I_FROM)));
					c.moveToNext();
				}
			}
			c.close();
		}

		// Close the database
		myDataBase.close();

		return v;
	}

	/**
	 * Prefix search on the string column of keys returning _id, string and fav for up to 100 rows;
	 * myDataBase is left open because the returned cursor reads from it, and the caller must close
	 * the cursor.
	 */
	public Cursor getCursorComplete(String tv, int from) {

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		String selection = null;
		Cursor c = null;

		String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");
		selection = "string like " + selectionsub + " limit 100";
		try {
			c = myDataBase.query(TABLE_EE, new String[] { COLUMN_ID, "string", "fav" }, selection, null, null, null, null);

		} catch (Exception ex) {
			ex.getMessage();
		}

		return c;

	}

	/**
	 * Reads description rows with the given _id by column position: 1 description, 2 category, 3
	 * synonyms, 4 hyponyms, 6 hypernyms, 14 example and 15 antonyms.
	 */
	public List<DescriptionVO> getFindByID(int intFromID) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		List<DescriptionVO> contactList = new ArrayList<DescriptionVO>();
		// Select All Query
		String selectQuery = "SELECT  * FROM description" + " WHERE _id = " + intFromID;
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				DescriptionVO contact = new DescriptionVO();
				contact.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_ID))));
				contact.setDescription(cursor.getString(1));
				contact.setAntonyms(cursor.getString(15));
				contact.setCategory(cursor.getString(2));
				contact.setHypernyms(cursor.getString(6));
				contact.setHyponyms(cursor.getString(4));
				// The id is set a second time from column 0, and this later value is the one kept.
				contact.setId(cursor.getInt(0));
				contact.setExample(cursor.getString(14));
				contact.setSynonyns(cursor.getString(3));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Returns up to ten saved words (column 1, sword) that start with tv, then closes the helper
	 * connection, so the next helper call opens it again.
	 */
	public Vector<String> getListCompleteFav(String tv) {

		Cursor c = null;
		String selection = null;
		Vector<String> v = new Vector<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");
		selection = KEY_SWORD + " like " + selectionsub + " limit 10";
		try {
			c = db.query(TABLE_FAV, new String[] { KEY_ID, KEY_SWORD }, selection, null, null, null, null);
		} catch (Exception ex) {
			ex.getMessage();
		}
		int col = c.getCount();
		if (col != 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				v.add(c.getString(1));
				c.moveToNext();
			}
		}
		c.close();
		db.close();

		return v;
	}

	/**
	 * In SQLite, limit a , b skips a rows and returns at most b, so index is the number of matches
	 * skipped and offset the page size; for example index 20 and offset 10 return matches 21 to
	 * 30.
	 */
	public List<ContentVO> getAllContacts(int index, int offset, String tv) {
		List<ContentVO> contactList = new ArrayList<ContentVO>();
		// Select All Query

		String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");

		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword like " + selectionsub + " limit " + index + " , " + offset;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setSword(cursor.getString(1));
				contact.setSphonetic(cursor.getString(2));
				contact.setSmeanings(cursor.getString(3)); // Smeaning
				contact.setSsummary(cursor.getString(4));
				contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
				contact.setIssound(Integer.valueOf(cursor.getString(6)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Loads every grammar_category row as id (column 0), title (1) and cate (2).
	 */
	public List<GrrammarBookVO> getCategoryBook() {
		List<GrrammarBookVO> contactList = new ArrayList<GrrammarBookVO>();
		// Select All Query
		String selectQuery = "SELECT  * FROM grammar_category";

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GrrammarBookVO contact = new GrrammarBookVO();
				contact.setId(cursor.getInt(0));
				contact.setTitle(cursor.getString(1));
				contact.setCate(cursor.getInt(2));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Loads the grammar_details rows of one category, read as id (0), cate (1), title (2) and url
	 * (3).
	 */
	public List<GrammarBookDetailsVO> getListGrammarBookDetails(int index) {
		List<GrammarBookDetailsVO> contactList = new ArrayList<GrammarBookDetailsVO>();
		// Select All Query
		String selectQuery = "SELECT  * FROM grammar_details WHERE cate=" + index;

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GrammarBookDetailsVO contact = new GrammarBookDetailsVO();
				contact.setId(cursor.getInt(0));
				contact.setCate(cursor.getInt(1));
				contact.setTitle(cursor.getString(2));
				contact.setUrl(cursor.getString(3));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Exact match on l_from in keys when intTYpe is 0, otherwise in phrase2. The l_to value goes
	 * into the meanings field and favorite into the Oxford field. A phrase2 l_to is returned as
	 * stored, which is the encrypted form once updateDB has run.
	 */
	public List<ContentVO> getFind(String str, int intTYpe) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		// Select All Query
		List<ContentVO> contactList = new ArrayList<ContentVO>();

		str = DatabaseUtils.sqlEscapeString(str);
		String selectQuery;
		if (intTYpe == 0) {
			selectQuery = "SELECT  * FROM " + TABLE_EE + " WHERE " + COLUMN_I_FROM + " = " + str;
		} else {
			selectQuery = "SELECT  * FROM " + TABLE_VE + " WHERE " + COLUMN_I_FROM + " = " + str;
		}
		// The query runs on the helper connection even though myDataBase was opened above.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_ID))));
				contact.setSword(cursor.getString(cursor.getColumnIndex(COLUMN_I_FROM)));

				contact.setSmeanings(cursor.getString(cursor.getColumnIndex(COLUMN_ID_I_TO))); // Smeaning
				contact.setIsoxford(cursor.getInt(cursor.getColumnIndex(COLUMN_ID_I_FAV)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Returns up to 100 words whose sword starts with tv, read by column position as in
	 * getAllContacts.
	 */
	public List<ContentVO> getAllContactsByWorld(int select, String tv) {
		List<ContentVO> contactList = new ArrayList<ContentVO>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword like " + DatabaseUtils.sqlEscapeString(tv + "%") + " limit 100";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setSword(cursor.getString(1));
				contact.setSphonetic(cursor.getString(2));
				contact.setSmeanings(cursor.getString(3)); // Smeaning
				contact.setSsummary(cursor.getString(4));
				contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
				contact.setIssound(Integer.valueOf(cursor.getString(6)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Reads word rows flagged isnext = 1 by position into Contact objects.
	 */
	public List<Contact> getFavorites() {
		List<Contact> contactList = new ArrayList<Contact>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE isnext = 1";

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
		} catch (Exception ex) {
			ex.getMessage();
		}
		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();

				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setName(cursor.getString(1));
				contact.setCategory(cursor.getString(2));
				contact.setRead(cursor.getString(3));
				contact.setVicontent(cursor.getString(4));

				contact.setAlpha(Integer.valueOf(cursor.getString(5)));
				contact.setIsread(Integer.valueOf(cursor.getString(6)));
				contact.setIsuse(cursor.getString(7));
				// The value is trimmed before parsing, so whitespace-padded text such as ' 1'
				// still parses.
				contact.setIsnext(Integer.valueOf(cursor.getString(8).trim()));

				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Deletes the saved row with the word's _id using a bound argument, then closes the helper
	 * connection.
	 */
	public void deleteContact(ContentVO contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_FAV, "_id = ?", new String[] { String.valueOf(contact.get_id()) });
		db.close();
	}

	/**
	 * Copies id, phonetic, meanings, summary and sword into the saved table under the word's own
	 * _id, and returns the new row id, or -1 if insert fails.
	 */
	public long InsertFAV(ContentVO vo) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, vo.get_id()); // Insert Num ID (int)
		values.put(KEY_SPHONETIC, vo.getSphonetic()); // Save Phonetic (Text)
		values.put(KEY_SMEANINGS, vo.getSmeanings()); // Save smeanings (Text)
		values.put(KEY_SSUMMARY, vo.getSsummary()); // Save ssummary (Text)
		values.put(KEY_SWORD, vo.getSword()); // Save sword (Text)

		long inserted = db.insert(TABLE_FAV, null, values);

		return inserted;
	}

	/**
	 * Returns the keys rows with fav = 1, mapping string to sword and fav to the Oxford field.
	 */
	public List<ContentVO> getAllFAV(int select, int from, String tv) {
		List<ContentVO> contactList = new ArrayList<ContentVO>();
		// Select All Query
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		String selectQuery = "SELECT  * FROM keys" + " WHERE fav=1";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_ID))));
				contact.setSword(cursor.getString(cursor.getColumnIndex("string")));

				contact.setIsoxford(cursor.getInt(cursor.getColumnIndex("fav")));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
			cursor.close();
		}

		// return contact list
		return contactList;
	}

	/**
	 * Exact sword match in the saved table, read by position; columns 5 and 6 are parsed as
	 * integers.
	 */
	public List<ContentVO> getFindFAV(String str) {

		// Select All Query
		List<ContentVO> contactList = new ArrayList<ContentVO>();

		str = DatabaseUtils.sqlEscapeString(str);

		String selectQuery = "SELECT  * FROM " + TABLE_FAV + " WHERE sword = " + str;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setSword(cursor.getString(1));
				contact.setSphonetic(cursor.getString(2));
				contact.setSmeanings(cursor.getString(3)); // Smeaning
				contact.setSsummary(cursor.getString(4));
				contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
				contact.setIssound(Integer.valueOf(cursor.getString(6)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	// Encrypts l_to and fills l_from_clean for every phrase row
	public void updateDB() {
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_VE;
		// The whole pass runs in one transaction, and the loop reads through the cursor while it
		// updates the same table.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			{
				db.beginTransaction();
				int id = 0;
				String vn = "";
				do {

					id = cursor.getInt(0);

					// Column 2 holds the plain l_to text that is encrypted, and column 1 holds the
					// l_from text that is stripped of accents for l_from_clean.
					vn = cursor.getString(2);
					String v = "";
					try {
						v = SimpleCrypto.encrypt(strKeyED, vn);
						String l_from = "";
						l_from = cursor.getString(1);
						String vclean = AccentRemover.removeAccent(l_from);
						ContentValues cv = new ContentValues();
						cv.put("l_to", v);
						cv.put("l_from_clean", vclean);
						// A row whose encryption or update throws is counted in counte and left
						// unchanged; the transaction still commits all the other rows.
						db.update(TABLE_VE, cv, "_id =" + id, null);

					} catch (Exception e) {
						e.printStackTrace();
						counte++;
					}
					count++;

					Log.i("counterr", count + "_" + counte);

				} while (cursor.moveToNext());

				// setTransactionSuccessful must come before endTransaction, otherwise
				// endTransaction rolls back every update made in the loop.
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
		cursor.close();

	}

	/**
	 * Instance counters for updateDB that are never reset, so the logged values are running totals
	 * over every call on this instance.
	 */
	int counte = 0;
	int count = 0;
	/**
	 * Key that updateDB passes to SimpleCrypto.encrypt for every phrase row.
	 */
	private static final String strKeyED = "";

	/**
	 * Returns up to ten Oxford-listed words that start with tv, then closes the helper connection.
	 */
	public Vector<String> getListCompleteOxf(String tv) {
		String selection = null;
		Cursor c = null;
		Vector<String> v = new Vector<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");
		selection = KEY_SWORD + " like " + selectionsub + " and sisoxfordlist = 1 limit 10";
		try {
			c = db.query(TABLE_CONTACTS, new String[] { KEY_ID, KEY_SWORD }, selection, null, null, null, null);
		} catch (Exception ex) {
			ex.getMessage();
		}
		int col = c.getCount();
		if (col != 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				v.add(c.getString(1));
				c.moveToNext();
			}
		}
		c.close();
		db.close();

		return v;
	}

	/**
	 * Exact sword match limited to Oxford-listed rows, read by column position.
	 */
	public List<ContentVO> getFindOxf(String str) {

		// Select All Query
		List<ContentVO> contactList = new ArrayList<ContentVO>();

		str = DatabaseUtils.sqlEscapeString(str);

		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword = " + str + " and sisoxfordlist=1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setSword(cursor.getString(1));
				contact.setSphonetic(cursor.getString(2));
				contact.setSmeanings(cursor.getString(3)); // Smeaning
				contact.setSsummary(cursor.getString(4));
				contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
				contact.setIssound(Integer.valueOf(cursor.getString(6)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Same paging as getAllContacts with index and offset, restricted to Oxford-listed rows; the
	 * escaped literal ends in a quote, so SQLite still reads the and that follows it without a
	 * space.
	 */
	public List<ContentVO> getAllContactsOxf(int index, int offset, String tv) {
		List<ContentVO> contactList = new ArrayList<ContentVO>();
		// Select All Query

		String selectionsub = DatabaseUtils.sqlEscapeString(tv + "%");

		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE sword like " + selectionsub + "and sisoxfordlist =1  limit " + index + " , " + offset;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ContentVO contact = new ContentVO();
				contact.set_id(Integer.valueOf(cursor.getString(0)));
				contact.setSword(cursor.getString(1));
				contact.setSphonetic(cursor.getString(2));
				contact.setSmeanings(cursor.getString(3)); // Smeaning
				contact.setSsummary(cursor.getString(4));
				contact.setIsoxford(Integer.valueOf(cursor.getString(5)));
				contact.setIssound(Integer.valueOf(cursor.getString(6)));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Sets fav on one keys row to status, then closes myDataBase, so the next call reopens it.
	 */
	public void updateFov(int id, int status, int isFul) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		String query = "update " + TABLE_EE + " set fav =" + status + " where _id=" + id;
		myDataBase.execSQL(query);
		myDataBase.close();
	}

	/**
	 * Sets type on one test row to status; rows set to 1 are the ones getGrammarFavTest returns.
	 * myDataBase is closed afterwards.
	 */
	public void updateFovGrammar(int id, int status) {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		String query = "update " + TABLE_TEST + " set type =" + status + " where _id=" + id;
		myDataBase.execSQL(query);
		myDataBase.close();
	}

	/**
	 * Picks five random test rows, read by position: 0 id, 1 content, 2 to 4 r1 to r3, 5 type, and
	 * 8 to 10 s1 to s3.
	 */
	public List<GrammarVO> getGrammarTest() {
		List<GrammarVO> arr = new ArrayList<GrammarVO>();

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		String selectQuery = "SELECT  * FROM " + TABLE_TEST + " ORDER BY RANDOM() limit 5 ";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GrammarVO contact = new GrammarVO();
				contact.setId(cursor.getInt(0));
				contact.setContent(cursor.getString(1));
				contact.setS1(cursor.getInt(8));
				contact.setS2(cursor.getInt(9));
				contact.setS3(cursor.getInt(10));
				contact.setType(cursor.getInt(5));
				contact.setR1(cursor.getString(2));
				contact.setR2(cursor.getString(3));
				contact.setR3(cursor.getString(4));
				arr.add(contact);

			} while (cursor.moveToNext());
		}
		return arr;
	}

	/**
	 * Lists every category row with its id (column 0) and the percent (column 2) that
	 * updatePercent writes.
	 */
	public List<LestionVO> getLestionGrammar() {
		List<LestionVO> arr = new ArrayList<LestionVO>();

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY;

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				LestionVO contact = new LestionVO();
				contact.setId(cursor.getInt(0));
				contact.setPercent(cursor.getDouble(2));

				arr.add(contact);

			} while (cursor.moveToNext());
		}
		return arr;
	}

	/**
	 * index is the number of random rows wanted; 0 gives an empty list, and a negative value
	 * removes the SQLite limit, so every row is returned.
	 */
	public List<GrammarVO> getGrammarTest(int index) {

		List<GrammarVO> arr = new ArrayList<GrammarVO>();

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		String selectQuery = "SELECT  * FROM " + TABLE_TEST + " ORDER BY RANDOM() limit " + index;

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GrammarVO contact = new GrammarVO();
				contact.setId(cursor.getInt(0));
				contact.setContent(cursor.getString(1));
				contact.setS1(cursor.getInt(8));
				contact.setS2(cursor.getInt(9));
				contact.setS3(cursor.getInt(10));
				contact.setType(cursor.getInt(5));
				contact.setR1(cursor.getString(2));
				contact.setR2(cursor.getString(3));
				contact.setR3(cursor.getString(4));
				arr.add(contact);

			} while (cursor.moveToNext());
		}
		return arr;
	}

	/**
	 * Returns the test rows of one category, as set by updateGrammarTest, in random order.
	 */
	public List<GrammarVO> getGrammarTestByCate(int index) {
		List<GrammarVO> arr = new ArrayList<GrammarVO>();

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		String selectQuery = "SELECT  * FROM " + TABLE_TEST + " WHERE category =" + index + " ORDER BY RANDOM()";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GrammarVO contact = new GrammarVO();
				contact.setId(cursor.getInt(0));
				contact.setContent(cursor.getString(1));
				contact.setS1(cursor.getInt(8));
				contact.setS2(cursor.getInt(9));
				contact.setS3(cursor.getInt(10));
				contact.setType(cursor.getInt(5));
				contact.setR1(cursor.getString(2));
				contact.setR2(cursor.getString(3));
				contact.setR3(cursor.getString(4));
				arr.add(contact);

			} while (cursor.moveToNext());
		}
		return arr;
	}

	/**
	 * Returns the test rows with type 1. Each of s1 to s3 is copied, and only a value of exactly 1
	 * also sets the matching checked flag.
	 */
	public List<GrammarVO> getGrammarFavTest() {
		List<GrammarVO> arr = new ArrayList<GrammarVO>();

		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}

		String selectQuery = "SELECT  * FROM " + TABLE_TEST + " WHERE type =1 ";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GrammarVO contact = new GrammarVO();
				contact.setId(cursor.getInt(0));
				contact.setContent(cursor.getString(1));
				contact.setS1(cursor.getInt(8));
				if (cursor.getInt(8) == 1)
					contact.setChecked1(true);
				contact.setS2(cursor.getInt(9));
				if (cursor.getInt(9) == 1)
					contact.setChecked2(true);
				contact.setS3(cursor.getInt(10));

				if (cursor.getInt(10) == 1)
					contact.setChecked3(true);
				contact.setType(cursor.getInt(5));
				contact.setR1(cursor.getString(2));
				contact.setR2(cursor.getString(3));
				contact.setR3(cursor.getString(4));
				arr.add(contact);

			} while (cursor.moveToNext());
		}
		return arr;
	}

	private static final String KEY_WORD_ID = "_id";
	private static final String KEY_WORD_SWORD = "sword";
	/**
	 * Phonetic maps to the read column, and both meanings and summary map to the content column,
	 * which is the column updateContentvbyid rewrites.
	 */
	private static final String KEY_WORD_SPHONETIC = "read";
	private static final String KEY_WORD_SMEANINGS = "content";
	private static final String KEY_WORD_SSUMMARY = "content";

	/**
	 * Sets the word's type to 0 with the id as a bound argument, and returns the number of rows
	 * changed, which is 0 if no row has that id.
	 */
	public int UpdateFavo(dorlefen.dev.vo.Contact vo) {

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		ContentValues values = new ContentValues();
		values.put(KEY_WORD_TYPE, 0);

		return myDataBase.update(TABLE_WORD, values, // Table
				KEY_WORD_ID + " = ?", // Selection
				new String[] { String.valueOf(vo.get_id()) }); // selection args

	}

	/**
	 * Sets the word's type to 1, matching by bound id, and returns the number of rows changed.
	 */
	public int notUpdateFavo(dorlefen.dev.vo.Contact vo) {

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		ContentValues values = new ContentValues();
		values.put(KEY_WORD_TYPE, 1);

		return myDataBase.update(TABLE_WORD, values, // Table
				KEY_WORD_ID + " = ?", // Selection
				new String[] { String.valueOf(vo.get_id()) }); // selection args

	}

	/**
	 * Counts words of type 0 or 2 by fetching the full rows and taking the cursor's row count.
	 */
	public int countisread() {
		String query = "SELECT * FROM " + TABLE_WORD + " WHERE type=0 or type =2";

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		Cursor cursor = myDataBase.rawQuery(query, null);

		int jcount = cursor.getCount();
		cursor.close();
		return jcount;
	}

	public int countisnotread() {

		String query = "SELECT COUNT(*) FROM " + TABLE_WORD + " WHERE type=0";

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		myDataBase.rawQuery(query, null);
		return 0;
	}

	/**
	 * Returns up to ten type-1 words sorted by content, read by column name; type is parsed from
	 * its string form.
	 */
	public List<dorlefen.dev.vo.Contact> get5Row() {
		List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_WORD + " WHERE type =1  ORDER BY content limit 10";

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list

		if (cursor.moveToFirst()) {
			do {
				dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
				contact.set_id(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_ID))));
				contact.setSword(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SWORD)));
				contact.setSphonetic(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SPHONETIC)));
				contact.setSmeanings(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SMEANINGS))); // Smeaning
				contact.setType(Integer.valueOf(cursor
						.getString(cursor
								.getColumnIndex(KEY_WORD_TYPE))));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Type-1 words whose sword starts with tv, shuffled, with no row limit.
	 */
	public List<dorlefen.dev.vo.Contact> getAllContacts(String tv) {
		List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + TABLE_WORD + " WHERE type=1 and " + KEY_WORD_SWORD + " like " + DatabaseUtils.sqlEscapeString(tv + "%") + " ORDER BY RANDOM()";
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
				contact.set_id(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_ID))));
				contact.setSword(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SWORD)));
				contact.setSphonetic(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SPHONETIC)));
				contact.setSmeanings(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SMEANINGS))); // Smeaning
				contact.setType(Integer.valueOf(cursor
						.getString(cursor
								.getColumnIndex(KEY_WORD_TYPE))));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Type-0 words whose sword starts with tv, shuffled.
	 */
	public List<dorlefen.dev.vo.Contact> getFavorites(String tv) {
		List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + TABLE_WORD + " WHERE type = 0 and  "
				+ KEY_WORD_SWORD + " like " + DatabaseUtils.sqlEscapeString(tv + "%") + " ORDER BY RANDOM()";

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
				contact.set_id(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_ID))));
				contact.setSword(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SWORD)));
				contact.setSphonetic(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SPHONETIC)));
				contact.setSmeanings(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SMEANINGS))); // Smeaning
				contact.setType(Integer.valueOf(cursor
						.getString(cursor
								.getColumnIndex(KEY_WORD_TYPE))));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Sets the word's type to 2 with the id joined into the WHERE text, and returns the number of
	 * rows changed.
	 */
	public int updateIsCheckById(int _id) {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		ContentValues values = new ContentValues();
		values.put(KEY_WORD_TYPE, 2);
		return myDataBase.update(TABLE_WORD, values, "_id= " + _id, null);
	}

	/**
	 * Picks up to 20 random type-0 words.
	 */
	public List<dorlefen.dev.vo.Contact> getDataCheck() {
		List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_WORD + " WHERE type =0 "
				+ " ORDER BY RANDOM() limit 20";

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
				contact.set_id(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_ID))));
				contact.setSword(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SWORD)));
				contact.setSphonetic(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SPHONETIC)));
				contact.setSmeanings(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SMEANINGS))); // Smeaning
				contact.setType(Integer.valueOf(cursor
						.getString(cursor
								.getColumnIndex(KEY_WORD_TYPE))));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Type-2 words whose sword starts with tv, in no set order.
	 */
	public List<dorlefen.dev.vo.Contact> getPassCheck(String tv) {
		List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + TABLE_WORD + " WHERE type = 2 and " + KEY_WORD_SWORD + " like " + DatabaseUtils.sqlEscapeString(tv + "%");

		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
				contact.set_id(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_ID))));
				contact.setSword(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SWORD)));
				contact.setSphonetic(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SPHONETIC)));
				contact.setSmeanings(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SMEANINGS))); // Smeaning
				contact.setType(Integer.valueOf(cursor
						.getString(cursor
								.getColumnIndex(KEY_WORD_TYPE))));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Returns a list with one random type-1 word, or an empty list when no word has type 1.
	 */
	public List<dorlefen.dev.vo.Contact> getWordWidget() {
		List<dorlefen.dev.vo.Contact> contactList = new ArrayList<dorlefen.dev.vo.Contact>();
		// Select All Query
		String selectQuery = "SELECT * FROM word where type=1 ORDER BY RANDOM() LIMIT 1";
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();
		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				dorlefen.dev.vo.Contact contact = new dorlefen.dev.vo.Contact();
				contact.set_id(Integer.valueOf(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_ID))));
				contact.setSword(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SWORD)));
				contact.setSphonetic(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SPHONETIC)));
				contact.setSmeanings(cursor.getString(cursor
						.getColumnIndex(KEY_WORD_SMEANINGS))); // Smeaning
				contact.setType(Integer.valueOf(cursor
						.getString(cursor
								.getColumnIndex(KEY_WORD_TYPE))));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		// return contact list
		return contactList;
	}

	/**
	 * Same change as UpdateFavo, but takes the raw id and joins it into the WHERE text.
	 */
	public int updatefavbyid(int _id) {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		ContentValues values = new ContentValues();
		values.put(KEY_WORD_TYPE, 0);
		return myDataBase.update(TABLE_WORD, values, "_id= " + _id, null);

	}

	/**
	 * Writes the new content and type 2 in one update, so editing a word's meaning also moves it
	 * to type 2; returns the number of rows changed.
	 */
	public int updateContentvbyid(int _id, String content) {
		if (myDataBase == null || !myDataBase.isOpen())
			openDataBase();

		ContentValues values = new ContentValues();
		values.put(KEY_WORD_SMEANINGS, content);
		values.put(KEY_WORD_TYPE, 2);
		return myDataBase.update(TABLE_WORD, values, "_id= " + _id, null);
	}

}
