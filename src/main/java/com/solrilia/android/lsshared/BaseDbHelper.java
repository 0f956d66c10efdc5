/*
 * Manages the app's SQLite database: themes, their ordered sentences and per-language
 * translations, plus a translation cache table and a list of theme repositories. Themes arrive as
 * XML through importThemes, and onCreate feeds it the bundled asset files, each under its own
 * savepoint. Reading works through two cursors kept as fields: loadThemes selects themes whose
 * status is above 0 and moves to the first one, then loadSentences reads the sentences of whatever
 * theme themesCursor points at. After the themes cursor moves, loadSentences must be called again
 * to match it. Deletes cascade by hand: each sentence's translations go first, then the sentences,
 * then the theme.
 */
package com.solrilia.android.lsshared;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrilia.util.common.Logger;
import com.solrilia.util.common.XmlUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class BaseDbHelper extends SQLiteOpenHelper {
	protected Context context = null;

	/**
	 * The context must be assigned before getReadableDatabase, because opening the database can
	 * run onCreate, and loadBundledThemes reads the assets through this context.
	 */
	public BaseDbHelper(Context context) {
		super(context, "lsteacher.db", null, 4);
		this.context = context;
		getReadableDatabase();
	}

	/*
	 * Themes are identified by theme title ( not ignoring case )
	 */
	private long findThemeId(SQLiteDatabase db, String title) {
		// 0 means no theme has this title, and importThemes relies on that. If titles repeat, the
		// first row the query returns is used.
		long rv = 0;

		Cursor cur = db.query( "themes", new String[]{"_id"}, "title=?"
				, new String[]{ title }, null, null, null );
		try {
			if ( cur.moveToFirst() ) {
				rv = cur.getLong(0);
			}
		} finally {
			cur.close();
		}

		return rv;
	}

	/**
	 * Removes the translations of each sentence in the theme first, then all of the theme's
	 * sentences. This way no translation row is left pointing at a deleted sentence.
	 */
	private boolean deleteSentences(SQLiteDatabase db, long id) {
		Cursor cur = db.query( "sentences", new String[]{"_id"}, "theme_id=?"
				, new String[]{String.valueOf(id)}
				, null, null
				, "sequence" );
		try {
			for (boolean succ = cur.moveToFirst(); succ && ! cur.isAfterLast(); succ = cur.moveToNext() ) {
				deleteTranslations(db, cur.getLong(0));
			}
		}
		finally {
			cur.close();
		}

		return db.delete( "sentences", "theme_id=?", new String[]{String.valueOf(id)} ) >= 0;
	}


	/**
	 * Returns the number of translation rows deleted for the sentence.
	 */
	protected long deleteTranslations(SQLiteDatabase db, long id) {
		return db.delete("translations", "sentence_id=?", new String[]{String.valueOf(id)});
	}

	/**
	 * Returns the body of the lowest-id translation whose lang begins with the given code, or
	 * null. For lang "en_US" it tries "en_US%" first and then "en%". SQLite's LIKE ignores ASCII
	 * case.
	 */
	protected String findTranslation(SQLiteDatabase db, long id, String lang) {
		final String matchingLang = lang + '%';
		// first search by the full language code
		Cursor cur = db.query( "translations", new String[]{"body"}
			, "sentence_id=? AND lang LIKE ?"
			, new String[]{String.valueOf(id), matchingLang}
			, null, null, "_id" );
		try {
			if (cur.moveToFirst()) {
				return cur.getString(0);
			}
		}
		finally {
			cur.close();
		}

		if ( matchingLang.length() > 2/*fall back to the two-letter language family*/ ) {
			final String nextMatchingLang = lang.substring(0, 2) +'%';
			cur = db.query( "translations", new String[]{"body"}
				, "sentence_id=? AND lang LIKE ?"
				, new String[]{String.valueOf(id), nextMatchingLang}
				, null, null, "_id" );
			try {
				if (cur.moveToFirst()) {
					return cur.getString(0);
				}
			}
			finally {
				cur.close();
			}
		}

		return null;
	}

	/**
	 * Drops and recreates the three content tables, so any themes, sentences and translations
	 * already stored are lost.
	 */
	public void createMainTables(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS translations");
		db.execSQL("DROP TABLE IF EXISTS sentences");
		db.execSQL("DROP TABLE IF EXISTS themes");

		db.execSQL("CREATE TABLE themes (_id" +
				" INTEGER PRIMARY KEY," +
				"title TEXT NOT NULL," +
				"version INTEGER NOT NULL DEFAULT 1," +
				"lang TEXT NOT NULL," +
				"status INTEGER NOT NULL DEFAULT 0," +
				"description TEXT" +
				");");


		db.execSQL("CREATE TABLE sentences (_id INTEGER PRIMARY KEY," +
				"theme_id INTEGER NOT NULL," +
				"sequence INTEGER NOT NULL DEFAULT 0," +
				"status INTEGER NOT NULL DEFAULT 0," +
				"body TEXT NOT NULL," +
				"keywords TEXT" +
				");");

		db.execSQL("CREATE TABLE translations (_id INTEGER PRIMARY KEY," +
				"sentence_id INTEGER NOT NULL," +
				"lang TEXT NOT NULL," +
				"body TEXT NOT NULL" +
				");");
	}

	/**
	 * The unique index allows one cached row per source hash and target language. Inserting a
	 * second row for the same pair fails.
	 */
	public void createCacheTables(SQLiteDatabase db) {
		db.execSQL("DROP INDEX IF EXISTS inx_translations_cache1");
		db.execSQL("DROP TABLE IF EXISTS translations_cache");

		db.execSQL("CREATE TABLE translations_cache (_id INTEGER PRIMARY KEY,src_md5hash CHAR(32) NOT NULL,transl_lang TEXT NOT NULL,transl_text TEXT,last_update LONG NOT NULL DEFAULT 0);");
		db.execSQL("CREATE UNIQUE INDEX inx_translations_cache1 ON translations_cache (src_md5hash,transl_lang);");
	}

	/**
	 * Succeeds only when exactly one theme row was updated. Zero rows, for example an unknown id,
	 * is logged and returns false.
	 */
	protected boolean setThemeStatus(SQLiteDatabase db, long id, int status) {
		boolean rv = false;

		ContentValues newVal = new ContentValues();
		newVal.put("status", status);
		if (db.update("themes", newVal, "_id=?", new String[]{String.valueOf(id)})
				!= 1) {
			Logger.error("BaseDbHelper", "setThemeStatus(): try to update more then 1 theme");
		}
		else {
			rv = true;
		}

		return rv;
	}

	/**
	 * Asset file names imported, in this order, by loadBundledThemes.
	 */
	protected static final String[] demoFiles = {"lst_en_demo.xml","lst_es_demo.xml"};

	/**
	 * Shared state for loadThemes and loadSentences. Each call closes the cursor it replaces.
	 */
	protected Cursor themesCursor = null;
	protected Cursor sentencesCursor = null;

	/**
	 * Looks up by entry.id and fills name and url. If no row matches, it returns false and leaves
	 * the entry unchanged.
	 */
	protected boolean readRepositoryById(SQLiteDatabase db, RepositoryEntry entry) {

		Cursor cur = db.query("themes_repositories"
				,new String[]{"_id", "NAME"
					, "DESCRIPTOR"}
				, "_id=?"
				, new String[]{String.valueOf(entry.id)}
				, null, null, null);
		try {
			if ( !cur.moveToFirst() ) {
				return false;
			}
			entry.name = cur.getString( cur.getColumnIndex( "NAME" ));
			entry.url = cur.getString(cur.getColumnIndex( "DESCRIPTOR" ));
			return true;
		}
		finally {
			cur.close();
		}
	}
	
	/**
	 * A theme whose title already exists is updated in place, and its sentences and translations
	 * are replaced. Returns false on a parse failure or the first failed write. Rows written
	 * before that are kept unless the caller rolls them back, as loadBundledThemes does.
	 */
	protected boolean importThemes(SQLiteDatabase db, InputStream xmlFile ) {
		boolean rv = true;

		Logger.info("BaseDbHelper", "importThemes()");

		ArrayList<ThemeTranslation> thList = new ArrayList<ThemeTranslation>();
		if ( !XmlUtils.loadCollection( xmlFile, "themes", "theme", thList, ThemeTranslation.class ) ) {
			rv = false;
		}
		else {
			ContentValues newVal = new ContentValues();
			for ( int i = 0; i < thList.size(); ++i ) {
				ThemeTranslation theme = thList.get(i);
				// The same ContentValues is reused for themes, sentences and translations. It must
				// be cleared each time, or columns from the previous table would be sent with the
				// insert.
				newVal.clear();
				newVal.put("title", theme.title);
				newVal.put("version", theme.version);
				newVal.put("lang", theme.lang);
				// Imported themes get status 1 so that loadThemes, which selects status>0, lists
				// them.
				newVal.put("status", 1 );
				newVal.put("description", theme.description);

				long lastInsertId = findThemeId(db, theme.title);
				if ( lastInsertId == 0 ) {
					lastInsertId = db.insert("themes", null, newVal);
					if (lastInsertId == -1) {
						Logger.error("BaseDbHelper", "importThemesFromXml(): error occurred when insert in themes");
						return false;
					}
					Logger.info("BaseDbHelper", "theme inserted: " + theme.title);
				}
				else {
					if ( db.update("themes", newVal, "_id=?", new String[]{String.valueOf(lastInsertId)}) != 1) {
						Logger.error("BaseDbHelper", "importThemesFromXml(): try to update not 1 theme");
						return false;
					}
					Logger.info("BaseDbHelper", "theme updated: " + theme.title);
					// The updated theme's old sentences and translations are removed before the
					// new ones are inserted below.
					deleteSentences( db, lastInsertId );
				}

				ArrayList<SentenceItem> slist = theme.getSentences();
				for ( int idxSentences = 0; idxSentences < slist.size(); ++idxSentences ) {
					SentenceItem sentence = slist.get(idxSentences);
					newVal.clear();
					newVal.put("theme_id", lastInsertId );
					// The sentence's index in the XML becomes its sequence. For example, the third
					// sentence gets 2, which is the order loadSentences uses.
					newVal.put("sequence", idxSentences );
					newVal.put("status", sentence.status );
					newVal.put("keywords", sentence.keywords );
					newVal.put("body", sentence.title );
					long lastSentenceId = db.insert("sentences", null, newVal);
					if (lastSentenceId == -1) {
						Logger.error("BaseDbHelper", "importThemesFromXml(): error occurred when insert insentences");
						return false;
					}
					Logger.info("BaseDbHelper", "sentence imported: " + sentence.title);

					ArrayList<SentenceTranslation> tlist = sentence.getTranslations();
					for ( int idxTranslations = 0; idxTranslations < tlist.size(); ++idxTranslations ) {
						SentenceTranslation transl = tlist.get(idxTranslations);
						newVal.clear();
						newVal.put("sentence_id", lastSentenceId );
						newVal.put("lang", transl.lang );
						newVal.put("body", transl.text );
						long lastId = db.insert("translations", null, newVal);
						if ( lastId == -1 ) {
							Logger.error("BaseDbHelper", "importThemesFromXml(): error occurred when insert intranslations");
							return false;
						}
						Logger.info("BaseDbHelper", "translation imported: " + sentence.title);
					}
				}
			}
		}

		return rv;
	}


	/**
	 * Returns whether the first theme has at least one sentence. If there are no themes,
	 * loadSentences still runs, with theme id 0.
	 */
	protected boolean loadThemes() {
		SQLiteDatabase db = getReadableDatabase();

		if ( themesCursor != null ) {
			themesCursor.close();
		}
		themesCursor = db.query("themes",
			new String[] {"_id", "title", "version", "lang", "status", "description"},
			"status>0", null, null, null, "_id");

		themesCursor.moveToFirst();
		return loadSentences();
	}

	protected boolean loadSentences() {
		SQLiteDatabase db = getReadableDatabase();

		long themeId = 0;
		// Reads the id only when the themes cursor sits on a row. Otherwise themeId stays 0.
		if ( themesCursor != null && !themesCursor.isBeforeFirst()
				&& !themesCursor.isAfterLast() ) {
			themeId = themesCursor.getLong( themesCursor.getColumnIndex("_id") );
		}
		if ( sentencesCursor != null ) {
			sentencesCursor.close();
		}
		sentencesCursor = db.query("sentences",
			new String[] {"_id", "sequence", "theme_id", "body", "keywords", "status"},
			"theme_id=?", new String[] {String.valueOf(themeId)}
			, null, null, "sequence");

		// False when the selected theme has no sentences. The cursor is kept open either way.
		return sentencesCursor.moveToFirst();
	}

	/**
	 * Removes the theme after its sentences and their translations. The result is true whatever
	 * the deletes affect.
	 */
	protected boolean deleteTheme(SQLiteDatabase db, long id ) {
		boolean rv = true;

		deleteSentences(db, id);
		db.delete( "themes", "_id=?", new String[]{String.valueOf(id)} );

		return rv;
	}

	/**
	 * Matches on NAME and, if a row is found, fills id, name and url. This is how
	 * addDefaultRepository learns the id it needs for updateRepository.
	 */
	protected boolean readRepositoryByName(SQLiteDatabase db, RepositoryEntry entry) {
		boolean rv = true;

		Cursor cur = db.query("themes_repositories"
				,new String[]{"_id", "NAME"
					, "DESCRIPTOR"}
				, "NAME=?"
				, new String[]{entry.name}
				, null, null, null);
		try {
			if ( !cur.moveToFirst() ) {
				rv = false;
			}
			else {
				entry.id = cur.getLong( cur.getColumnIndex( "_id" ));
				entry.name = cur.getString( cur.getColumnIndex( "NAME"));
				entry.url = cur.getString(cur.getColumnIndex( "DESCRIPTOR" ));
			}
		}
		finally {
			cur.close();
		}

		return rv;
	}

	/**
	 * Recreates the repository table empty and then seeds it with the default entry.
	 */
	public void createRepositoriesTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS themes_repositories");
		db.execSQL("CREATE TABLE themes_repositories (_id INTEGER PRIMARY KEY,NAME TEXT NOT NULL,DESCRIPTOR TEXT NOT NULL);");
		addDefaultRepository( db );
	}

	protected boolean deleteRepository(SQLiteDatabase db, long id) {
		boolean rv = true;

		db.delete( "themes_repositories", "_id=?", new String[]{ String.valueOf(id) } );

		return rv;
	}

	/**
	 * Stores the new row id in entry.id, which is -1 if the insert fails.
	 */
	protected boolean insertRepository(SQLiteDatabase db, RepositoryEntry entry) {

		ContentValues newVal = new ContentValues();
		newVal.put( "NAME", entry.name );
		newVal.put( "DESCRIPTOR", entry.url );

		entry.id = db.insert( "themes_repositories", null, newVal );

		return entry.id != -1;
	}

	/**
	 * Inserts the default repository if no row has its name. Otherwise it rewrites the existing
	 * row's descriptor, using the id that readRepositoryByName filled in.
	 */
	protected boolean addDefaultRepository(SQLiteDatabase db) {
		final RepositoryEntry tmpRepository = new RepositoryEntry();
		tmpRepository.name = "9Spikes Repository";
		if ( !readRepositoryByName( db, tmpRepository ) ) {
			tmpRepository.name = "9Spikes Repository";
			tmpRepository.url = "http://www.repository.example/lsthemes/xlist.xml";
			return insertRepository(db, tmpRepository);
		}
		else {
			tmpRepository.name = "9Spikes Repository";
			tmpRepository.url = "http://www.repository.example/lsthemes/xlist.xml";
			return updateRepository(db, tmpRepository);
		}
	}

	/**
	 * Updates the row whose id is entry.id. Returns true when at least one row changed.
	 */
	protected boolean updateRepository(SQLiteDatabase db, RepositoryEntry entry) {

		ContentValues newVal = new ContentValues();
		newVal.put( "NAME", entry.name );
		newVal.put( "DESCRIPTOR", entry.url );

		int affected = db.update( "themes_repositories", newVal, "_id=?",
				new String[]{ String.valueOf(entry.id) } );

		return affected > 0;
	}

	/**
	 * Each bundled file is imported under its own savepoint. A failing file is rolled back and
	 * logged, and the rest of the caller's transaction and the remaining files still load.
	 */
	public void loadBundledThemes(SQLiteDatabase db){
		for ( final String fileName : demoFiles ) {
			InputStream bundledThemeInputStream = null;
			try {
				// A missing asset or any other exception for one file is logged, and the loop goes
				// on to the next file.
				bundledThemeInputStream = context.getAssets().open(fileName);
				boolean imported = false;
				db.execSQL("SAVEPOINT bundled_theme");
				try {
					imported = importThemes(db, bundledThemeInputStream);
				}
				finally {
					// Keeps the file's rows only when the whole import succeeded. A failed nested
					// transaction would roll back the caller's whole transaction instead.
					if (!imported) {
						db.execSQL("ROLLBACK TO bundled_theme");
					}
					db.execSQL("RELEASE bundled_theme");
				}
			}
			catch(Exception ex){
				Logger.error("BaseDbHelper", "onUpgrade(): " + ex.getMessage());
			}
			finally{
				try{
					if (bundledThemeInputStream != null) {
						bundledThemeInputStream.close();}
				}
				catch (Exception e) {}
			}
		}

	}

	/**
	 * Deletes every repository row, the default one included.
	 */
	protected boolean clearRepositories(SQLiteDatabase db) {
		boolean rv = true;

		db.delete( "themes_repositories", null, null );

		return rv;
	}

	/**
	 * Builds every table from scratch and then imports the bundled themes. SQLiteOpenHelper runs
	 * this inside its own transaction, which is why loadBundledThemes uses savepoints.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BaseDbHelper", "Creating the database of version 4");
		
		createMainTables(db);
		createCacheTables(db);
		createRepositoriesTable(db);

		loadBundledThemes( db );

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		Logger.info("BaseDbHelper", "onOpen()");
	}

	/**
	 * When upgrading, the steps add up. For example, going from version 2 to 4 adds the cache
	 * tables and then the repository table, and existing themes are kept. If newVersion is lower,
	 * everything is rebuilt through onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.info("BaseDbHelper", "onUpgrade(): from " + oldVersion + " to " + newVersion);
		if ( newVersion < oldVersion ) {
			onCreate( db );
		}
		else {
			if ( oldVersion < 3 ) {
				createCacheTables(db);
			}
			
			if ( oldVersion < 4 ) {
				createRepositoriesTable(db);
			}
		}
	}	
}
