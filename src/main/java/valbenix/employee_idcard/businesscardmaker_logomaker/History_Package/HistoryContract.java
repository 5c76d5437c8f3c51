package valbenix.employee_idcard.businesscardmaker_logomaker.History_Package;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the history store: each row is a saved card's name and a snapshot of it.
 */
public final class HistoryContract {

    public static final String CONTENT_AUTHORITY = "valbenix.employee_idcard.businesscardmaker_logomaker";

    private HistoryContract() {
    }

    public static final class HistoryEntry implements BaseColumns {
        public static final String TABLE_NAME = "history";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_PHOTO = "photo";
        public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/" + TABLE_NAME);
    }
}
