/*
 * Checks database rules on the app's own model: reimporting a theme title keeps its id and
 * replaces its sentences and their translations, deleting a theme removes both, a bundled file
 * whose import fails is rolled back without the other bundled file, and a cached translation older
 * than the age asked for is not returned. start sets up the main activity, so the bundled demo
 * themes are in the database before each test.
 */
package com.solrilia.android.lsshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.solrilia.android.lsteacher.LSTeacherActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database rules the Themes tab rests on, on the app's own model. */
@RunWith(RobolectricTestRunner.class)
public class ThemesDatabaseTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts translations whose sentence no longer exists; 0 means nothing was left dangling.
     */
    static final String ORPHANS = "SELECT COUNT(*) FROM translations WHERE sentence_id NOT IN (SELECT _id FROM sentences)";

    TeacherModel model;
    SQLiteDatabase db;

    @Before
    public void start() {
        Robolectric.buildActivity(LSTeacherActivity.class).setup();
        model = ((LsApplication) RuntimeEnvironment.getApplication()).appState;
        db = model.database.getReadableDatabase();
    }

    /**
     * rawQuery binds only strings, so each argument goes through String.valueOf (theme id 3 binds
     * as "3"); the first column of every row is returned and the cursor is closed.
     */
    List<String> column(String sql, Object... args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++)
            strings[i] = String.valueOf(args[i]);
        List<String> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, strings)) {
            while (cursor.moveToNext())
                values.add(cursor.getString(0));
        }
        return values;
    }

    /**
     * Writes one theme titled Zahlen, language de, version 2, with a sentence per body and an
     * English translation of the body plus " en"; file("v2.xml", "vier") holds the single sentence
     * vier translated as vier en.
     */
    String file(String name, String... bodies) throws Exception {
        StringBuilder xml = new StringBuilder("<themes><theme title=\"Zahlen\" version=\"2\" lang=\"de\">Zahlen");
        for (String body : bodies)
            xml.append("<sentence status=\"0\">").append(body).append("<translation lang=\"en\">").append(body).append(" en</translation></sentence>");
        File file = folder.newFile(name);
        Files.writeString(file.toPath(), xml.append("</theme></themes>").toString());
        return file.getPath();
    }

    @Test
    public void reimportedThemeHasItsSentencesReplaced() throws Exception {
        model.database.importFromFile(file("v1.xml", "eins", "zwei", "drei"));
        long id = model.database.getThemeByTitle("Zahlen").id;
        // Same title and version as v1.xml, with one sentence in place of three.
        model.database.importFromFile(file("v2.xml", "vier"));

        assertEquals(List.of(String.valueOf(id)), column("SELECT _id FROM themes WHERE title='Zahlen'"));
        assertEquals(List.of("vier"), column("SELECT body FROM sentences WHERE theme_id=? ORDER BY sequence", id));
        assertEquals(List.of("vier en"), column("SELECT t.body FROM translations t JOIN sentences s ON s._id=t.sentence_id WHERE s.theme_id=?", id));
        assertEquals(List.of("0"), column(ORPHANS));
    }

    @Test
    public void deletedThemeLeavesNoSentencesOrTranslations() {
        long id = model.database.getThemeByTitle("Greetings (demo)").id;
        List<String> sentenceIds = column("SELECT _id FROM sentences WHERE theme_id=?", id);
        assertEquals(4, sentenceIds.size());
        // Counted before the delete: translations of all other sentences, which the delete must
        // leave; the four placeholders fit the four ids asserted above.
        String others = column("SELECT COUNT(*) FROM translations WHERE sentence_id NOT IN (?,?,?,?)", sentenceIds.toArray()).get(0);

        model.deleteTheme(id);

        assertNull(model.database.getThemeTitle(id));
        assertEquals(List.of("0"), column("SELECT COUNT(*) FROM sentences WHERE theme_id=?", id));
        assertEquals(List.of("0"), column(ORPHANS));
        assertEquals(List.of(others), column("SELECT COUNT(*) FROM translations"));
    }

    @Test
    public void failedBundledFileIsRolledBackAlone() {
        // The model's database is closed and its file deleted, so the new helper starts empty and
        // imports the bundled files itself.
        model.database.close();
        RuntimeEnvironment.getApplication().deleteDatabase("lsteacher.db");
        // the English demo file fails after its rows are written
        ThemesDatabaseHelper helper = new ThemesDatabaseHelper(RuntimeEnvironment.getApplication()) {
            @Override
            protected boolean importThemes(SQLiteDatabase db, InputStream xml) {
                // False for the file that wrote Greetings (demo), after super has written its
                // rows; otherwise super's own result.
                return super.importThemes(db, xml)
                        && DatabaseUtils.queryNumEntries(db, "themes", "title=?", new String[] {"Greetings (demo)"}) == 0;
            }
        };

        assertNull(helper.getThemeByTitle("Greetings (demo)"));
        assertNotNull(helper.getThemeByTitle("Saludos (demo)"));
        assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "themes_repositories"));
        helper.close();
    }

    @Test
    public void cachedTranslationPastItsAgeIsNotReturned() {
        model.database.cacheTranslation("Hola", "en", "Hello");
        assertEquals("Hello", model.database.getCachedTranslation("Hola", "en", 5));
        // A cached text is found only under the language it was stored for.
        assertNull(model.database.getCachedTranslation("Hola", "de", 5));

        // Moves every cached row to six minutes ago: past an age of 5 minutes, within one of 10.
        db.execSQL("UPDATE translations_cache SET last_update=?", new Object[] {System.currentTimeMillis() - 6 * 60 * 1000});
        assertNull(model.database.getCachedTranslation("Hola", "en", 5));
        assertEquals("Hello", model.database.getCachedTranslation("Hola", "en", 10));
    }
}
