/*
 * Robolectric tests of the play screen, driven through MainActivity so PlayActivity gets the
 * intent from the real play button and its result can be fed back. The helpers read label text,
 * render the slot row as bracketed text such as "[S][O][][]", and tap letter buttons. savedLevel
 * decrypts the stored level, or gives null when none was written. The tests cover moving letters,
 * right and wrong answers, and a level past the end of the bank.
 */
package com.mivevo.thachthucbaihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivevo.thachthucbaihat.Model.MCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh MainActivity.
     */
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    PlayActivity play;
    Intent playIntent;

    // Starts the play screen with the intent that the main screen's play button sends.
    PlayActivity startPlay() {
        main.findViewById(R.id.imvApp).performClick();
        playIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PlayActivity.class, playIntent).setup().get();
    }

    String text(int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    ViewGroup group(int id) {
        return (ViewGroup) play.findViewById(id);
    }

    String slots() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group(R.id.lnDapAn).getChildCount(); i++) {
            s.append('[').append(((TextView) group(R.id.lnDapAn).getChildAt(i)).getText()).append(']');
        }
        return s.toString();
    }

    /**
     * For each character, taps the first still-visible button with that letter, so a repeated
     * letter uses a second button. It returns the last button examined, which is the tapped one
     * when the final letter was found.
     */
    View letter(String word) {
        View button = null;
        for (char c : word.toCharArray()) {
            for (int i = 0; i < group(R.id.lnKiTu).getChildCount(); i++) {
                button = group(R.id.lnKiTu).getChildAt(i);
                if (button.getVisibility() == View.VISIBLE && ((TextView) button).getText().equals(String.valueOf(c))) {
                    button.performClick();
                    break;
                }
            }
        }
        return button;
    }

    String savedLevel() throws Exception {
        // The null default tells "never written" apart from a stored level.
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("MYSUGGET", 0)
                .getString("KEY_LINKDOWMLOAD_XYZ_Q2", null);
        return saved == null ? null : MCrypt.decrypt("key_AES", saved);
    }

    @Test
    public void showsTheFirstQuestionAndMovesLettersBetweenButtonsAndSlots() {
        play = startPlay();
        assertEquals("Chiều nay gió thổi qua ____ nghe lá vàng rơi bên thềm", text(R.id.tvLoiBaiHat));
        assertEquals("Minh Khoa", text(R.id.tvCasi));
        assertEquals("[][][][]", slots());
        assertEquals(8, group(R.id.lnKiTu).getChildCount());
        View s = letter("S");
        letter("O");
        assertEquals("[S][O][][]", slots());
        assertEquals(View.INVISIBLE, s.getVisibility());
        // Tapping slot 0 hands S back to its button.
        group(R.id.lnDapAn).getChildAt(0).performClick();
        assertEquals("[][O][][]", slots());
        assertEquals(View.VISIBLE, s.getVisibility());
        // G lands in slot 0, the first empty one, not after O.
        letter("G");
        assertEquals("[G][O][][]", slots());
    }

    @Test
    public void aRightAnswerSavesTheNextLevelAndShowsTheNextQuestion() throws Exception {
        play = startPlay();
        // The right word stores level 1, and the next question brings a fresh row of three slots.
        letter("SONG");
        assertEquals("1", savedLevel());
        assertEquals("Em đi trên con đường ____ ướt vai áo trắng ngày xưa", text(R.id.tvLoiBaiHat));
        assertEquals("[][][]", slots());
        play.finish();
        // Hands the finished play screen's result back to the main screen.
        shadowOf(main).receiveResult(playIntent, Activity.RESULT_CANCELED, null);
        assertEquals("Level: 1/260", MainActivityTest.level(main));
    }

    @Test
    public void aWrongAnswerKeepsTheLevelAndTheLetters() throws Exception {
        play = startPlay();
        letter("SNOG");
        // A wrong word writes no level at all.
        assertNull(savedLevel());
        assertEquals("[S][N][O][G]", slots());
        assertEquals("Sai rồi, thử lại nhé!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishesWhenNoQuestionIsLeftForTheLevel() throws Exception {
        // The bank has five type-1 questions (indexes 0 to 4), so level 5 is past the end.
        MainActivityTest.saveLevel(MCrypt.encrypt("key_AES", "5"));
        play = startPlay();
        assertTrue(play.isFinishing());
    }
}
