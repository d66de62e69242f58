/*
 * Puts the database named by DatabaseHelper.DATABASE_NAME into the app's database folder by
 * copying the asset of the same name, and hands out one shared read-write connection to it.
 * getInstance returns the one copier tied to the application context. createDatabase must run
 * before openDatabase, because OPEN_READWRITE without a create flag needs the file to exist
 * already.
 */
package com.fensalia.universalhometheatreremotecontrol.remotecontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import localdb.DatabaseHelper;

/**
 * Copies the bundled database from the assets to the app's database folder, once, so that saved
 * remotes survive restarts.
 */
public class DatabaseCopier {
    private static DatabaseCopier instance;
    private final Context context;
    private SQLiteDatabase database;

    private DatabaseCopier(Context context) {
        this.context = context;
    }

    /** One copier for the application, which keeps the database open once openDatabase ran. */
    public static synchronized DatabaseCopier getInstance(Context context) {
        // A different application context replaces the copier, and with it any database handle the
        // old one had opened.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseCopier(context.getApplicationContext());
        }
        return instance;
    }

    public void createDatabase() {
        File file = context.getDatabasePath(DatabaseHelper.DATABASE_NAME);
        // An existing file is kept, so rows saved after the first copy are never overwritten by
        // the asset.
        if (file.exists()) {
            return;
        }
        // mkdirs returns false when the folder already exists, and its result is not needed.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DatabaseHelper.DATABASE_NAME);
             OutputStream out = Files.newOutputStream(file.toPath())) {
            in.transferTo(out);
        } catch (IOException e) {
            // A failed copy is fatal: the unchecked exception reaches the caller, with the
            // IOException as its cause.
            throw new IllegalStateException("Cannot copy the database", e);
        }
    }

    public SQLiteDatabase openDatabase() {
        if (database == null) {
            database = SQLiteDatabase.openDatabase(context.getDatabasePath(DatabaseHelper.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }
}
