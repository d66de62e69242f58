/*
 * Opens remotes.db at version 1 through SQLiteOpenHelper and creates nothing itself. onCreate and
 * onUpgrade are empty, so the tables exist only if DatabaseCopier copied the asset first.
 */
package localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the saved remotes database that DatabaseCopier copies from the assets; its tables come
 * with that copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "remotes.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which changes nothing.
     */
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
