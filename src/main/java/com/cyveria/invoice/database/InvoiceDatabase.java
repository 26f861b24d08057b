/*
 * Defines the app's Room database and exposes one shared instance built against App.instance.
 * getInstance builds that instance lazily, once. build registers eight migrations that carry an
 * installed schema from version 1 up to 9 by adding columns, and it allows queries on the main
 * thread. Callers reach the data through getInvoiceDao.
 */
package com.cyveria.invoice.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cyveria.invoice.App;

import app.invoice.dao.InvoiceDao;

public abstract class InvoiceDatabase extends RoomDatabase {

    /**
     * build appends ".db", so the file on disk is named InvoiceDatabase.db.
     */
    private static final String DATABASE_NAME = "InvoiceDatabase";

    public abstract InvoiceDao getInvoiceDao();

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * database to other threads.
     */
    public static volatile InvoiceDatabase instance;

    public static InvoiceDatabase getInstance() {
        // The outer check skips the lock once the database is built. The inner check, inside the
        // lock, stops two racing threads from each building a database.
        if (instance == null) {
            synchronized (InvoiceDatabase.class) {
                if (instance == null) {
                    instance = build(App.instance);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so calling it directly creates a separate database object alongside the shared
     * instance.
     */
    public static InvoiceDatabase build(App app) {
        // Room chains the registered migrations from the installed version: a version 3 file runs
        // 3→4 and then each step through 8→9 in order. allowMainThreadQueries turns off Room's
        // check that throws when a query runs on the main thread.
        return Room.databaseBuilder(app, InvoiceDatabase.class, DATABASE_NAME + ".db")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Adds a status column to seven tables. SQLite needs a non-null default when adding a NOT NULL
     * column so it can fill rows that already exist, and here that default is 0.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE client ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE items ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE tax ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE payment ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE terms ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE signature ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE attachment ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Nullable TEXT columns default to null, so existing invoices get no taxInfo value.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE invoice ADD COLUMN taxInfo TEXT DEFAULT null");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing invoice and estimate rows get an updateTime of 0.
            database.execSQL("ALTER TABLE invoice ADD COLUMN updateTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE estimate ADD COLUMN updateTime INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Copies the four business look fields onto invoice and estimate as business-prefixed columns.
     * It also gives estimate the taxInfo column that invoice received in 2→3.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // business
            database.execSQL("ALTER TABLE business ADD COLUMN themeColor TEXT DEFAULT null");
            database.execSQL("ALTER TABLE business ADD COLUMN backAlign INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE business ADD COLUMN backRes TEXT DEFAULT null");
            // REAL column, so existing rows are filled with 0.0.
            database.execSQL("ALTER TABLE business ADD COLUMN signSize REAL NOT NULL DEFAULT 0.0");
            // invoice
            database.execSQL("ALTER TABLE invoice ADD COLUMN businessThemeColor TEXT DEFAULT null");
            database.execSQL("ALTER TABLE invoice ADD COLUMN businessBackAlign INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE invoice ADD COLUMN businessBackRes TEXT DEFAULT null");
            database.execSQL("ALTER TABLE invoice ADD COLUMN businessSignSize REAL NOT NULL DEFAULT 0.0");
            // estimate
            database.execSQL("ALTER TABLE estimate ADD COLUMN taxInfo TEXT DEFAULT null");
            database.execSQL("ALTER TABLE estimate ADD COLUMN businessThemeColor TEXT DEFAULT null");
            database.execSQL("ALTER TABLE estimate ADD COLUMN businessBackAlign INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE estimate ADD COLUMN businessBackRes TEXT DEFAULT null");
            database.execSQL("ALTER TABLE estimate ADD COLUMN businessSignSize REAL NOT NULL DEFAULT 0.0");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing invoices start with exportTimes of 0.
            database.execSQL("ALTER TABLE invoice ADD COLUMN exportTimes INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Adds two nullable name columns to business and a nullable businessTableName to both invoice
     * and estimate.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // business
            database.execSQL("ALTER TABLE business ADD COLUMN invoiceName TEXT DEFAULT null");
            database.execSQL("ALTER TABLE business ADD COLUMN estimateName TEXT DEFAULT null");
            // invoice
            database.execSQL("ALTER TABLE invoice ADD COLUMN businessTableName TEXT DEFAULT null");
            // estimate
            database.execSQL("ALTER TABLE estimate ADD COLUMN businessTableName TEXT DEFAULT null");
        }
    };

    /**
     * Only invoice gains partlyTotal; estimate gets no matching column.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // invoice
            database.execSQL("ALTER TABLE invoice ADD COLUMN partlyTotal TEXT DEFAULT null");
        }
    };

    /**
     * After migrating, Room checks each table against its entity, so these column names, types and
     * null rules must match the entity fields.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // invoice
            database.execSQL("ALTER TABLE invoice ADD COLUMN language TEXT DEFAULT null");
            // estimate
            database.execSQL("ALTER TABLE estimate ADD COLUMN language TEXT DEFAULT null");
        }
    };
}
