// Working replacement for B4A's SQL: an SQLite database file opened through android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    /** Opens dir/file (closing the database opened before); with create true the file is made when missing. */
    public void Initialize(String dir, String file, boolean create) {
        if (db != null) {
            db.close();
        }
        int flags = SQLiteDatabase.OPEN_READWRITE | (create ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null, flags);
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    /** Runs a statement whose ? placeholders take the list's values in order. */
    public void ExecNonQuery2(String statement, List args) {
        db.execSQL(statement, args.getObject().toArray());
    }

    /** A query result: rows are read by moving to a position, columns by name. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        /** The pages never close a result: the one replaced here is closed. */
        @Override
        public void setObject(Cursor cursor) {
            if (getObject() != null) {
                getObject().close();
            }
            super.setObject(cursor);
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }
    }
}
