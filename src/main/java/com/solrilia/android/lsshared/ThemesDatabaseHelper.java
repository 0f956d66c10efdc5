/*
 * Reads and writes themes, their sentences, theme repositories and a translation cache in SQLite,
 * and keeps a current position over themes and sentences. Two shared cursors, themesCursor and
 * sentencesCursor, are loaded lazily through loadThemes and loadSentences when null. The
 * navigation, selection and getter methods all move or read these cursors, so the current theme
 * and sentence are state that every caller shares. Most write methods open a transaction, commit
 * only when the helper for that step reports success, and call loadThemes before the transaction
 * ends. Cache entries are keyed by the lower-case MD5 hex of the source text plus the target
 * language, and they age by their last_update time in milliseconds.
 */
package com.solrilia.android.lsshared;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrilia.util.common.Logger;
import com.solrilia.util.common.Md5Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ThemesDatabaseHelper extends BaseDbHelper {
	/**
	 * When null, searchThemes applies no restriction. Only setFilter changes it, and only
	 * searchThemes and getFilter read it.
	 */
	private LanguageInfo filter;
	
	public ThemesDatabaseHelper(Context context) {
		super(context);
	}

	/**
	 * Walks the cursor from its first row, counting as it goes, and returns the 0-based index of
	 * the first row whose _id equals id, or -1 for no match or an empty cursor. With rows whose
	 * ids are 5, 9, 12 and id 12, the result is 2. The cursor is left on the match or past the
	 * end.
	 */
	public static int findPositionById(Cursor cursor, long id) {
		boolean moved = cursor.moveToFirst();
		int pos = 0;
	    while (moved) {
	    	if (cursor.getLong(cursor.getColumnIndex("_id")) == id) {
	    		return pos;
	    	}
	    	moved = cursor.moveToNext();
	    	++pos;
	    }
	    pos = -1;
	    return pos;
	}
	
	/**
	 * The caller owns the returned cursor and must close it. Rows come back ordered by sequence.
	 */
	public Cursor querySentencesByTheme(long themeId) {
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = database.query("sentences", new String[] { 
			"_id", "sequence", "theme_id", "body", 
			"keywords", "status" }, "theme_id=?",
			new String[] { String.valueOf(themeId) }, null, null, "sequence" );
		return cursor;
	}
	
	public String findTranslation(long sentenceId, String translationLang) {
		SQLiteDatabase database = getReadableDatabase();
		return findTranslation(database, sentenceId, translationLang);
	}
	
	/**
	 * Returns the cached text only when its age in whole minutes is below maxAgeMinutes, otherwise
	 * null. With an entry stored 90 s ago, the age is 90000/1000/60 = 1, so the text is returned
	 * for a limit of 2 and null for a limit of 1. A past entry with a limit of 0 gives null.
	 */
	public String getCachedTranslation(String source, String translationLang, int maxAgeMinutes) {
		String translation = null;
		SQLiteDatabase database = getReadableDatabase();
		// cacheTranslation builds the key the same way, so lookups match stored rows.
		String srcMd5Hash = Md5Util.md5Hex(source).toLowerCase();
		Cursor cursor = database.query("translations_cache",
				new String[] { "transl_text", "last_update" },
				"src_md5hash=? AND transl_lang=?", 
				new String[] { srcMd5Hash, translationLang }, null, null, null );
		try {
			// Only the first matching row is read.
			if (cursor.moveToFirst()) {
				long lastUpdate = cursor.getLong(cursor.getColumnIndex("last_update"));
				if (((System.currentTimeMillis() - lastUpdate) / 1000 / 60) < maxAgeMinutes) {
					translation = cursor.getString(cursor.getColumnIndex("transl_text"));
				}
			}
		} finally {
			cursor.close();
		}
		return translation;
	}
	
	/**
	 * Works as an upsert: it updates the row for the same hash and language if one exists,
	 * otherwise it inserts one. last_update is reset to now, so the entry ages from this call.
	 */
	public void cacheTranslation(String source, String translationLang, String translation) {
		SQLiteDatabase database = getWritableDatabase();
		String srcMd5Hash = Md5Util.md5Hex(source).toLowerCase();
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("src_md5hash", srcMd5Hash);
		values.put("transl_lang", translationLang);
		values.put("transl_text", translation);
		values.put("last_update", now);
		Cursor cursor = database.query("translations_cache",
				new String[] { "_id", "transl_text", "last_update" },
				"src_md5hash=? AND transl_lang=?", 
				new String[] { srcMd5Hash, translationLang }, null, null, null );
		try {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(cursor.getColumnIndex("_id"));
				database.update("translations_cache", values, "_id=?", new String[] { Integer.toString(id) });
			} else {
				database.insert("translations_cache", null, values);
			}
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * Makes sure both cursors are loaded, then scans the sentences for the first row whose
	 * sequence equals the argument. On a match the cursor stays on that row; on a miss its earlier
	 * position is restored.
	 */
	public boolean hasSentenceSequence(int sequence) {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
    	if (sentencesCursor.getCount() > 0) {
    		int pos = sentencesCursor.getPosition();
    		boolean moved = sentencesCursor.moveToFirst();
    		while (moved) {
    			if (sequence == sentencesCursor.getInt(sentencesCursor.getColumnIndex("sequence"))) {
    				return true;
    			}
    			moved = sentencesCursor.moveToNext();
    		}
    		// Restoring the position keeps a miss from moving the current sentence.
    		sentencesCursor.moveToPosition(pos);
    	}
		return false;
	}
	
	/**
	 * Returns false without committing when setThemeStatus fails; endTransaction then rolls back.
	 */
	public boolean setThemeStatus(long themeId, int status) {
		// The themes reload only after the helper succeeds. It runs inside the transaction, before
		// endTransaction commits.
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (setThemeStatus(database, themeId, status)) {
				database.setTransactionSuccessful();
				loadThemes(); //sync cursors with db
			} else
				return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}
	
	/**
	 * Stores the filter without running a query and returns true. The filter takes effect on the
	 * next searchThemes call.
	 */
	public boolean setFilter(LanguageInfo filter) {
		this.filter = filter;
		return true;
	}

	/**
	 * Any exception from the read is logged and reported as false.
	 */
	public boolean refreshThemesRepository(RepositoryEntry repository) {
		SQLiteDatabase database = getReadableDatabase();
		try {
			return readRepositoryById(database, repository);
		} catch (Exception e) {
			Logger.error("DbHelper", "refreshThemesRepository(): " + e.getMessage());
		}
		return false;
	}
	
	/**
	 * title is the receiver of equals, so it must not be null. On a match the themes cursor stays
	 * on that row and loadSentences is called. On a miss the earlier position is restored and the
	 * sentences are not reloaded.
	 */
	public boolean selectThemeByTitle(String title) {
		if (themesCursor == null)
			loadThemes();
    	if (themesCursor.getCount() > 0) {
    		int pos = themesCursor.getPosition();
    		boolean moved = themesCursor.moveToFirst();
    		while (moved) {
    			if (title.equals(themesCursor.getString(themesCursor.getColumnIndex("title")))) {
    				loadSentences();
    				return true;
    			}
    			moved = themesCursor.moveToNext();
    		}
    		themesCursor.moveToPosition(pos);
    	}
		return false;
	}
	
	/**
	 * All or nothing: the first id that fails returns false, and endTransaction rolls back the
	 * deletions already made in the loop. An empty list commits, reloads the themes and returns
	 * true.
	 */
	public boolean deleteThemes(List<Long> themeIds) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			for (long id: themeIds) {
				if (!deleteTheme(database, id))
					return false;
			}
			database.setTransactionSuccessful();
			loadThemes(); //sync cursors with db
		} finally {
			database.endTransaction();
		}
		return true;
	}
	
	/**
	 * Has the same all-or-nothing rule as deleteThemes. One failing id undoes the status changes
	 * to all earlier ids.
	 */
	public boolean setThemesStatus(List<Long> themeIds, int status) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			for (long id: themeIds) {
				if (!setThemeStatus(database, id, status))
					return false;
			}
			database.setTransactionSuccessful();
			loadThemes(); //sync cursors with db
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * The cutoff is now minus expirationMinutes times 60000 ms, and rows at or before it are
	 * removed. The 60L makes the product long, so 1440 minutes gives 86,400,000 ms without int
	 * overflow.
	 */
	public void deleteExpiredTranslations(int expirationMinutes) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			int result = database.delete("translations_cache", 
					"last_update <= ?", 
					new String[] { String.valueOf(System.currentTimeMillis() - 60L * 1000 * expirationMinutes) });
			Logger.info("DbHelper", "deleteExpiredTransaltionsInCache() : deleted " + result);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Works like selectThemeByTitle but compares _id, so a null argument is not an issue.
	 */
	public boolean selectThemeById(long id) {
		if (themesCursor == null)
			loadThemes();
    	if (themesCursor.getCount() > 0) {
    		int pos = themesCursor.getPosition();
    		boolean moved = themesCursor.moveToFirst();
    		while (moved) {
    			if (id == themesCursor.getLong(themesCursor.getColumnIndex("_id"))) {
    				loadSentences();
    				return true;
    			}
    			moved = themesCursor.moveToNext();
    		}
    		themesCursor.moveToPosition(pos);
    	}
		return false;
	}

	/**
	 * Returns false both when insertRepository reports failure and when it throws. Each case is
	 * logged, and endTransaction rolls back.
	 */
	public boolean insertThemesRepository(RepositoryEntry repository) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (insertRepository(database, repository))
				database.setTransactionSuccessful();
			else {
				Logger.error("DbHelper", "insertThemesRepository(): error during inserting in themes_repositories");
				return false;
			}
		} catch (Exception e) {
			Logger.error("DbHelper", "insertThemesRepository(): " + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}
	
	/**
	 * The file is opened before the database is touched, so a missing file throws IOException with
	 * no transaction started. The stream is closed in the outer finally after the transaction has
	 * ended.
	 */
	public boolean importFromFile(String fileName) throws IOException {
		FileInputStream input = new FileInputStream(fileName);
		try {
			SQLiteDatabase database = getWritableDatabase();
			database.beginTransaction();
			try {
				// When importThemes reports false, the transaction rolls back and the cursors are
				// not reloaded.
				if (importThemes(database, input))
					database.setTransactionSuccessful();
				else
					return false;
				loadThemes(); //sync cursors with db
			} finally {
				database.endTransaction();
			}
			return true;
		} finally {
			input.close();
		}
	}
	
	/**
	 * Returns null when there are no themes. If the cursor is before the first row or after the
	 * last, it moves to the first row, which changes the shared current theme.
	 */
	public SentenceInfo getCurrentTheme() {
		if (themesCursor == null)
			loadThemes();
		SentenceInfo info;
		if (themesCursor.getCount() != 0) {
			if (themesCursor.isBeforeFirst() || themesCursor.isAfterLast())
				themesCursor.moveToFirst();
			info = new SentenceInfo();
			// Each column goes into the SentenceInfo field of the same name, and _id into id.
			info.id = themesCursor.getLong(themesCursor
					.getColumnIndex("_id"));
			info.title = themesCursor.getString(themesCursor
					.getColumnIndex("title"));
			info.version = themesCursor.getInt(themesCursor
					.getColumnIndex("version"));
			info.lang = themesCursor.getString(themesCursor
					.getColumnIndex("lang"));
			info.description = themesCursor.getString(themesCursor
					.getColumnIndex("description"));
		} else {
			info = null;
		}
		return info;
	}

	/**
	 * Runs its own query and leaves the shared themes cursor untouched. It returns null when no
	 * row matches and reads only the first matching row.
	 */
	public SentenceInfo getThemeByTitle(String title) {
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = database.query("themes",
				new String[] { "_id", "title", "version", 
					"lang", "description" }, 
					"title=?",
					new String[] { title }, null, null, null );
		SentenceInfo info = null;
		try {
			if (!cursor.moveToFirst()) {
				return info;
			}
			info = new SentenceInfo();
			info.id = cursor.getLong(cursor.getColumnIndex("_id"));
			info.title = cursor.getString(cursor.getColumnIndex("title"));
			info.version = cursor.getInt(cursor.getColumnIndex("version"));
			info.lang = cursor.getString(cursor.getColumnIndex("lang"));
			info.description = cursor.getString(cursor.getColumnIndex("description"));
		} finally {
			cursor.close();
		}
		return info;
	}
	
	/**
	 * Uses the same scan and restore rules as hasSentenceSequence, but matches on _id.
	 */
	public boolean hasSentenceId(long sentenceId) {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
    	if (sentencesCursor.getCount() > 0) {
    		int pos = sentencesCursor.getPosition();
    		boolean moved = sentencesCursor.moveToFirst();
    		while (moved) {
    			if (sentenceId == sentencesCursor.getLong(sentencesCursor.getColumnIndex("_id"))) {
    				return true;
    			}
    			moved = sentencesCursor.moveToNext();
    		}
    		sentencesCursor.moveToPosition(pos);
    	}
		return false;
	}

	/**
	 * Same rollback and logging rules as insertThemesRepository.
	 */
	public boolean updateThemesRepository(RepositoryEntry repository) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (updateRepository(database, repository))
				database.setTransactionSuccessful();
			else {
				Logger.error("DbHelper", "updateThemesRepository(): error during updating themes_repositories");
				return false;
			}
		} catch (Exception e) {
			Logger.error("DbHelper", "updateThemesRepository(): " + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * Nulling the cursors after closing them makes later calls reload them lazily through their
	 * null checks.
	 */
	@Override
	public void close() {
	    if (sentencesCursor != null) {
	        sentencesCursor.close();
	        sentencesCursor = null;
	    }
	    if (themesCursor != null) {
	        themesCursor.close();
	        themesCursor = null;
	    }
	    super.close();
	}
	
	/**
	 * Returns null when the current theme has no sentences. As with getCurrentTheme, a cursor that
	 * is not on a row moves to the first sentence.
	 */
	public SentenceEntry getCurrentSentence() {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
		SentenceEntry entry;
		if (sentencesCursor.getCount() != 0) {
			if (sentencesCursor.isBeforeFirst() || sentencesCursor.isAfterLast())
				sentencesCursor.moveToFirst();
			entry = new SentenceEntry();
			entry.id = sentencesCursor.getLong(sentencesCursor.getColumnIndex("_id"));
			entry.sequence = sentencesCursor.getInt(sentencesCursor.getColumnIndex("sequence"));
			entry.themeId = sentencesCursor.getLong(sentencesCursor.getColumnIndex("theme_id"));
			// The sentence body is stored in the title field of SentenceEntry.
			entry.title = sentencesCursor.getString(sentencesCursor.getColumnIndex("body"));
			entry.keywords = sentencesCursor.getString(sentencesCursor.getColumnIndex("keywords"));
			entry.status = sentencesCursor.getInt(sentencesCursor.getColumnIndex("status"));
		} else {
			entry = null;
		}
		return entry;
	}
	
	/**
	 * Uses theme id 0 when the themes cursor is not on a row. The caller must close the returned
	 * cursor, which omits the theme_id column.
	 */
	public Cursor getCurrentThemeSentences() {
		if (themesCursor == null)
			loadThemes();
		SQLiteDatabase database = getReadableDatabase();
		long themeId = 0;
		if (themesCursor != null) {
			if (!themesCursor.isBeforeFirst() && !themesCursor.isAfterLast())
				themeId = themesCursor.getLong(themesCursor.getColumnIndex("_id"));
		}
		Cursor cursor = database.query("sentences", new String[] { 
			"_id", "sequence", "body", 
			"keywords", "status" }, "theme_id=?",
			new String[] { String.valueOf(themeId) }, null, null, "sequence" );
		return cursor;
	}

	/**
	 * On failure it returns false before loadThemes, so the cursors keep their old rows and the
	 * transaction rolls back.
	 */
	public boolean deleteTheme(long themeId) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (deleteTheme(database, themeId))
				database.setTransactionSuccessful();
			else
				return false;
			loadThemes(); //sync cursors with db
		} finally {
			database.endTransaction();
		}
		return true;
	}
	
	/**
	 * Returns null when no theme has this id.
	 */
	public String getThemeTitle(long themeId) {
		String title = null;
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = database.query("themes", new String[] { "title" }, "_id=?", 
				new String[] { Long.toString(themeId) }, null, null, null);
		try {
			if (cursor.moveToFirst())
				title =  cursor.getString(0);
		} finally {
			cursor.close();
		}
		return title;
	}
	
	/**
	 * Returns -1 until both cursors are loaded and 0 when there are no sentences. Otherwise it is
	 * the integer percent of the 1-based position: row index 2 of 8 gives 3*100/8 = 37.
	 */
	public int getProgressPercent() {
		if (themesCursor == null || sentencesCursor == null) {
			return -1;
		}
		if (sentencesCursor.getCount() == 0)
			return 0;
		return (sentencesCursor.getPosition() + 1) * 100 / sentencesCursor.getCount();
	}

	/**
	 * Same rollback and logging rules as insertThemesRepository.
	 */
	public boolean deleteThemesRepository(long repositoryId) {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (deleteRepository(database, repositoryId))
				database.setTransactionSuccessful();
			else {
				Logger.error("DbHelper", "deleteThemesRepository(): error during deleting in themes_repositories");
				return false;
			}
		} catch (Exception e) {
			Logger.error("DbHelper", "deleteThemesRepository(): " + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	/**
	 * Returns true without moving when the cursor is already on the last theme. Sentences reload
	 * only after a real move, and an empty cursor gives false.
	 */
	public boolean moveToNextTheme() {
		if (themesCursor == null)
			loadThemes();
		boolean moved = true;
		if (!themesCursor.isLast()) {
			if (themesCursor.moveToNext())
				loadSentences();
			else
				moved = false;
		}
		return moved;
	}

	/**
	 * Mirrors moveToNextTheme: it returns true in place when on the first theme.
	 */
	public boolean moveToPreviousTheme() {
		if (themesCursor == null)
			loadThemes();
		boolean moved = true;
		if (!themesCursor.isFirst()) {
			if (themesCursor.moveToPrevious())
				loadSentences();
			else
				moved = false;
		}
		return moved;
	}

	public boolean moveToFirstSentence() {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
		return sentencesCursor.moveToFirst();
	}

	/**
	 * The isLast check returns false on the last row, so the cursor never moves past the end.
	 */
	public boolean moveToNextSentence() {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
		return sentencesCursor.isLast() 
				? false : sentencesCursor.moveToNext();
	}
	
	/**
	 * The isFirst check returns false on the first row, so the cursor never moves before it.
	 */
	public boolean moveToPreviousSentence() {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
		return sentencesCursor.isFirst() 
				? false : sentencesCursor.moveToPrevious();
	}	
	
	public boolean moveToLastSentence() {
		if (themesCursor == null)
			loadThemes();
		if (sentencesCursor == null)
			loadSentences();
		return sentencesCursor.moveToLast(); 
	}
	
	/**
	 * A theme counts as active when its status is above zero. Rows are ordered by _id, and the
	 * caller closes the cursor.
	 */
	public Cursor getActiveThemes() {
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = database.query("themes", new String[] { 
				"_id", "title", "version", 
				"lang", "status", "description" }, 
				"status>0", null, null, null, "_id");
		return cursor;
	}
	
	/**
	 * Queries the themes matching the current filter, with their sentence counts.
	 */
	public Cursor searchThemes() {
		// True placeholders (0=0, 1=1, 2=2, 3=3) stand in for conditions that are absent, so the
		// SQL stays valid. Arguments are added in placeholder order: language, status, title
		// words, body words.
		String finalFilter = "0=0";
		List<String> args = new ArrayList<String>();
		if (filter != null) {
			String ctlangs = "1=1";
			if (filter.code != null) {
				// This is a prefix match on the lowercased column. A code of "en" becomes "en%"
				// and matches "en" and "en-us", though the code itself is not lowercased.
				ctlangs = "LOWER(t.lang) LIKE ?";
				args.add(filter.code + "%");
			}
			String ctstatus = "2=2";
			if (filter.status != null) {
				// The filter's status is compared with the status column.
				ctstatus = "t.status=?";
				args.add(String.valueOf(filter.status));
			}
			String ctfilter = "3=3";
			if (filter.name != null) {
				// Each word adds a LIKE on the title and one on the body, and they are all joined
				// with OR. For "red car" the arguments are %red%, %car%, %red%, %car%.
				String[] words = filter.name.split(TeacherModel.NON_WORD_CHAR);
				if (words.length > 0) {
					String bodyWordFilter = "";
					String titleWordFilter = "";
					List<String> titleArgs = new ArrayList<String>();
					List<String> bodyArgs = new ArrayList<String>();
					for (String word : words) {
						if (titleWordFilter.length() > 0)
							titleWordFilter += " OR ";
						if (bodyWordFilter.length() > 0)
							bodyWordFilter += " OR ";
						titleWordFilter += "LOWER(t.title) LIKE ?";
						bodyWordFilter += "LOWER(s.body) LIKE ?";
						titleArgs.add("%" + word + "%");
						bodyArgs.add("%" + word + "%");
					}
					ctfilter = "(" + titleWordFilter + " OR " + bodyWordFilter + ")";
					// Title arguments come before body arguments to match the order of the
					// placeholders in ctfilter.
					args.addAll(titleArgs);
					args.addAll(bodyArgs);
				}
			}
			String joinType = ctfilter == null ? " LEFT INNER JOIN " : " LEFT OUTER JOIN ";
			// The subquery collects the ids of matching themes. Joining to sentences lets a body
			// match select its theme, and GROUP BY t._id gives each id once.
			finalFilter = "themes._id IN (SELECT t._id FROM themes as t "
					+ joinType + "sentences" + " as s "
					+ " ON t._id=s.theme_id"
					+ " WHERE " + ctlangs + " AND " + ctstatus + " AND " + ctfilter
					+ " GROUP BY t._id)";
		}
		// The outer query counts every sentence of each matched theme, whatever the filter. The
		// outer join keeps themes without sentences, with a count of 0. The caller closes the
		// cursor.
		String query = "SELECT " 
				+ "themes._id AS _id,themes.title AS title,themes.version AS version,themes.lang AS lang,themes.status AS status,themes.description AS description,"
				+ "COUNT(sentences._id) AS sentences_count"
				+ " FROM themes LEFT OUTER JOIN sentences"
				+ " ON themes._id=sentences.theme_id"
				+ " WHERE (" + finalFilter + ")"
				+ " GROUP BY themes._id,themes.title,themes.version,themes.lang,themes.description"
				+ " ORDER BY themes._id"; 
		final Cursor foundCursor = getReadableDatabase().rawQuery(query, args.toArray(new String[args.size()]));
		return foundCursor;
	}

	/**
	 * Each row holds the lowercase form of one distinct stored lang value, sorted by lang.
	 */
	public Cursor getThemeLanguages() {
		return getReadableDatabase().rawQuery("SELECT LOWER(lang) AS lang"
				+ " FROM themes GROUP BY lang"
				+ " ORDER BY lang", null);
	}

	public LanguageInfo getFilter() {
		return filter;
	}

	/**
	 * Same rollback and logging rules as insertThemesRepository.
	 */
	public boolean deleteAllThemesRepositories() {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (clearRepositories(database))
				database.setTransactionSuccessful();
			else {
				Logger.error("DbHelper", "deleteAllThemesRepositories(): error during deleting in themes_repositories");
				return false;
			}
		} catch (Exception e) {
			Logger.error("DbHelper", "deleteAllThemesRepositories(): " + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

	
	/**
	 * Returns null when the query throws, so callers must check for null before using the cursor.
	 */
	public Cursor queryThemesRepositories() {
		SQLiteDatabase database = getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = database.query("themes_repositories", new String[] { "_id", "NAME", "DESCRIPTOR" }, null, null, null, null, null);
		} catch (Exception e) {
			Logger.error("DbHelper", "queryThemesRepositories(): " + e.getMessage());
		}
		return cursor;
	}

	/**
	 * Follows the same commit, rollback and logging rules as insertThemesRepository, using
	 * addDefaultRepository.
	 */
	public boolean restoreDefaultThemesRepositories() {
		SQLiteDatabase database = getWritableDatabase();
		database.beginTransaction();
		try {
			if (addDefaultRepository(database))
				database.setTransactionSuccessful();
			else {
				Logger.error("DbHelper", "restoreDefaultThemesRepositories(): unexpected error");
				return false;
			}
		} catch (Exception e) {
			Logger.error("DbHelper", "restoreDefaultThemesRepositories(): " + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}
		return true;
	}

}
