/*
 * Stores and reads FeatureData rows in the featuredata table through Room's SQLite wrappers.
 * Inserts bind each field in column order, and the services list is turned into JSON text by the
 * shared Converters instance. Reads run a pooled, parameterized query and rebuild each object from
 * the cursor, parsing that JSON back. Deletes reuse one compiled statement filtered by role and
 * school code. Each write runs in its own transaction, which commits only if the statement
 * finishes without throwing.
 */
package com.garnedor.intellinectsschool.intellitestschool.featuredb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FeatureDao_Impl implements FeatureDao {
    /**
     * One converter serves both directions, so what bind writes into the ser column is what
     * getFeatures parses back.
     */
    private final Converters converters = new Converters();
    private final RoomDatabase database;
    /**
     * Compiled once and reused by every deleteFeatures call; each acquire must be paired with a
     * release.
     */
    private final SharedSQLiteStatement deleteAdapter;
    private final EntityInsertionAdapter<FeatureData> insertAdapter;

    public FeatureDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binds one FeatureData into the nine placeholders; each bind index is that field's
        // position in the column list, so columns and indexes must stay in the same order.
        this.insertAdapter = new EntityInsertionAdapter<FeatureData>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT: a constraint violation, such as a repeated key, throws, so
                // insertFeature never marks its transaction successful and the row is not kept.
                return "INSERT OR ABORT INTO `featuredata` (`fid`,`role_id`,`school_code`,`serviceName`,`icon`,`android_icon`,`ser`,`url`,`parentUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeatureData featureData) {
                FeatureData featureData2 = featureData;
                // fid is a nullable Integer: null binds SQL NULL, and a value is widened to long
                // for bindLong.
                if (featureData2.getFeatureId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, featureData2.getFeatureId().intValue());
                }
                if (featureData2.getRoleId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, featureData2.getRoleId());
                }
                if (featureData2.getSchoolCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, featureData2.getSchoolCode());
                }
                if (featureData2.getServiceName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, featureData2.getServiceName());
                }
                if (featureData2.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, featureData2.getIcon());
                }
                if (featureData2.getAndroidIcon() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, featureData2.getAndroidIcon());
                }
                // The services list has no column type of its own, so it is flattened into JSON
                // text for column 7, ser.
                String json = FeatureDao_Impl.this.converters.toJson(featureData2.getServices());
                if (json == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, json);
                }
                if (featureData2.getUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, featureData2.getUrl());
                }
                if (featureData2.getParentUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, featureData2.getParentUrl());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<FeatureData>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `featuredata` WHERE `fid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeatureData featureData) {
                if (featureData.getFeatureId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, featureData.getFeatureId().intValue());
                }
            }
        };
        // Deletes all rows for one role and school pair, so a later getFeatures call for the same
        // pair returns an empty list.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM featuredata WHERE role_id = ? AND school_code=?";
            }
        };
    }

    public void insertFeature(FeatureData featureData) {
        // Room's guard that throws if this blocking call is made from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Acquires the shared insert statement, runs bind, executes it and releases it; an
            // exception skips the next line, so endTransaction rolls back.
            this.insertAdapter.insert(featureData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public List<FeatureData> getFeatures(String roleId, String schoolCode) {
        // Pooled query object sized for two arguments; it goes back to the pool in the finally
        // block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM featuredata WHERE role_id = ? AND school_code=?", 2);
        // A null argument binds SQL NULL, and role_id = NULL is never true, so a null role or
        // school code matches no rows.
        if (roleId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, roleId);
        }
        if (schoolCode == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, schoolCode);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are resolved once by name before the loop; a column missing from the table
            // throws here, before any row is read.
            int fidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
            int roleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role_id");
            int schoolCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "school_code");
            int serviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serviceName");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int androidIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "android_icon");
            int servicesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ser");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int parentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentUrl");
            // Sized from the row count; with no matches the loop never runs and an empty list is
            // returned, never null.
            ArrayList<FeatureData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FeatureData featureData = new FeatureData();
                // getInt reads NULL as 0, so the isNull check keeps a missing fid as null; text
                // columns need no check because getString already returns null for NULL.
                if (cursor.isNull(fidIndex)) {
                    featureData.setFeatureId(null);
                } else {
                    featureData.setFeatureId(Integer.valueOf(cursor.getInt(fidIndex)));
                }
                featureData.setRoleId(cursor.getString(roleIdIndex));
                featureData.setSchoolCode(cursor.getString(schoolCodeIndex));
                featureData.setServiceName(cursor.getString(serviceNameIndex));
                featureData.setIcon(cursor.getString(iconIndex));
                featureData.setAndroidIcon(cursor.getString(androidIconIndex));
                // Gson parses the stored JSON into plain values, so numbers come back as Double: a
                // stored [1,"x"] reads back as [1.0, "x"].
                List<Object> fromJson = this.converters.fromJson(cursor.getString(servicesIndex));
                featureData.setServices(fromJson);
                featureData.setUrl(cursor.getString(urlIndex));
                featureData.setParentUrl(cursor.getString(parentUrlIndex));
                arrayList.add(featureData);
            }
            return arrayList;
        } finally {
            // Runs on success and on any exception, closing the cursor and returning the query
            // object to the pool.
            cursor.close();
            query.release();
        }
    }

    public void deleteFeatures(String roleId, String schoolCode) {
        this.database.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction starts; as in getFeatures, a null argument
        // matches and removes nothing.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        if (roleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, roleId);
        }
        if (schoolCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, schoolCode);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released only after the transaction has ended, so the shared statement is free for
            // the next deleteFeatures call.
            this.deleteAdapter.release(statement);
        }
    }
}
