/*
 * Robolectric tests of the static helpers in Funtions: a note stored under a key and read back,
 * today's date as text, and the network check fed through the shadow ConnectivityManager.
 */
package com.mivevo.thachthucbaihat.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FuntionsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNoteIsReadBackAndAKeyNeverStoredGivesEmpty() {
        Funtions.setDataNote(context, "diem", "120");
        assertEquals("120", Funtions.getDataNote(context, "diem"));
        // A key that was never stored gives an empty string, not null.
        assertEquals("", Funtions.getDataNote(context, "khac"));
    }

    @Test
    public void getdateGivesToday() {
        // getdate's text must match LocalDate.toString, the ISO year-month-day form.
        assertEquals(LocalDate.now().toString(), Funtions.getdate());
    }

    @Test
    public void networkIsAvailableOnlyWhenTheActiveNetworkIsConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network counts as available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Funtions.isNetworkAvailable(context));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Funtions.isNetworkAvailable(context));
        // Having no active network at all also gives false rather than throwing.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Funtions.isNetworkAvailable(context));
    }
}
