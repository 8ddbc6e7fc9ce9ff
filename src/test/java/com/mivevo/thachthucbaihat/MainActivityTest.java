/*
 * Robolectric tests of MainActivity's level label and its buttons. saveLevel writes the same
 * preference file and key that PlayActivity reads, so a test can set the level before the activity
 * is created or while the play screen would be open. level reads the label back. The tests show
 * that the label is read when the activity is created and again when a result comes back, and that
 * a stored value that is not MCrypt output counts as 0.
 */
package com.mivevo.thachthucbaihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mivevo.thachthucbaihat.Model.MCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void saveLevel(String value) {
        // Mode 0 is MODE_PRIVATE. It is static so PlayActivityTest can reuse it, and commit
        // finishes the write before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MYSUGGET", 0).edit()
                .putString("KEY_LINKDOWMLOAD_XYZ_Q2", value).commit();
    }

    static String level(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvLevel)).getText().toString();
    }

    @Test
    public void startsAtLevelZeroWithTheActionBarHidden() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Level: 0/260", level(activity));
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void showsTheSavedLevelAtStartAndWhenThePlayScreenReturns() throws Exception {
        saveLevel(MCrypt.encrypt("key_AES", "1"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Level: 1/260", level(activity));
        activity.findViewById(R.id.imvApp).performClick();
        ShadowActivity.IntentForResult play = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayActivity.class.getName(), play.intent.getComponent().getClassName());
        // This changes after the play screen starts, so the check below proves the label is read
        // again when the result arrives.
        saveLevel(MCrypt.encrypt("key_AES", "7"));
        // A canceled result with no data is enough to trigger the reread.
        shadowOf(activity).receiveResult(play.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Level: 7/260", level(activity));
    }

    @Test
    public void aSavedValueThatIsNotCipherTextGivesLevelZero() {
        // Plain "12" is not cipher text, so decryption fails and the label shows 0, not 12.
        saveLevel("12");
        assertEquals("Level: 0/260", level(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void moreAndRateOpenTheStorePages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.imvMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Mivevo", more.getDataString());
        activity.findViewById(R.id.imvRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mivevo.thachthucbaihat", rate.getDataString());
    }
}
