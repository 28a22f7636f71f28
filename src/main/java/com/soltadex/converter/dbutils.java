// Code module dbutils: creates, drops and changes rows of the app's SQLite tables (values bound as ? parameters).
package com.soltadex.converter;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/** A code module: static subs, BA first. Table and column names come from the callers' literals. */
public class dbutils {
    public static String _db_integer = "INTEGER";
    public static String _db_text = "TEXT";

    public static String _droptable(BA ba, SQL sql, String table) {
        sql.ExecNonQuery("DROP TABLE IF EXISTS [" + table + "]");
        return "";
    }

    /** Fields maps column name to type; the primary key column auto-increments when asked. */
    public static String _createtableautoincrement(BA ba, SQL sql, String table, Map fields, String primaryKey,
                                                   boolean autoIncrement) {
        StringBuilder s = new StringBuilder("CREATE TABLE IF NOT EXISTS [" + table + "] (");
        String sep = "";
        for (java.util.Map.Entry<Object, Object> f : fields.getObject().entrySet()) {
            s.append(sep).append('[').append(f.getKey()).append("] ").append(f.getValue());
            if (f.getKey().equals(primaryKey)) {
                s.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sep = ", ";
        }
        sql.ExecNonQuery(s.append(')').toString());
        return "";
    }

    /** Inserts one row per item of the list; each item is a column-to-value map. */
    public static String _insertmaps(BA ba, SQL sql, String table, List listOfMaps) {
        for (int i = 0; i < listOfMaps.getSize(); i++) {
            @SuppressWarnings("unchecked")
            java.util.Map<Object, Object> row = (java.util.Map<Object, Object>) listOfMaps.Get(i);
            StringBuilder cols = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List args = new List();
            args.Initialize();
            for (java.util.Map.Entry<Object, Object> c : row.entrySet()) {
                cols.append(cols.length() == 0 ? "[" : ", [").append(c.getKey()).append(']');
                marks.append(marks.length() == 0 ? "?" : ", ?");
                args.Add(c.getValue());
            }
            sql.ExecNonQuery2("INSERT INTO [" + table + "] (" + cols + ") VALUES (" + marks + ")", args);
        }
        return "";
    }

    /** Sets field to newValue in the rows matching every key of where. */
    public static String _updaterecord(BA ba, SQL sql, String table, String field, Object newValue, Map where) {
        List args = new List();
        args.Initialize();
        args.Add(newValue);
        sql.ExecNonQuery2("UPDATE [" + table + "] SET [" + field + "] = ?" + whereClause(where, args), args);
        return "";
    }

    /** Deletes the rows matching every key of where. */
    public static String _deleterecord(BA ba, SQL sql, String table, Map where) {
        List args = new List();
        args.Initialize();
        sql.ExecNonQuery2("DELETE FROM [" + table + "]" + whereClause(where, args), args);
        return "";
    }

    private static String whereClause(Map where, List args) {
        java.util.List<String> terms = new ArrayList<>();
        for (java.util.Map.Entry<Object, Object> c : where.getObject().entrySet()) {
            terms.add("[" + c.getKey() + "] = ?");
            args.Add(c.getValue());
        }
        return " WHERE " + String.join(" AND ", terms);
    }
}
