/*
 * Serves one SQLite table through the content resolver. onCreate sets up the open helper, and
 * query and insert each pass the URI through check before touching the database. Each insert
 * notifies observers of the URI, and each query cursor registers for it, so a list fed by query
 * refreshes after an insert. update and delete always throw.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.History_Package;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import valbenix.employee_idcard.businesscardmaker_logomaker.History_Package.HistoryContract.HistoryEntry;

/**
 * The content provider behind HistoryContract.HistoryEntry.CONTENT_URI: rows are inserted into and
 * read from one SQLite table.
 */
public class HistoryProvider extends ContentProvider {

    /**
     * Match code for the whole-table URI; any other URI matches as NO_MATCH (-1).
     */
    private static final int HISTORY = 1;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(HistoryContract.CONTENT_AUTHORITY, HistoryEntry.TABLE_NAME, HISTORY);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // No database is opened here; getReadableDatabase or getWritableDatabase opens or creates
        // the file on first use, which then runs DbHelper.onCreate.
        helper = new DbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        Cursor cursor = helper.getReadableDatabase().query(HistoryEntry.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI so that the notifyChange in insert reaches whoever holds it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        // insertOrThrow throws SQLException instead of returning -1, for example when the values
        // leave out name, which is NOT NULL.
        long id = helper.getWritableDatabase().insertOrThrow(HistoryEntry.TABLE_NAME, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("History rows are not updated: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("History rows are not deleted: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        check(uri);
        // Directory MIME type, because the only URI served is the whole table.
        return "vnd.android.cursor.dir/" + HistoryContract.CONTENT_AUTHORITY + "." + HistoryEntry.TABLE_NAME;
    }

    private static void check(Uri uri) {
        if (MATCHER.match(uri) != HISTORY) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Schema version 1; onUpgrade is empty, so raising this number would leave an existing
            // table unchanged.
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + HistoryEntry.TABLE_NAME + " ("
                    + HistoryEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + HistoryEntry.COLUMN_NAME + " TEXT NOT NULL, "
                    + HistoryEntry.COLUMN_PHOTO + " BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
