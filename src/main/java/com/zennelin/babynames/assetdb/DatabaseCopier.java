/*
 * Puts a decrypted copy of the bundled names.db asset at the app's databases/names path, the file
 * the Room database called names is later opened from. The copy runs when that file is missing, or
 * when it exists and the version string stored in preferences differs from the one in needsUpdate.
 * Before copying it removes the -shm and -wal side files, then streams the asset through
 * AesCrypto.decrypt. Failures are only logged, so the caller carries on with whatever file is
 * there.
 */
package com.zennelin.babynames.assetdb;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {
    private static final String TAG = "DatabaseCopier";

    public static void copyDatabase(Context context) {
        AssetManager manager = context.getAssets();

        // getFilesDir().getParent() is the app's data directory, so this is the databases folder
        // SQLite uses for the app.
        File f = new File(context.getFilesDir().getParent(), "databases");
        if (!f.exists()) {
            f.mkdir();
        }

        File dbFile = new File(context.getFilesDir().getParent(), "databases/names");

        if (dbFile.exists()) {
            if (!needsUpdate(context)) {
                return;
            }
        }

        // Delete existing journal files if present
        File existing = new File(context.getFilesDir().getParent(), "databases/names-shm");
        // These side files belong to the database being replaced; if they were left in place,
        // SQLite could apply them to the new copy.
        if (existing.exists()) existing.delete();

        existing = new File(context.getFilesDir().getParent(), "databases/names-wal");
        if (existing.exists()) existing.delete();

        InputStream sourceDb = null;
        OutputStream targetDb = null;

        try {
            sourceDb = manager.open("names.db");

            targetDb = new FileOutputStream(dbFile);

            AesCrypto.decrypt(sourceDb, targetDb);
        } catch (AesCrypto.CryptoException e) {
            Log.e(TAG, "Failed to copy1 asset file: " + "names.db", e);
        } catch (IOException e) {
            Log.e(TAG, "Failed to copy asset file: " + "names.db", e);
        } finally {
            if (sourceDb != null) {
                try {
                    sourceDb.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close source db", e);
                }
            }

            if (targetDb != null) {
                try {
                    targetDb.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close target db", e);
                }
            }
        }
    }

    /**
     * Returns true once per version change and stores the current version as it does so, so a
     * second call returns false. It is only reached when the database file already exists.
     */
    private static boolean needsUpdate(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE);

        final String CURRENT_VERSION = "1.0.0.3";
        final String PREVIOUS_VERSION = prefs.getString("VERSION_NAME", "");

        if (!CURRENT_VERSION.equals(PREVIOUS_VERSION)) {
            final SharedPreferences.Editor edit = prefs.edit();
            edit.putString("VERSION_NAME", CURRENT_VERSION);
            edit.apply();

            return true;
        };

        return false;
    }
}
