/*
 * Manages a prebuilt SQLite file shipped in the app's assets. createDataBase checks whether the
 * file can be opened and copies the asset over it when it is missing or when an older version is
 * requested. It must run before layNCauHoi, which queries tbcauhoi for one loaicauhoi value and
 * maps each row to a CauHoi. onCreate and onUpgrade do nothing, because the schema and data come
 * from the copied file. openDataBase keeps a separate read-only handle, which close() also closes.
 */
package com.mivevo.thachthucbaihat.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuanlyCauHoi extends SQLiteOpenHelper {
    private static final String TABLE_NAME="tbcauhoi";
    /**
     * Serves both as the asset file name and as the database file name under DB_PATH.
     */
    private static String DB_NAME="db_truytimbaihat.sqlite";
    private static final int DATABASE_VERSION =2;
    /**
     * copyDataBase writes here and the helper opens DB_NAME, so the constructor sets this to the
     * context's own databases folder.
     */
    private static String DB_PATH = "/data/data/com.mivevo.thachthucbaihat/databases/";
    Context myContext;
    private SQLiteDatabase myDataBase;
    /**
     * Starts at 2. For example, createDataBase(1) on an existing file copies the asset again and
     * sets this to 1, so a second createDataBase(1) on the same instance returns without copying.
     */
    int curentdatabase=DATABASE_VERSION;

    public QuanlyCauHoi(Context context) {
        super(context,DB_NAME,null,DATABASE_VERSION);
        this.myContext=context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // On Android P and later, write-ahead logging is turned off for each connection this
        // helper opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            db.disableWriteAheadLogging();
        }
    }

    @SuppressLint("WrongConstant")
    public void openDataBase() throws SQLiteException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }
    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @SuppressLint("WrongConstant")
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    public void createDataBase(int version) throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            if(version>=curentdatabase){
                return;
            }
            else{
                // Opening first creates the databases folder and an empty file for the copy to
                // overwrite; closing it makes the next open read the copy.
                getReadableDatabase().close();
                try {
                    copyDataBase();
                    curentdatabase=1;
                } catch (IOException e) {
                    // The IOException is turned into an unchecked Error, so callers never get a
                    // partly copied database back as a normal return.
                    throw new Error("Error copying database lan thu n");
                }
            }
        } else {
            this.getReadableDatabase().close();

            try {
                copyDataBase();

            } catch (IOException e) {

                throw new Error("Error copying database");

            }

        }
    }

    /**
     * Overwrites the file at DB_PATH with the asset, copying 1024 bytes at a time.
     */
    private void copyDataBase() throws IOException {
        try {
            InputStream mInput = myContext.getAssets().open(DB_NAME);
            String outFileName = DB_PATH + DB_NAME;
            OutputStream mOutput = new FileOutputStream(outFileName);
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at end of stream, which ends the loop.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            mOutput.close();
            mInput.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Columns are read by position as strings, and positions 0, 5 and 6 are parsed to int. Any
     * exception ends the loop and returns the rows built so far. When no row matches, reading the
     * first column throws, so the result is an empty list.
     */
    public List<CauHoi> layNCauHoi(int loaicauhoi){
        String[] tham_so={String.valueOf(loaicauhoi)};
        List<CauHoi> lscauhois=new ArrayList<>();
        CauHoi cauhoi;
        Cursor cursor = null;
        try {
            SQLiteDatabase database=getReadableDatabase();
            // The type value is bound through the "?" placeholder instead of being joined into the
            // SQL text.
            cursor =database.query(TABLE_NAME,null,"loaicauhoi=?",tham_so,null,null,null);
            cursor.moveToFirst();
            do {
                cauhoi=new CauHoi();
                cauhoi.set_id(Integer.parseInt(cursor.getString(0)));
                cauhoi.setKitu(cursor.getString(1));
                cauhoi.setFirstword(cursor.getString(2));
                cauhoi.setSecondword(cursor.getString(3));
                cauhoi.setWordcomplete(cursor.getString(4));
                cauhoi.setSoluongkitu(Integer.parseInt(cursor.getString(5)));
                cauhoi.setLoaicauhoi(Integer.parseInt(cursor.getString(6)));
                cauhoi.setCasi(cursor.getString(7));
                lscauhois.add(cauhoi);
            }while (cursor.moveToNext());
        }catch (Exception ex){
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lscauhois;
    }

}
