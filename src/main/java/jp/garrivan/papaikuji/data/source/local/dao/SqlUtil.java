/*
 * Builds pieces of SQL text for parameterised IN lists and for joins. In a join, a column is read
 * back under a "table_column" alias, so columns with the same name in two tables stay apart.
 */
package jp.garrivan.papaikuji.data.source.local.dao;

/**
 * SQL文を組み立てる補助。
 */
public class SqlUtil {

    /** "?,?,?"(count 個)。 */
    public static String makePlaceholders(int count) {
        // For example, count 3 gives "?,?,?", and count 0 or less gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /** 結合したときの結果の列名 "prefix_column"。prefix が空なら column。 */
    public static String getPrefixedColumnName(String prefix, String column) {
        // A null or empty prefix leaves the column name unchanged.
        if (prefix == null || prefix.isEmpty()) {
            return column;
        }
        return prefix + "_" + column;
    }

    /** 結合用の列指定 "table.column AS table_column"。 */
    public static String[] getPrefixedColumns(String table, String[] columns) {
        String[] result = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // For example, table "child" and column "id" give "child.id AS child_id".
            result[i] = table + "." + columns[i] + " AS " + getPrefixedColumnName(table, columns[i]);
        }
        return result;
    }
}
