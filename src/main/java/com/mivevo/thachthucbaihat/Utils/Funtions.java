/*
 * Static helpers: read and write string values in the private preferences file "DataNote_Game_WU",
 * format the current date as yyyy-MM-dd, and report whether an active network is connected.
 */
package com.mivevo.thachthucbaihat.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Funtions {
    static String Record="DataNote_Game_WU";

    public static String getDataNote(Context context, String KEY_NAME) {
        SharedPreferences settings = context.getSharedPreferences(Record, Context.MODE_PRIVATE);
        // A key that was never written reads back as an empty string.
        return settings.getString(KEY_NAME, "");
    }

    public static void setDataNote(Context context, String KEY_NAME,  String VALUE_VAL) {
        SharedPreferences settings = context.getSharedPreferences(Record, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(KEY_NAME);
        editor.putString(KEY_NAME,  VALUE_VAL);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }
    /*getdate*/
    public static  String getdate(){
        Calendar c = Calendar.getInstance();
        // Uses the device's default locale and time zone, with month and day zero-padded to two
        // digits.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    //---------isNetworkAvailable------------------//
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, because getActiveNetworkInfo then returns
        // null.
        return networkInfo != null && networkInfo.isConnected();
    }
}
