/*
 * Opens or creates one SQLite database and builds its schema; the file name, the version, and
 * every table and column name come from string resources. getInstance keeps one shared helper and
 * stores the application context that onCreate and onUpgrade read, so getInstance must run before
 * either callback. The constructor checks the file before the framework opens it. A file that
 * cannot be opened read-write is deleted and replaced by an empty one, whose version 0 makes
 * SQLiteOpenHelper call onCreate on first access. onUpgrade drops all eleven tables and calls
 * onCreate again.
 */
package com.tcs.djb.mob.db;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mseva.R;

import java.io.File;

/**
 * A helper class to manage database creation and version management.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	/** The instance. */
	private static DatabaseHelper instance;
	/** The application context. */
	private static Context activity;
	
	
	/**
	 * Instantiates a new database helper.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name (unused, taken from resources)
	 * @param factory
	 *            the factory
	 * @param version
	 *            the version (unused, taken from resources)
	 */
	private DatabaseHelper(Activity context, String name,
			CursorFactory factory, int version) {
		// The version resource is parsed as a decimal int. A non-numeric value throws
		// NumberFormatException out of the constructor, and getInstance then returns null. Raising
		// this value above the stored version is what makes the framework call onUpgrade.
		super(context.getApplicationContext(), context.getString(R.string.DATABASE_NAME), factory, Integer
				.parseInt(context.getString(R.string.DATABASE_VERSION)));
		
		// mkdirs creates the databases directory if it is missing, because opening or creating the
		// file below fails without it; when the directory already exists it returns false and does
		// nothing.
		File file = context.getDatabasePath(context.getString(R.string.DATABASE_NAME));
		file.getParentFile().mkdirs();
		
		try {
			// AppUtils.readProps runs only while AppGlobals.getKey returns null. In both branches
			// it runs before the file is opened.
			if(AppGlobals.getKey(context) == null) {
				AppUtils.readProps(context);
			}
			// The flags lack CREATE_IF_NECESSARY, so a missing file throws just as a damaged one
			// does; on a first install the catch branch always runs. On success the handle is
			// closed at once, and SQLiteOpenHelper opens its own later.
			SQLiteDatabase.openDatabase(file.toString(), factory, SQLiteDatabase.OPEN_READWRITE).close();
		} catch (Exception e) {
			// Deleting the file discards every stored row. openOrCreateDatabase then writes an
			// empty database with user version 0, which SQLiteOpenHelper answers with onCreate on
			// the first getReadableDatabase or getWritableDatabase call. An exception here is not
			// caught and leaves the constructor.
			file.delete();
			if(AppGlobals.getKey(context) == null) {
				AppUtils.readProps(context);
			}
			SQLiteDatabase.openOrCreateDatabase(file.toString(), factory).close();
		}
	}
	
	/**
	 * Gets the single instance of DatabaseHelper.
	 * 
	 * @param context
	 *            the context
	 * @param name
	 *            the name
	 * @param factory
	 *            the factory
	 * @param version
	 *            the version
	 * @return single instance of DatabaseHelper
	 */
	public static synchronized DatabaseHelper getInstance(Activity context, String name,
			CursorFactory factory, int version) {
		// This is overwritten on every call, even when the instance already exists. onCreate and
		// onUpgrade read table and column names through the application of the Activity passed last.
		activity = context.getApplicationContext();
		// Because the method is synchronized, concurrent first calls build only one helper. After
		// that, every argument except the context is ignored.
		try {
			
			if (instance == null) {
				// If the constructor throws, instance stays null and the error is dropped, so this
				// call returns null and the next call tries construction again.
				instance = new DatabaseHelper(context, name, factory, version);
			}
		} catch (Exception e) {}
		return instance;
	}
		
	
	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The CREATE statements run in this order inside one try. An SQLException from any of them
		// ends the sequence without reaching the caller, and the tables after it are not created.
		// A renamed resource changes the schema only for new databases unless the version is
		// raised.
		try {
			// K_NO is the primary key, so a second row with the same value is rejected. No other
			// table declares a key, and those tables accept duplicate rows.
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA) + "(" 
					+ activity.getString(R.string.SRC) + " TEXT,"
					+ activity.getString(R.string.DEVICE_ID) + " TEXT,"
					+ activity.getString(R.string.CLIENT_ID) + " TEXT,"
					+ activity.getString(R.string.K_NO) + " TEXT PRIMARY KEY,"
					+ activity.getString(R.string.OTP) + " TEXT,"
					+ activity.getString(R.string.IS_ALREADY_REGISTERED) + " INTEGER,"
					+ activity.getString(R.string.OTP_VERIFIED) + " INTEGER )");
			
			// AUTH_STATUS names an INTEGER column here and a TEXT column in the current-login
			// table below.
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_AUTHDETAILS_DATA) + "(" 
					+ activity.getString(R.string.DAT_SRC) + " TEXT,"
					+ activity.getString(R.string.DAT_MACID) + " TEXT,"
					+ activity.getString(R.string.DAT_IP) + " TEXT,"
					+ activity.getString(R.string.DAT_DEVICE_ID) + " TEXT,"
					+ activity.getString(R.string.DAT_CLIENTID) + " TEXT,"
					+ activity.getString(R.string.PASSWORD) + " TEXT,"
					+ activity.getString(R.string.DAT_EXP) + " TEXT,"
					+ activity.getString(R.string.AUTH_STATUS) + " INTEGER )");
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_PROFILEDETAILS_DATA) + "(" 
					+ activity.getString(R.string.DPT_CLIENTID) + " TEXT,"
					+ activity.getString(R.string.DPT_MOBILE_No) + " TEXT,"
					+ activity.getString(R.string.DPT_EMAIL_ID) + " TEXT,"
					+ activity.getString(R.string.PROFILE_STATUS) + " INTEGER )");
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_METERREADDOWNLOAD_DATA) + "(" 
					+ activity.getString(R.string.DMT_KNo) + " TEXT,"
					+ activity.getString(R.string.DMT_BILL_ROUND) + " TEXT,"
					+ activity.getString(R.string.DMT_BILL_ROUND_EXP) + " TEXT,"
					+ activity.getString(R.string.DMT_LASTAVGCONSUMPTION) + " TEXT,"
					+ activity.getString(R.string.DMT_LASTBILLGENDATE) + " TEXT,"
					+ activity.getString(R.string.DMT_LASTCONSUMPTIONPERDAY) + " TEXT,"
					+ activity.getString(R.string.DMT_LAST_METER_READ) + " TEXT,"
					+ activity.getString(R.string.DMT_LAST_METER_DATE) + " TEXT,"
					+ activity.getString(R.string.DMT_LAST_METER_REMARKS) + " TEXT,"
					+ activity.getString(R.string.DMT_LAST_ACTUALMETER_READ) + " TEXT,"
					+ activity.getString(R.string.DMT_LAST_ACTUALMETER_DATE) + " TEXT,"
					+ activity.getString(R.string.DMT_NOOFFLOORS) + " TEXT,"
					+ activity.getString(R.string.DMT_CATEGORY) + " TEXT,"
					+ activity.getString(R.string.DMT_X) + " INTEGER,"
					+ activity.getString(R.string.DMT_Y) + " INTEGER,"
					+ activity.getString(R.string.DMT_Z) + " INTEGER,"
					+ activity.getString(R.string.DMT_STATUS) + " INTEGER )");
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_BILLDETAILS_DATA) + "(" 
					+ activity.getString(R.string.DBT_KNo) + " TEXT,"
					+ activity.getString(R.string.DBT_BILL_ID) + " TEXT,"
					+ activity.getString(R.string.DBT_ADJ) + " TEXT,"
					+ activity.getString(R.string.DBT_ARR) + " TEXT,"
					+ activity.getString(R.string.DBT_BILLAMTLPSC) + " TEXT,"
					+ activity.getString(R.string.DBT_BILLDT) + " TEXT,"
					+ activity.getString(R.string.DBT_BILLPERIOD) + " TEXT,"
					+ activity.getString(R.string.DBT_CAT) + " TEXT,"
					+ activity.getString(R.string.DBT_CURRMETERREADDATE) + " TEXT,"
					+ activity.getString(R.string.DBT_CURRMETERREAD_STATUS) + " TEXT,"
					+ activity.getString(R.string.DBT_CONSUMPTION) + " TEXT,"
					+ activity.getString(R.string.DBT_CURRBILLAMOUNT) + " TEXT,"
					+ activity.getString(R.string.DBT_DUEDT) + " TEXT,"
					+ activity.getString(R.string.DBT_LPSC) + " TEXT,"
					+ activity.getString(R.string.DBT_PREV_METERREADDATE) + " TEXT,"
					+ activity.getString(R.string.DBT_PREV_METERREADSTATUS) + " TEXT,"
					+ activity.getString(R.string.DBT_STATUS) + " INTEGER,"
					+ activity.getString(R.string.DBT_TOTBILLAMOUNT) + " TEXT )");
			
			db.execSQL("CREATE TABLE " + activity.getString(R.string.TABLE_GENERATEBILLINGDETAILS_DATA) + "("
					+ activity.getString(R.string.DGIT_KNO) + " TEXT,"
					+ activity.getString(R.string.DGIT_BILLROUND) + " TEXT,"
					+ activity.getString(R.string.DGIT_METERREAD) + " TEXT,"
					+ activity.getString(R.string.DGIT_METERREAD_DATE) + " TEXT,"
					+ activity.getString(R.string.DGIT_METERREAD_REM) + " TEXT,"
					+ activity.getString(R.string.DGIT_REQ_NO)+ " INTEGER )" );
			
			db.execSQL("CREATE TABLE " + activity.getString(R.string.TABLE_BILLID_DATA) + "("
					+ activity.getString(R.string.DBIT_KNO) + " TEXT ,"
					+ activity.getString(R.string.DBIT_BILLID) + " TEXT )" );
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_PAYMENTID_DATA) + "(" 
					+ activity.getString(R.string.DPIT_KNO) + " TEXT,"
					+ activity.getString(R.string.DPIT_CHECKNO) + " TEXT,"
					+ activity.getString(R.string.DPIT_PAYMENTDATE) + " TEXT,"
					+ activity.getString(R.string.DPIT_PAYMENTEVENTID) + " TEXT,"
					+ activity.getString(R.string.DPIT_PAYMENTID) + " TEXT,"
					+ activity.getString(R.string.DPIT_PAYMENTMODE) + " TEXT,"
					+ activity.getString(R.string.DPIT_TENDERAMNT) + " TEXT,"
					+ activity.getString(R.string.DPIT_STATUS) + " INTEGER )");
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_SERVICES) + "(" 
					+ activity.getString(R.string.SERVICE_ID) + " TEXT," 
					+ activity.getString(R.string.SERVICE_PATH) + " TEXT)");
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_CURRENT_LOGIN) + "(" 
					+ activity.getString(R.string.ID) + " TEXT," 
					+ activity.getString(R.string.KNO) + " TEXT," 
					+ activity.getString(R.string.AUTH_TOKEN) + " TEXT," 
					+ activity.getString(R.string.AUTH_TOKEN_R) + " TEXT," 
					+ activity.getString(R.string.AUTH_EXP) + " TEXT," 
					+ activity.getString(R.string.AUTH_STATUS) + " TEXT)");
			
			db.execSQL("CREATE TABLE "+ activity.getString(R.string.TABLE_ACCOUNT_DETAILS) + "(" 
					+ activity.getString(R.string.KNO) + " TEXT," 
					+ activity.getString(R.string.NAME) + " TEXT," 
					+ activity.getString(R.string.ADDRESS) + " TEXT," 
					+ activity.getString(R.string.CAT) + " TEXT," 
					+ activity.getString(R.string.OTHERS) + " TEXT)");
			
		} catch (SQLException e) {
		}
	}
	
	
	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table onCreate makes is dropped, whatever oldVersion and newVersion are, so an
		// upgrade discards all stored data. IF EXISTS keeps a table that a partial onCreate never
		// made from raising an error.
		try {
			db.execSQL("DROP TABLE IF EXISTS " + activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA));
			db.execSQL("DROP TABLE IF EXISTS " + activity.getString(R.string.TABLE_AUTHDETAILS_DATA));
			db.execSQL("DROP TABLE IF EXISTS " + activity.getString(R.string.TABLE_PROFILEDETAILS_DATA));
			db.execSQL("DROP TABLE IF EXISTS " + activity.getString(R.string.TABLE_BILLDETAILS_DATA));
			db.execSQL("DROP TABLE IF EXISTS " + activity.getString(R.string.TABLE_GENERATEBILLINGDETAILS_DATA));
			db.execSQL("DROP TABLE IF EXISTS " + activity.getString(R.string.TABLE_PAYMENTID_DATA));
			db.execSQL("DROP TABLE IF EXISTS "+ activity.getString(R.string.TABLE_BILLID_DATA));
			db.execSQL("DROP TABLE IF EXISTS "+ activity.getString(R.string.TABLE_METERREADDOWNLOAD_DATA));
			db.execSQL("DROP TABLE IF EXISTS "+ activity.getString(R.string.TABLE_SERVICES));
			db.execSQL("DROP TABLE IF EXISTS "+ activity.getString(R.string.TABLE_CURRENT_LOGIN));
			db.execSQL("DROP TABLE IF EXISTS "+ activity.getString(R.string.TABLE_ACCOUNT_DETAILS));
			// This runs after the drops so that each CREATE finds no table of that name. A table
			// added to onCreate must also be dropped above; otherwise its CREATE fails with
			// "already exists" and stops the creates after it.
			onCreate(db);
		} catch (SQLException e) {
		}
	}
}
