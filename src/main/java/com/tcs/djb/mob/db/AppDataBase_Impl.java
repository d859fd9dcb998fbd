/*
 * Implements the abstract database by defining seven application tables plus Room's bookkeeping
 * table. It also checks on open that each table on disk matches the expected columns, and sets up
 * change tracking for those tables. Room calls createOpenHelper while it builds the database, and
 * the returned helper runs the delegate's hooks as the file is created, upgraded and opened.
 * clearAllTables empties every table in one transaction. getApplicantDao lazily builds one
 * accessor that is shared and bound to this instance. Room.databaseBuilder in AppDataBase finds
 * this class by adding the _Impl suffix to the abstract class name, so the name has to stay as it
 * is.
 */
package com.tcs.djb.mob.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * createAllTables and onValidateSchema describe the same columns and must stay in step. If a
 * column, type or NOT NULL flag differs between them, validation fails when the database opens.
 */
public final class AppDataBase_Impl extends AppDataBase {

    /**
     * Declared volatile so that a thread which reads a non-null value also sees a fully
     * constructed accessor. It is set at most once, inside getApplicantDao.
     */
    private volatile DataAccessor _dataAccessor;

    /**
     * Registers the seven table names so that observers are told when writes touch those tables.
     * Both maps are empty because this schema declares no FTS shadow tables and no views.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables in createAllTables exactly, because a table left out
        // of this list cannot be observed for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ApplicantDetailsEntity","PropertyDetailsEntity","WaterConnDetailsEntity","BillingAddressDetailsEntity","OtherDetailsEntity","GovDetailsEntity","BankDetailsEntity");
    }

    /**
     * Builds the SQLite open helper and uses a RoomOpenHelper as its callback. The anonymous
     * delegate supplies the schema-specific steps that RoomOpenHelper calls during create, upgrade
     * and open.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 7 is compared with the version stored in the file to decide whether an upgrade
        // runs. The first hash string passed after the delegate must equal the one that
        // createAllTables writes into room_master_table, because RoomOpenHelper compares the
        // stored hash with these strings on open.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            // Runs when the file is new, or right after dropAllTables during a destructive
            // upgrade. IF NOT EXISTS makes a repeated call harmless.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table uses an AUTOINCREMENT integer id. SQLite therefore records the
                // highest id in sqlite_sequence and does not hand out an earlier id again after
                // rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicantDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestType` TEXT, `connType` TEXT, `purpose` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `emailId` TEXT, `homeTel` TEXT, `mobileNum` TEXT, `userImgName` TEXT)");
                // Flag columns such as isJJRColony are INTEGER NOT NULL and all text columns
                // accept NULL. onValidateSchema expects exactly this nullability.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PropertyDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinCode` TEXT, `locality` TEXT, `subLocality` TEXT, `houseNum` TEXT, `roadNum` TEXT, `subLocality1` TEXT, `subLocality2` TEXT, `subColony` TEXT, `village` TEXT, `khasraNum` TEXT, `societyName` TEXT, `isJJRColony` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WaterConnDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isWater` INTEGER NOT NULL, `isSewerage` INTEGER NOT NULL, `isCommercial` INTEGER NOT NULL, `waterReceipt` TEXT, `sewerageReceipt` TEXT, `commReceipt` TEXT, `propertyType` TEXT, `urbanRuralType` TEXT, `floorNum` TEXT, `bedsNum` TEXT, `plotArea` TEXT, `builtArea` TEXT, `waterConnType` TEXT, `waterConnUse` TEXT, `waterRecImg` TEXT, `sewerRecImg` TEXT, `CommRecImg` TEXT)");
                // Has the same thirteen columns as PropertyDetailsEntity but is a separate table,
                // so billing and property addresses are stored apart.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BillingAddressDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pinCode` TEXT, `locality` TEXT, `subLocality` TEXT, `houseNum` TEXT, `roadNum` TEXT, `subLocality1` TEXT, `subLocality2` TEXT, `subColony` TEXT, `village` TEXT, `khasraNum` TEXT, `societyName` TEXT, `isJJRColony` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OtherDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zroLocation` TEXT, `modeOfPayment` TEXT, `childNum` TEXT, `adultNum` TEXT, `chkEmailSMS` INTEGER NOT NULL, `chkPaperSMS` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GovDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isGovEmp` INTEGER NOT NULL, `orgName` TEXT, `empId` TEXT, `retireDate` TEXT, `ofcNameAddress` TEXT, `govIDImg` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BankDetailsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bankName` TEXT, `branchName` TEXT, `ifscCode` TEXT, `accNum` TEXT, `submittedBy` TEXT, `sahayakName` TEXT, `isAccepted` INTEGER NOT NULL)");
                // This bookkeeping table keeps a single fixed-id row holding the identity hash.
                // INSERT OR REPLACE overwrites that row when tables are recreated instead of
                // adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ef4702a5f01b6383c8ac7bf6f0ee870')");
            }
            // Called on an upgrade that has no migration path when destructive fallback is
            // enabled. It drops the seven data tables but keeps room_master_table, whose row
            // createAllTables then replaces.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ApplicantDetailsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PropertyDetailsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `WaterConnDetailsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `BillingAddressDetailsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `OtherDetailsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `GovDetailsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `BankDetailsEntity`");
                // Builder callbacks learn here that all stored rows were thrown away. The null
                // check covers the case where no callbacks were registered.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a freshly created file, so builder callbacks can seed
            // or inspect the new schema.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before change tracking is initialised and before user
                // callbacks run, so both work against an open database.
                mDatabase = _db;
                // Sets up table-change tracking on this connection for the tables listed in
                // createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty because this schema has no FTS tables whose triggers would need restoring
            // after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS content-sync triggers before migrations run, so they cannot fire on
                // tables that are only partly migrated.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the tables in order and compares each one, as SQLite reports it, with the
            // expected definition. It returns at the first mismatch with a message holding both
            // versions, and reports success only when all seven match. RoomOpenHelper treats a
            // false result as an error.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 11 equals this table's column count. The map is keyed by column
                // name, so the order of insertion does not affect the comparison.
                final HashMap<String, TableInfo.Column> _columnsApplicantDetailsEntity = new HashMap<String, TableInfo.Column>(11);
                // The Column arguments are name, SQL type, not-null flag, primary-key position,
                // default value and origin. Here id is NOT NULL and is the only key column, at
                // position 1.
                _columnsApplicantDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // TEXT columns are marked nullable to match the missing NOT NULL in the CREATE
                // statement. Adding NOT NULL on only one side makes validation fail.
                _columnsApplicantDetailsEntity.put("requestType", new TableInfo.Column("requestType", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("connType", new TableInfo.Column("connType", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("homeTel", new TableInfo.Column("homeTel", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("mobileNum", new TableInfo.Column("mobileNum", "TEXT", false, 0, null, 1));
                _columnsApplicantDetailsEntity.put("userImgName", new TableInfo.Column("userImgName", "TEXT", false, 0, null, 1));
                // The empty sets state that this table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicantDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApplicantDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApplicantDetailsEntity = new TableInfo("ApplicantDetailsEntity", _columnsApplicantDetailsEntity, _foreignKeysApplicantDetailsEntity, _indicesApplicantDetailsEntity);
                final TableInfo _existingApplicantDetailsEntity = TableInfo.read(_db, "ApplicantDetailsEntity");
                if (!_infoApplicantDetailsEntity.equals(_existingApplicantDetailsEntity)) {
                    // The message names the table and prints the expected and found definitions,
                    // so a mismatch can be traced from the error it causes.
                    return new RoomOpenHelper.ValidationResult(false, "ApplicantDetailsEntity(com.tcs.djb.mob.db.ApplicantDetailsEntity).\n"
                            + " Expected:\n" + _infoApplicantDetailsEntity + "\n"
                            + " Found:\n" + _existingApplicantDetailsEntity);
                }
                // Built only after ApplicantDetailsEntity has passed and follows the same pattern,
                // with thirteen columns.
                final HashMap<String, TableInfo.Column> _columnsPropertyDetailsEntity = new HashMap<String, TableInfo.Column>(13);
                _columnsPropertyDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPropertyDetailsEntity.put("pinCode", new TableInfo.Column("pinCode", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("subLocality", new TableInfo.Column("subLocality", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("houseNum", new TableInfo.Column("houseNum", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("roadNum", new TableInfo.Column("roadNum", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("subLocality1", new TableInfo.Column("subLocality1", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("subLocality2", new TableInfo.Column("subLocality2", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("subColony", new TableInfo.Column("subColony", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("village", new TableInfo.Column("village", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("khasraNum", new TableInfo.Column("khasraNum", "TEXT", false, 0, null, 1));
                _columnsPropertyDetailsEntity.put("societyName", new TableInfo.Column("societyName", "TEXT", false, 0, null, 1));
                // isJJRColony is the only NOT NULL column here apart from id, mirroring the
                // INTEGER NOT NULL in the CREATE statement.
                _columnsPropertyDetailsEntity.put("isJJRColony", new TableInfo.Column("isJJRColony", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPropertyDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPropertyDetailsEntity = new TableInfo("PropertyDetailsEntity", _columnsPropertyDetailsEntity, _foreignKeysPropertyDetailsEntity, _indicesPropertyDetailsEntity);
                final TableInfo _existingPropertyDetailsEntity = TableInfo.read(_db, "PropertyDetailsEntity");
                if (!_infoPropertyDetailsEntity.equals(_existingPropertyDetailsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PropertyDetailsEntity(com.tcs.djb.mob.db.PropertyDetailsEntity).\n"
                            + " Expected:\n" + _infoPropertyDetailsEntity + "\n"
                            + " Found:\n" + _existingPropertyDetailsEntity);
                }
                // Eighteen columns, three of them NOT NULL flags: isWater, isSewerage and
                // isCommercial.
                final HashMap<String, TableInfo.Column> _columnsWaterConnDetailsEntity = new HashMap<String, TableInfo.Column>(18);
                _columnsWaterConnDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWaterConnDetailsEntity.put("isWater", new TableInfo.Column("isWater", "INTEGER", true, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("isSewerage", new TableInfo.Column("isSewerage", "INTEGER", true, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("isCommercial", new TableInfo.Column("isCommercial", "INTEGER", true, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("waterReceipt", new TableInfo.Column("waterReceipt", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("sewerageReceipt", new TableInfo.Column("sewerageReceipt", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("commReceipt", new TableInfo.Column("commReceipt", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("propertyType", new TableInfo.Column("propertyType", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("urbanRuralType", new TableInfo.Column("urbanRuralType", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("floorNum", new TableInfo.Column("floorNum", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("bedsNum", new TableInfo.Column("bedsNum", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("plotArea", new TableInfo.Column("plotArea", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("builtArea", new TableInfo.Column("builtArea", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("waterConnType", new TableInfo.Column("waterConnType", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("waterConnUse", new TableInfo.Column("waterConnUse", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("waterRecImg", new TableInfo.Column("waterRecImg", "TEXT", false, 0, null, 1));
                _columnsWaterConnDetailsEntity.put("sewerRecImg", new TableInfo.Column("sewerRecImg", "TEXT", false, 0, null, 1));
                // The key keeps this exact capitalisation, as in createAllTables, because the
                // expected and found column maps are matched by name.
                _columnsWaterConnDetailsEntity.put("CommRecImg", new TableInfo.Column("CommRecImg", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWaterConnDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWaterConnDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWaterConnDetailsEntity = new TableInfo("WaterConnDetailsEntity", _columnsWaterConnDetailsEntity, _foreignKeysWaterConnDetailsEntity, _indicesWaterConnDetailsEntity);
                final TableInfo _existingWaterConnDetailsEntity = TableInfo.read(_db, "WaterConnDetailsEntity");
                if (!_infoWaterConnDetailsEntity.equals(_existingWaterConnDetailsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "WaterConnDetailsEntity(com.tcs.djb.mob.db.WaterConnDetailsEntity).\n"
                            + " Expected:\n" + _infoWaterConnDetailsEntity + "\n"
                            + " Found:\n" + _existingWaterConnDetailsEntity);
                }
                // Repeats the PropertyDetailsEntity column set, but each address table is checked
                // on its own, so each one's definition must be kept in step with its own CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsBillingAddressDetailsEntity = new HashMap<String, TableInfo.Column>(13);
                _columnsBillingAddressDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBillingAddressDetailsEntity.put("pinCode", new TableInfo.Column("pinCode", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("subLocality", new TableInfo.Column("subLocality", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("houseNum", new TableInfo.Column("houseNum", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("roadNum", new TableInfo.Column("roadNum", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("subLocality1", new TableInfo.Column("subLocality1", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("subLocality2", new TableInfo.Column("subLocality2", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("subColony", new TableInfo.Column("subColony", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("village", new TableInfo.Column("village", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("khasraNum", new TableInfo.Column("khasraNum", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("societyName", new TableInfo.Column("societyName", "TEXT", false, 0, null, 1));
                _columnsBillingAddressDetailsEntity.put("isJJRColony", new TableInfo.Column("isJJRColony", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBillingAddressDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBillingAddressDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBillingAddressDetailsEntity = new TableInfo("BillingAddressDetailsEntity", _columnsBillingAddressDetailsEntity, _foreignKeysBillingAddressDetailsEntity, _indicesBillingAddressDetailsEntity);
                final TableInfo _existingBillingAddressDetailsEntity = TableInfo.read(_db, "BillingAddressDetailsEntity");
                if (!_infoBillingAddressDetailsEntity.equals(_existingBillingAddressDetailsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "BillingAddressDetailsEntity(com.tcs.djb.mob.db.BillingAddressDetailsEntity).\n"
                            + " Expected:\n" + _infoBillingAddressDetailsEntity + "\n"
                            + " Found:\n" + _existingBillingAddressDetailsEntity);
                }
                // Seven columns, where chkEmailSMS and chkPaperSMS are the NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsOtherDetailsEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsOtherDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOtherDetailsEntity.put("zroLocation", new TableInfo.Column("zroLocation", "TEXT", false, 0, null, 1));
                _columnsOtherDetailsEntity.put("modeOfPayment", new TableInfo.Column("modeOfPayment", "TEXT", false, 0, null, 1));
                _columnsOtherDetailsEntity.put("childNum", new TableInfo.Column("childNum", "TEXT", false, 0, null, 1));
                _columnsOtherDetailsEntity.put("adultNum", new TableInfo.Column("adultNum", "TEXT", false, 0, null, 1));
                _columnsOtherDetailsEntity.put("chkEmailSMS", new TableInfo.Column("chkEmailSMS", "INTEGER", true, 0, null, 1));
                _columnsOtherDetailsEntity.put("chkPaperSMS", new TableInfo.Column("chkPaperSMS", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOtherDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOtherDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOtherDetailsEntity = new TableInfo("OtherDetailsEntity", _columnsOtherDetailsEntity, _foreignKeysOtherDetailsEntity, _indicesOtherDetailsEntity);
                final TableInfo _existingOtherDetailsEntity = TableInfo.read(_db, "OtherDetailsEntity");
                if (!_infoOtherDetailsEntity.equals(_existingOtherDetailsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "OtherDetailsEntity(com.tcs.djb.mob.db.OtherDetailsEntity).\n"
                            + " Expected:\n" + _infoOtherDetailsEntity + "\n"
                            + " Found:\n" + _existingOtherDetailsEntity);
                }
                // isGovEmp is the only NOT NULL column besides id. retireDate is stored as TEXT,
                // so SQLite does not check its format.
                final HashMap<String, TableInfo.Column> _columnsGovDetailsEntity = new HashMap<String, TableInfo.Column>(7);
                _columnsGovDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGovDetailsEntity.put("isGovEmp", new TableInfo.Column("isGovEmp", "INTEGER", true, 0, null, 1));
                _columnsGovDetailsEntity.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, 1));
                _columnsGovDetailsEntity.put("empId", new TableInfo.Column("empId", "TEXT", false, 0, null, 1));
                _columnsGovDetailsEntity.put("retireDate", new TableInfo.Column("retireDate", "TEXT", false, 0, null, 1));
                _columnsGovDetailsEntity.put("ofcNameAddress", new TableInfo.Column("ofcNameAddress", "TEXT", false, 0, null, 1));
                _columnsGovDetailsEntity.put("govIDImg", new TableInfo.Column("govIDImg", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGovDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGovDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGovDetailsEntity = new TableInfo("GovDetailsEntity", _columnsGovDetailsEntity, _foreignKeysGovDetailsEntity, _indicesGovDetailsEntity);
                final TableInfo _existingGovDetailsEntity = TableInfo.read(_db, "GovDetailsEntity");
                if (!_infoGovDetailsEntity.equals(_existingGovDetailsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "GovDetailsEntity(com.tcs.djb.mob.db.GovDetailsEntity).\n"
                            + " Expected:\n" + _infoGovDetailsEntity + "\n"
                            + " Found:\n" + _existingGovDetailsEntity);
                }
                // The last table checked has eight columns, with isAccepted as its NOT NULL flag.
                final HashMap<String, TableInfo.Column> _columnsBankDetailsEntity = new HashMap<String, TableInfo.Column>(8);
                _columnsBankDetailsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBankDetailsEntity.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, 1));
                _columnsBankDetailsEntity.put("branchName", new TableInfo.Column("branchName", "TEXT", false, 0, null, 1));
                _columnsBankDetailsEntity.put("ifscCode", new TableInfo.Column("ifscCode", "TEXT", false, 0, null, 1));
                _columnsBankDetailsEntity.put("accNum", new TableInfo.Column("accNum", "TEXT", false, 0, null, 1));
                _columnsBankDetailsEntity.put("submittedBy", new TableInfo.Column("submittedBy", "TEXT", false, 0, null, 1));
                _columnsBankDetailsEntity.put("sahayakName", new TableInfo.Column("sahayakName", "TEXT", false, 0, null, 1));
                _columnsBankDetailsEntity.put("isAccepted", new TableInfo.Column("isAccepted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBankDetailsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBankDetailsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBankDetailsEntity = new TableInfo("BankDetailsEntity", _columnsBankDetailsEntity, _foreignKeysBankDetailsEntity, _indicesBankDetailsEntity);
                final TableInfo _existingBankDetailsEntity = TableInfo.read(_db, "BankDetailsEntity");
                if (!_infoBankDetailsEntity.equals(_existingBankDetailsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "BankDetailsEntity(com.tcs.djb.mob.db.BankDetailsEntity).\n"
                            + " Expected:\n" + _infoBankDetailsEntity + "\n"
                            + " Found:\n" + _existingBankDetailsEntity);
                }
                // Reached only when every table has matched, and success carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4ef4702a5f01b6383c8ac7bf6f0ee870", "9c52ee2f405ec3bd618664af68508c1e");
        // Puts the RoomOpenHelper into a plain SQLite helper configuration, using the context and
        // database name from the builder.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory carried by the configuration builds the helper through which Room opens the
        // database file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from the seven tables but keeps their schemas and the bookkeeping row.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so if any of them throws, the rollback
            // leaves every table as it was.
            super.beginTransaction();
            // DELETE leaves sqlite_sequence in place. If ids 1 to 5 were used, the next insert
            // gets 6 rather than 1.
            _db.execSQL("DELETE FROM `ApplicantDetailsEntity`");
            _db.execSQL("DELETE FROM `PropertyDetailsEntity`");
            _db.execSQL("DELETE FROM `WaterConnDetailsEntity`");
            _db.execSQL("DELETE FROM `BillingAddressDetailsEntity`");
            _db.execSQL("DELETE FROM `OtherDetailsEntity`");
            _db.execSQL("DELETE FROM `GovDetailsEntity`");
            _db.execSQL("DELETE FROM `BankDetailsEntity`");
            // Without this mark, the endTransaction call in finally rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs a full WAL checkpoint so pending pages reach the main file before VACUUM
            // compacts it. The returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while a caller's outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked creation: the unlocked read serves the usual case, and the second check
     * inside the lock stops two threads from each building an accessor.
     */
    @Override
    public DataAccessor getApplicantDao() {
        if (_dataAccessor != null) {
            return _dataAccessor;
        } else {
            synchronized(this) {
                if(_dataAccessor == null) {
                    // Builds the accessor implementation around this database instance, and the
                    // volatile field publishes it to other threads.
                    _dataAccessor = new RoomDetailsDao_Impl(this);
                }
                return _dataAccessor;
            }
        }
    }
}
