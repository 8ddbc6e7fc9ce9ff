/*
 * Robolectric tests of QuanlyCauHoi against the real database file in the app's database folder.
 * The first test copies the bundled bank and checks that the five type-1 questions come back in
 * _id order with every field mapped. The second test empties the table between createDataBase
 * calls, then uses the row count to tell whether the file was copied again.
 */
package com.mivevo.thachthucbaihat.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuanlyCauHoiTest {
    Context context = RuntimeEnvironment.getApplication();
    File file = context.getDatabasePath("db_truytimbaihat.sqlite");

    @Test
    public void freshInstallCopiesTheBankAndReadsItsQuestionsInOrder() throws Exception {
        QuanlyCauHoi quanly = new QuanlyCauHoi(context);
        quanly.createDataBase(2);
        assertTrue(file.exists());
        quanly.openDataBase();
        List<CauHoi> cauhois = quanly.layNCauHoi(1);
        assertEquals(5, cauhois.size());
        CauHoi first = cauhois.get(0);
        assertEquals(1, first._id);
        assertEquals("NGASOTIE", first.kitu);
        assertEquals("Chiều nay gió thổi qua", first.firstword);
        assertEquals("nghe lá vàng rơi bên thềm", first.secondword);
        assertEquals("SONG", first.wordcomplete);
        // soluongkitu matches the length of wordcomplete "SONG", which PlayActivity relies on for
        // its slot count.
        assertEquals(4, first.soluongkitu);
        assertEquals(1, first.loaicauhoi);
        assertEquals("Minh Khoa", first.casi);
        for (int i = 0; i < cauhois.size(); i++) {
            assertEquals(i + 1, cauhois.get(i)._id);
        }
        // A question type with no rows gives an empty list rather than an error.
        assertTrue(quanly.layNCauHoi(2).isEmpty());
        quanly.close();
    }

    @Test
    public void onlyALowerVersionCopiesThePresentFileAgainAndOnlyOnce() throws Exception {
        QuanlyCauHoi quanly = new QuanlyCauHoi(context);
        quanly.createDataBase(2);
        // The table is emptied so a later copy shows up as the five rows coming back.
        emptyTheBank();
        quanly.createDataBase(2);
        // Calling again with the same version leaves the emptied file alone.
        assertEquals(0, countRows());
        quanly.createDataBase(1);
        // Version 1, lower than the 2 used before, copies the bank again.
        assertEquals(5, countRows());
        emptyTheBank();
        quanly.createDataBase(1);
        // Repeating version 1 does not copy again, so the lower version triggers a copy only once.
        assertEquals(0, countRows());
        quanly.close();
    }

    private void emptyTheBank() {
        // Opens the file directly, apart from QuanlyCauHoi, so the helper's own open state plays
        // no part.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("tbcauhoi", null, null);
        db.close();
    }

    private long countRows() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        long n = DatabaseUtils.queryNumEntries(db, "tbcauhoi");
        db.close();
        return n;
    }
}
