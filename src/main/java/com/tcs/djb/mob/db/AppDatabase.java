/*
 * Stores and reads the app's local SQLite data: login tokens, kno-to-client mappings, profile,
 * account, bill, billing, meter-read, payment and service rows, with every table and column name
 * resolved from string resources. Each public method opens the writable database through the
 * static helper, runs one insert, update, delete or query, and closes both in finally, so no
 * handle stays open between calls and no call relies on another having opened it. Readers copy
 * cursor columns by position into bean objects, and every method catches any Exception, so
 * failures show up as empty beans, empty lists, zero or null rather than as thrown errors.
 * saveAuthDetails keeps the current-login table to one row by clearing and re-inserting it
 * whenever the bean carries a kno.
 */
package com.tcs.djb.mob.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tcs.djb.mob.beans.dynamicdata.ClientKNoMapping;
import com.tcs.djb.mob.beans.dynamicdata.MeterReadBean;
import com.tcs.djb.mob.beans.json.AccountDetails;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.BillDetails;
import com.tcs.djb.mob.beans.json.BillingDetails;
import com.tcs.djb.mob.beans.json.PaymentDetails;
import com.tcs.djb.mob.beans.json.ProfileDetails;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mseva.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no open connection between calls: each public method opens, works and closes on its own,
 * so a fresh instance can be made per screen, while the helper behind them is one static object
 * shared by all instances.
 */
public class AppDatabase {
    /**
     * Shared by every instance; the constructor closes and replaces it, so creating a new
     * AppDatabase also closes the helper that earlier instances are still holding.
     */
    private static DatabaseHelper dbHelper;
    /**
     * Assigned on each openDatabase call and closed by closeDatabase; if the helper is null or
     * opening fails it keeps its previous value, and the next statement runs against that.
     */
    private SQLiteDatabase db;

    /**
     * Application context taken from the Activity, used only to resolve table and column names
     * from string resources; keeping it instead of the Activity means the screen itself is not
     * referenced after construction.
     */
    private final Context activity;

    public AppDatabase(Activity activity) {
        this.activity = activity.getApplicationContext();
        try {
            // Any earlier helper is closed before a new one is fetched; if getInstance throws, the
            // exception is dropped and dbHelper stays the closed old helper.
            if (dbHelper != null) {

                dbHelper.close();
            }
            dbHelper = DatabaseHelper.getInstance(activity, null, null, 0);
        } catch(Exception e) {
        }

    }

    /*Database Common Logic*/
    private void openDatabase() {
        // With no helper, db keeps whatever it held before; an opening failure is only printed, so
        // the calling method learns of it when it next touches db and lands in its own catch.
        try {
            if (dbHelper != null) {
                db = dbHelper.getWritableDatabase();
            }
        } catch(Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Closes the helper first, then the handle; every public method calls this in finally, so the
     * next call must go through openDatabase again.
     */
    private void closeDatabase(){
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
            if (db != null) {
                db.close();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }
    /*Database Common Logic*/

    /*For login current user*/
    private void clearCurrentLogin(AuthDetails authDetails) {
        try {
            openDatabase();
            // A null where clause deletes every row, which is what lets the following
            // insertCurrentLogin leave exactly one row in the table.
            db.delete(activity.getString(R.string.TABLE_CURRENT_LOGIN),  null, null);

        } catch(Exception e) {

        } finally {
            try {
                closeDatabase();
            } catch(Exception e) {
            }

        }

    }

    private void updateCurrentLogin(AuthDetails authDetails) {
        try {
            openDatabase();
            // Only token, refresh token and expiry change; kno and status keep their stored
            // values, and the row is located by id, so a bean whose id matches no row updates
            // nothing.
            String UPDATE_TABLE_CURRENT_LOGIN = "UPDATE "+activity.getString(R.string.TABLE_CURRENT_LOGIN)
                    +" SET "+activity.getString(R.string.AUTH_TOKEN)+" = ?,"
                    +activity.getString(R.string.AUTH_TOKEN_R)+" = ?,"
                    +activity.getString(R.string.AUTH_EXP)+" = ? WHERE "
                    +activity.getString(R.string.ID)+ "= ?";
            // A null key or refresh key is stored as SQL NULL.
            db.execSQL(UPDATE_TABLE_CURRENT_LOGIN, new Object[]{
                    authDetails.getKey(),
                    authDetails.getRefreshKey(),
                    String.valueOf(authDetails.getExp()),
                    String.valueOf(authDetails.getId())});

        } catch(Exception e) {

        } finally {
            try {
                closeDatabase();
            } catch(Exception e) {
            }
        }

    }

    /**
     * Writes the six current-login columns that getCurrentLogin selects back, in the same order;
     * the row id returned by insert is not used.
     */
    private void insertCurrentLogin(AuthDetails authDetails) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(activity.getString(R.string.ID), authDetails.getId());
            initialValues.put(activity.getString(R.string.KNO), authDetails.getKno());
            initialValues.put(activity.getString(R.string.AUTH_TOKEN), authDetails.getKey());
            initialValues.put(activity.getString(R.string.AUTH_TOKEN_R), authDetails.getRefreshKey());
            initialValues.put(activity.getString(R.string.AUTH_EXP), authDetails.getExp());
            initialValues.put(activity.getString(R.string.AUTH_STATUS), authDetails.getStatus());
            db.insert(activity.getString(R.string.TABLE_CURRENT_LOGIN), null, initialValues);

        } catch(Exception e) {

        } finally {
            try {
                closeDatabase();
            } catch(Exception e) {
            }

        }

    }

    /*For login current user*/
    public long insertClientKNoMapping(ClientKNoMapping clientKNoMapping) {
        // Returns the value of db.insert, which is the new row id or -1 when SQLite rejects the
        // row; it stays 0 when an exception occurs before the insert, for example when db could
        // not be opened.
        long isInserted = 0;
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            // Bean fields go to columns as they stand: appId into SRC, srcId into DEVICE_ID, id
            // into CLIENT_ID; the readers below take positions 0 to 6 from SELECT * in this same
            // order, so this order and the table's column order must stay aligned.
            initialValues.put(activity.getString(R.string.SRC), clientKNoMapping.getAppId());
            initialValues.put(activity.getString(R.string.DEVICE_ID), clientKNoMapping.getSrcId());
            initialValues.put(activity.getString(R.string.CLIENT_ID), clientKNoMapping.getId());
            initialValues.put(activity.getString(R.string.K_NO), clientKNoMapping.getKno());
            initialValues.put(activity.getString(R.string.OTP), clientKNoMapping.getOtp());
            initialValues.put(activity.getString(R.string.IS_ALREADY_REGISTERED), clientKNoMapping.getIsAlreadyRegistered());
            initialValues.put(activity.getString(R.string.OTP_VERIFIED), clientKNoMapping.getOtpVerified());
            isInserted = db.insert(activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA), null, initialValues);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return isInserted;
    }

    public void insertBillingDetails(BillingDetails billingDetails) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(activity.getString(R.string.DGIT_KNO), billingDetails.getKno());
            initialValues.put(activity.getString(R.string.DGIT_BILLROUND), billingDetails.getBillRnd());
            initialValues.put(activity.getString(R.string.DGIT_METERREAD), billingDetails.getMtrRd());
            initialValues.put(activity.getString(R.string.DGIT_METERREAD_DATE), billingDetails.getMtrRdDt());
            initialValues.put(activity.getString(R.string.DGIT_METERREAD_REM), billingDetails.getMtrRdRem());
            // The request number is parsed before the insert, so a null or non-numeric value
            // throws NumberFormatException, the catch prints it and no row is written; a value of
            // "12" is stored as integer 12 and getBillingDetails turns it back into "12".
            initialValues.put(activity.getString(R.string.DGIT_REQ_NO), Integer.parseInt(billingDetails.getReqNo()));
            db.insert(activity.getString(R.string.TABLE_GENERATEBILLINGDETAILS_DATA), null, initialValues);

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void insertMeterReadData(MeterReadBean meterReadBean) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            // Seventeen columns are written, and getMeterReadData reads them back by positions 0
            // to 16 in this order; nothing here removes rows already stored for the kno, so
            // calling twice leaves two rows unless deleteMeterReadData runs between.
            initialValues.put(activity.getString(R.string.DMT_KNo), meterReadBean.getkNo());
            initialValues.put(activity.getString(R.string.DMT_BILL_ROUND), meterReadBean.getBillRnd());
            initialValues.put(activity.getString(R.string.DMT_BILL_ROUND_EXP), meterReadBean.getBillRndExpDt());
            initialValues.put(activity.getString(R.string.DMT_LASTAVGCONSUMPTION), meterReadBean.getLstAvgCons());
            initialValues.put(activity.getString(R.string.DMT_LASTBILLGENDATE), meterReadBean.getLstBillGenDt());
            initialValues.put(activity.getString(R.string.DMT_LASTCONSUMPTIONPERDAY), meterReadBean.getLstConsPerDay());
            initialValues.put(activity.getString(R.string.DMT_LAST_METER_READ), meterReadBean.getLstRd());
            initialValues.put(activity.getString(R.string.DMT_LAST_METER_DATE), meterReadBean.getLstRdDt());
            initialValues.put(activity.getString(R.string.DMT_LAST_METER_REMARKS), meterReadBean.getLstRdRem());
            initialValues.put(activity.getString(R.string.DMT_LAST_ACTUALMETER_READ), meterReadBean.getLstOkRd());
            initialValues.put(activity.getString(R.string.DMT_LAST_ACTUALMETER_DATE), meterReadBean.getLstOkRdDt());
            initialValues.put(activity.getString(R.string.DMT_NOOFFLOORS), meterReadBean.getNoOfFlr());
            initialValues.put(activity.getString(R.string.DMT_CATEGORY), meterReadBean.getCat());
            initialValues.put(activity.getString(R.string.DMT_X), meterReadBean.getX());
            initialValues.put(activity.getString(R.string.DMT_Y), meterReadBean.getY());
            initialValues.put(activity.getString(R.string.DMT_Z), meterReadBean.getZ());
            // Status is parsed before insert, so a null or non-numeric status aborts the whole
            // row; the exception is printed and nothing is written.
            initialValues.put(activity.getString(R.string.DMT_STATUS), Integer.parseInt(meterReadBean.getStatus()));
            db.insert(activity.getString(R.string.TABLE_METERREADDOWNLOAD_DATA), null, initialValues);

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void insertProfileDetails(ProfileDetails profileDetails) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(activity.getString(R.string.DPT_CLIENTID), profileDetails.getId());
            initialValues.put(activity.getString(R.string.DPT_MOBILE_No), profileDetails.getMobNo());
            initialValues.put(activity.getString(R.string.DPT_EMAIL_ID), profileDetails.getEmail());
            // As with the other inserts, an unparsable status throws before db.insert and no
            // profile row is written.
            initialValues.put(activity.getString(R.string.PROFILE_STATUS), Integer.parseInt(profileDetails.getStatus()));
            db.insert(activity.getString(R.string.TABLE_PROFILEDETAILS_DATA), null, initialValues);

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void saveAuthDetails(AuthDetails authDetails) {
        try {
            // A present kno is treated as a fresh login: the table is emptied and the bean written
            // as its only row. Without a kno the bean only refreshes tokens and expiry on the row
            // with its id, so a bean with neither a kno nor a matching id changes nothing.
            if(authDetails !=null && authDetails.getKno()!=null) {
                // Clear and insert each open and close on their own, outside any transaction, so
                // if the insert fails the table is left empty and getCurrentLogin returns null.
                clearCurrentLogin(authDetails);
                insertCurrentLogin(authDetails);
            } else{
                // A null bean takes neither branch and leaves the table untouched.
                if(authDetails != null)
                updateCurrentLogin(authDetails);
            }
        } catch(Exception e) {

        } finally {
            // Each helper already closed the handles in its own finally; this extra close runs
            // again on them, and anything it raises is dropped.
            try {
                closeDatabase();
            } catch(Exception e) {
            }
        }

    }

    public long verifyOtp(String clientId, String otp) {
        // Becomes 1 whenever execSQL returns without throwing, even if no row has that client id,
        // because execSQL reports no row count; 0 means the statement threw or db could not be
        // used.
        long isInserted = 0;
        try {
            openDatabase();
            // Sets OTP_VERIFIED to 1 and stores the OTP on every row with this client id;
            // getClientKNoMapping and getVerifiedClientKNoMappings return only rows with
            // OTP_VERIFIED = 1, so this update is what makes a mapping visible to them.
            String UPDATE_TABLE_CLIENTKNOMAPPING_DATA = "UPDATE "+activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA)
                    +" SET "+activity.getString(R.string.OTP_VERIFIED)+" = 1,"
                    + activity.getString(R.string.OTP) + " = ? WHERE "
                    + activity.getString(R.string.CLIENT_ID) + "= ?";
            // String.valueOf turns a null argument into the text "null", so a null client id binds
            // that text rather than SQL NULL.
            db.execSQL(UPDATE_TABLE_CLIENTKNOMAPPING_DATA, new Object[]{String.valueOf(otp), String.valueOf(clientId)});
            isInserted = 1;
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

        return isInserted;
    }

    /**
     * Marks the mapping of this kno as OTP-verified with the OTP the page confirmed, as verifyOtp
     * does by client id.
     */
    public void updateOtp(String knNo, String otp) {
        try {
            openDatabase();
            String UPDATE_TABLE_CLIENTKNOMAPPING_DATA = "UPDATE "+activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA)
                    +" SET "+activity.getString(R.string.OTP_VERIFIED)+" = 1,"
                    + activity.getString(R.string.OTP) + " = ? WHERE "
                    + activity.getString(R.string.K_NO) + "= ?";
            // Unlike verifyOtp, values are bound as given, so a null otp stores SQL NULL and a
            // null knNo matches no row, since = NULL is never true in SQL.
            db.execSQL(UPDATE_TABLE_CLIENTKNOMAPPING_DATA, new Object[]{otp, knNo});
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    public void updateMeterReadStatus(String knNo, int status) {
        try {
            openDatabase();
            // Every meter-read row of the kno receives the new status, since getMeterReadData
            // shows a kno can hold several rows; the int is bound as an Integer.
            String UPDATE_TABLE_METERREADDOWNLOAD_DATA = "UPDATE "+activity.getString(R.string.TABLE_METERREADDOWNLOAD_DATA)
                    +" SET "+activity.getString(R.string.DMT_STATUS)+" = ? WHERE "
                    +activity.getString(R.string.DMT_KNo)+ "= ?";
            db.execSQL(UPDATE_TABLE_METERREADDOWNLOAD_DATA, new Object[]{status, knNo});
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Records the kno in the current-login row (the table holds only that one row).
     */
    public void updateKno(String knNo) {
        try {
            openDatabase();
            // The statement has no WHERE clause, so it changes whichever rows exist; with an empty
            // table it does nothing and getCurrentLogin keeps returning null.
            String UPDATE_TABLE_CURRENT_LOGIN = "UPDATE "+activity.getString(R.string.TABLE_CURRENT_LOGIN)
                    +" SET "+activity.getString(R.string.KNO)+" = ?";
            db.execSQL(UPDATE_TABLE_CURRENT_LOGIN, new Object[]{knNo});
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Rewrites the mobile number and e-mail of the stored profile with the same id.
     */
    public void updateProfileDetails(ProfileDetails profileDetails) {
        try {
            openDatabase();
            // Status is left unchanged, and a profile that was never inserted is not created here;
            // insertProfileDetails has to run first for this to match a row.
            String UPDATE_TABLE_PROFILEDETAILS_DATA = "UPDATE "+activity.getString(R.string.TABLE_PROFILEDETAILS_DATA)
                    +" SET "+activity.getString(R.string.DPT_MOBILE_No)+" = ?,"
                    +activity.getString(R.string.DPT_EMAIL_ID)+" = ? WHERE "
                    +activity.getString(R.string.DPT_CLIENTID)+ "= ?";
            db.execSQL(UPDATE_TABLE_PROFILEDETAILS_DATA, new Object[]{profileDetails.getMobNo(),
                    profileDetails.getEmail(), profileDetails.getId()});
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    public void updateBillRequestNo(String knNo, int reqNo) {
        try {
            openDatabase();
            // reqNo is an int, so it is written into the statement as a decimal literal, e.g. 42
            // gives "SET ... = 42 WHERE"; only the kno is bound.
            String UPDATE_TABLE_GENERATEBILLINGDETAILS_DATA = "UPDATE "+activity.getString(R.string.TABLE_GENERATEBILLINGDETAILS_DATA)
                    +" SET "+activity.getString(R.string.DGIT_REQ_NO)+" = "+ reqNo +" WHERE "
                    +activity.getString(R.string.DGIT_KNO)+ "= ?";
            db.execSQL(UPDATE_TABLE_GENERATEBILLINGDETAILS_DATA, new Object[]{String.valueOf(knNo)});
        } catch(Exception e){
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    /**
     * Stores the kno argument rather than one from the bean, with the four text fields
     * getAccountDetails reads back; errors are dropped without a trace, and rows already stored
     * for the kno stay.
     */
    public void insertAccountDetails(String knNo, AccountDetails accountDetails) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(activity.getString(R.string.KNO), knNo);
            initialValues.put(activity.getString(R.string.NAME), accountDetails.getName());
            initialValues.put(activity.getString(R.string.ADDRESS), accountDetails.getAddr());
            initialValues.put(activity.getString(R.string.CAT), accountDetails.getCat());
            initialValues.put(activity.getString(R.string.OTHERS), accountDetails.getOtherDtl());
            db.insert(activity.getString(R.string.TABLE_ACCOUNT_DETAILS), null, initialValues);

        } catch(Exception e) {

        } finally {
            try {
                closeDatabase();
            } catch(Exception e) {
            }
        }

    }

    public void insertServices(Map<String, String> services) {
        try {
            // A null or empty map returns at once; because the return sits inside try, the finally
            // still runs closeDatabase although nothing was opened.
            if(services == null || services.isEmpty()) return;
            openDatabase();
            // One insert per entry in the map's iteration order, each committed separately; an
            // exception part way leaves the entries already written and is dropped. Existing rows
            // are kept, so replacing the stored list needs deleteServices first.
            for (Map.Entry<String, String> entry : services.entrySet()) {
                ContentValues initialValues = new ContentValues();
                initialValues.put(activity.getString(R.string.SERVICE_ID), entry.getKey());
                initialValues.put(activity.getString(R.string.SERVICE_PATH), entry.getValue());
                db.insert(activity.getString(R.string.TABLE_SERVICES), null, initialValues);
            }


        } catch(Exception e) {

        } finally {
            closeDatabase();
        }

    }

    public void insertPaymentDetails(String knNo, ArrayList<PaymentDetails> paymentDetailsList) {
        try {
            openDatabase();
            // The K No's stored rows are replaced by the latest payment history.
            db.delete(activity.getString(R.string.TABLE_PAYMENTID_DATA), activity.getString(R.string.DPIT_KNO)+"=?", new String[]{knNo});
            // Each row takes its kno from the item, not from knNo, so items for another kno are
            // stored under that kno and are not covered by the delete above; a null list throws
            // here after the delete, leaving the kno with no payment rows.
            for (PaymentDetails paymentDetails : paymentDetailsList) {
                ContentValues initialValues = new ContentValues();
                initialValues.put(activity.getString(R.string.DPIT_KNO), paymentDetails.getKno());
                initialValues.put(activity.getString(R.string.DPIT_CHECKNO), paymentDetails.getChkNo());
                initialValues.put(activity.getString(R.string.DPIT_PAYMENTDATE), paymentDetails.getPmtDt());
                initialValues.put(activity.getString(R.string.DPIT_PAYMENTEVENTID), paymentDetails.getPmtEvntId());
                initialValues.put(activity.getString(R.string.DPIT_PAYMENTID), paymentDetails.getPmtId());
                initialValues.put(activity.getString(R.string.DPIT_PAYMENTMODE), paymentDetails.getPmtMode());
                initialValues.put(activity.getString(R.string.DPIT_TENDERAMNT), paymentDetails.getTndrAmt());
                initialValues.put(activity.getString(R.string.DPIT_STATUS), paymentDetails.getStatus());
                db.insert(activity.getString(R.string.TABLE_PAYMENTID_DATA), null, initialValues);
            }

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteAccountDetails(String knNo) {
        try {
            openDatabase();
            // Removes every account row of the kno; errors are dropped without being printed.
            db.delete(activity.getString(R.string.TABLE_ACCOUNT_DETAILS), activity.getString(R.string.KNO)+"=?", new String[]{knNo});

        } catch(Exception e) {

        } finally {
            try {
                closeDatabase();
            } catch(Exception e) {
            }
        }

    }

    public void deleteAuthDetails(String clientId) {
        try {
            openDatabase();
            // Removes the stored auth rows of this client id, the rows getAuthDetails reads.
            db.delete(activity.getString(R.string.TABLE_AUTHDETAILS_DATA), activity.getString(R.string.DAT_CLIENTID)+"=?", new String[]{clientId});

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                closeDatabase();
            } catch(Exception e) {
            }

        }

    }

    public void deleteBillDetails(String knNo) {
        try {
            openDatabase();
            // Removes every bill row for the kno, the rows getBillDetails reads.
            db.delete(activity.getString(R.string.TABLE_BILLDETAILS_DATA), activity.getString(R.string.DBT_KNo)+"=?", new String[]{knNo});

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteClientKNoMapping(String knNo) {
        try {
            openDatabase();
            // Removes every mapping row for the kno, verified or not.
            db.delete(activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA), activity.getString(R.string.K_NO)+"=?", new String[]{knNo});

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteBillingDetails(String knNo) {
        try {
            openDatabase();
            // Removes the billing rows for the kno, including the request number
            // updateBillRequestNo maintains.
            db.delete(activity.getString(R.string.TABLE_GENERATEBILLINGDETAILS_DATA), activity.getString(R.string.DGIT_KNO)+"=?", new String[]{knNo});

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteMeterReadData(String knNo) {
        try {
            openDatabase();
            // Removes all meter-read rows for the kno, clearing the way for a fresh
            // insertMeterReadData without duplicates.
            db.delete(activity.getString(R.string.TABLE_METERREADDOWNLOAD_DATA), activity.getString(R.string.DMT_KNo)+"=?", new String[]{knNo});

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteProfileDetails(String clientId) {
        try {
            openDatabase();
            // Removes the profile rows keyed by this client id.
            db.delete(activity.getString(R.string.TABLE_PROFILEDETAILS_DATA), activity.getString(R.string.DPT_CLIENTID)+"=?", new String[]{clientId});

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    public void deleteServices() {
        try {
            openDatabase();
            // A null where clause empties the whole services table.
            db.delete(activity.getString(R.string.TABLE_SERVICES), null, null);

        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////

    /**
     * get Account details on Kno
     *
     * @param kno
     */
    public AccountDetails getAccountDetails(String kno) {
        // Stays null only when an exception occurs before the bean is built, such as a failed
        // query; with no matching row an empty bean is returned, so null means failure and empty
        // fields mean not found.
        AccountDetails accountDetails = null;
        Cursor cursor = null;

        try {
            openDatabase();
            // Columns are named explicitly, so positions 0 to 3 follow this SELECT list rather
            // than the table's column order.
            String SELECT_TABLE_ACCOUNT_DETAILS = "SELECT "
                    + activity.getString(R.string.NAME) + ","
                    + activity.getString(R.string.ADDRESS) + ","
                    + activity.getString(R.string.CAT) + ","
                    + activity.getString(R.string.OTHERS)
                    + " FROM "
                    + activity.getString(R.string.TABLE_ACCOUNT_DETAILS)
                    + " WHERE "+activity.getString(R.string.KNO)+" = ?";


            cursor = db.rawQuery(SELECT_TABLE_ACCOUNT_DETAILS, new String[]{String.valueOf(kno)});

            accountDetails = new AccountDetails();
            if (cursor.moveToFirst() ) {
                // With several rows for the kno each pass overwrites the fields, so the last row
                // the cursor yields wins; rows named A then B return B.
                do {
                    accountDetails.setName(cursor.getString(0));
                    accountDetails.setAddr(cursor.getString(1));
                    accountDetails.setCat(cursor.getString(2));
                    accountDetails.setOtherDtl(cursor.getString(3));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return accountDetails;
    }

    /**
     * get auth details on client id
     *
     * @param clientId
     */
    public AuthDetails getAuthDetails(String clientId) {
        // Always returns a bean: empty when no row matches or the query fails, filled from the
        // last matching row otherwise.
        AuthDetails authDetails = new AuthDetails();;
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_AUTHDETAILS_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_AUTHDETAILS_DATA) + " WHERE " + activity.getString(R.string.DAT_CLIENTID)+" = ?";
            cursor = db.rawQuery(SELECT_TABLE_AUTHDETAILS_DATA, new String[]{String.valueOf(clientId)});


            if (cursor.moveToFirst() ) {
                do {
                    // Positions follow SELECT *, that is the table's column order, which
                    // insertAuthDetails fills as app id, mac, ip, src id, client id, key, expiry,
                    // status.
                    authDetails.setAppId(cursor.getString(0));
                    authDetails.setMac(cursor.getString(1));
                    authDetails.setIp(cursor.getString(2));
                    authDetails.setSrcId(cursor.getString(3));
                    authDetails.setId(cursor.getString(4));
                    authDetails.setKey(cursor.getString(5));
                    // Expiry is kept as text and parsed here, so a stored "1700" becomes 1700L; a
                    // null or non-numeric value throws, the catch drops it, and the bean keeps
                    // only the six fields set above.
                    authDetails.setExp(Long.parseLong(cursor.getString(6)));
                    authDetails.setStatus(Integer.toString(cursor.getInt(7)));
                } while(cursor.moveToNext());
            }
        } catch(Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }

        return authDetails;
    }

    /**
     * get bill details on kno
     *
     * @param kno
     */
    public BillDetails getBillDetails(String kno) {
        // Returns an empty bean when no row matches or the query fails; with several rows the last
        // one read fills it.
        BillDetails billDetails = new BillDetails();
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_BILLDETAILS_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_BILLDETAILS_DATA) + " WHERE " + activity.getString(R.string.DBT_KNo)+" = ?";

            cursor = db.rawQuery(SELECT_TABLE_BILLDETAILS_DATA, new String[]{String.valueOf(kno)});

            if (cursor.moveToFirst() ) {
                do {
                    // Positions 0 to 17 follow the eighteen columns insertBillDetails writes, in
                    // the same order, with status at 16.
                    billDetails.setKno(cursor.getString(0));
                    billDetails.setBillId(cursor.getString(1));
                    billDetails.setAdj(cursor.getString(2));
                    billDetails.setArr(cursor.getString(3));
                    billDetails.setBillAmtLpsc(cursor.getString(4));
                    billDetails.setBillDt(cursor.getString(5));
                    billDetails.setBillPeriod(cursor.getString(6));
                    billDetails.setCat(cursor.getString(7));
                    billDetails.setCmrDt(cursor.getString(8));
                    billDetails.setCmrStatus(cursor.getString(9));
                    billDetails.setCons(cursor.getString(10));
                    billDetails.setCurBillAmt(cursor.getString(11));
                    billDetails.setDueDt(cursor.getString(12));
                    billDetails.setLpsc(cursor.getString(13));
                    billDetails.setPmrDate(cursor.getString(14));
                    billDetails.setPmrStatus(cursor.getString(15));
                    // Status is stored as an integer and turned back into text, so a stored 1
                    // becomes "1".
                    billDetails.setStatus(Integer.toString(cursor.getInt(16)));
                    billDetails.setTotBillAmt(cursor.getString(17));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return billDetails;
    }

    /**
     * get verified client register on Kno
     *
     * @param kno
     */
    public ClientKNoMapping getClientKNoMapping(String kno) {
        ClientKNoMapping clientKNoMapping = new ClientKNoMapping();
        Cursor cursor = null;
        try {
            // The kno is stored in AppGlobals before the query, so the global changes even when no
            // verified mapping is found or the query fails.
            AppGlobals.setKno(kno);
            openDatabase();
            // Only rows marked verified match; an unverified mapping for the kno yields the same
            // empty bean as no mapping at all.
            String SELECT_TABLE_CLIENTKNOMAPPING_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA) + " WHERE " + activity.getString(R.string.K_NO)+" = ? and "+ activity.getString(R.string.OTP_VERIFIED) + "= 1";


            cursor = db.rawQuery(SELECT_TABLE_CLIENTKNOMAPPING_DATA, new String[]{String.valueOf(kno)});

            if (cursor.moveToFirst() ) {
                do {
                    // Positions 0 to 6 follow the column order insertClientKNoMapping writes: app
                    // id, src id, client id, kno, OTP, already-registered flag, verified flag.
                    clientKNoMapping.setAppId(cursor.getString(0));
                    clientKNoMapping.setSrcId(cursor.getString(1));
                    clientKNoMapping.setId(cursor.getString(2));
                    clientKNoMapping.setKno(cursor.getString(3));
                    clientKNoMapping.setOtp(cursor.getString(4));
                    clientKNoMapping.setIsAlreadyRegistered(cursor.getInt(5));
                    clientKNoMapping.setOtpVerified(cursor.getInt(6));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return clientKNoMapping;
    }

    /**
     * Get all the verified client kno mapping
     */
    public ArrayList<ClientKNoMapping> getVerifiedClientKNoMappings() {
        // Empty when no verified row exists or the query fails; if a failure hits mid-iteration,
        // the rows added so far are returned.
        ArrayList<ClientKNoMapping> clientKNoMappings = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_CLIENTKNOMAPPING_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA) + " WHERE "
                    + activity.getString(R.string.OTP_VERIFIED) + "=1";


            // No bound arguments are needed, because the verified flag is written into the
            // statement as the literal 1.
            cursor = db.rawQuery(SELECT_TABLE_CLIENTKNOMAPPING_DATA, null);

            if (cursor.moveToFirst() ) {
                do {
                    // A new bean per row keeps the list entries distinct, unlike the single-row
                    // getters that reuse one bean.
                    ClientKNoMapping clientKNoMapping = new ClientKNoMapping();
                    clientKNoMapping.setAppId(cursor.getString(0));
                    clientKNoMapping.setSrcId(cursor.getString(1));
                    clientKNoMapping.setId(cursor.getString(2));
                    clientKNoMapping.setKno(cursor.getString(3));
                    clientKNoMapping.setOtp(cursor.getString(4));
                    clientKNoMapping.setIsAlreadyRegistered(cursor.getInt(5));
                    clientKNoMapping.setOtpVerified(cursor.getInt(6));
                    clientKNoMappings.add(clientKNoMapping);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return clientKNoMappings;
    }

    /**
     * get client register on Client id
     *
     * @param clientId
     */
    public ClientKNoMapping getClientKNoMappingByClientId(String clientId) {
        // No verified filter here, so the result may be an unverified mapping; check its
        // otpVerified field before treating it as confirmed.
        ClientKNoMapping clientKNoMapping = new ClientKNoMapping();;
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_CLIENTKNOMAPPING_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_CLIENTKNOMAPPING_DATA) + " WHERE " + activity.getString(R.string.CLIENT_ID)+" = ?";


            cursor = db.rawQuery(SELECT_TABLE_CLIENTKNOMAPPING_DATA, new String[]{String.valueOf(clientId)});

            if (cursor.moveToFirst() ) {
                do {
                    clientKNoMapping.setAppId(cursor.getString(0));
                    clientKNoMapping.setSrcId(cursor.getString(1));
                    clientKNoMapping.setId(cursor.getString(2));
                    clientKNoMapping.setKno(cursor.getString(3));
                    clientKNoMapping.setOtp(cursor.getString(4));
                    clientKNoMapping.setIsAlreadyRegistered(cursor.getInt(5));
                    clientKNoMapping.setOtpVerified(cursor.getInt(6));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return clientKNoMapping;
    }

    /**
     * get generate bill details on Kno
     * @param kno
     */
    public BillingDetails getBillingDetails(String kno) {
        // Returns an empty bean on no match or failure; positions 0 to 5 follow the order
        // insertBillingDetails writes.
        BillingDetails billingDetails = new BillingDetails();
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_GENERATEBILLINGDETAILS_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_GENERATEBILLINGDETAILS_DATA) + " WHERE " + activity.getString(R.string.DGIT_KNO)+" = ?";


            cursor = db.rawQuery(SELECT_TABLE_GENERATEBILLINGDETAILS_DATA, new String[]{String.valueOf(kno)});

            if (cursor.moveToFirst() ) {
                do {
                    billingDetails.setKno(cursor.getString(0));
                    billingDetails.setBillRnd(cursor.getString(1));
                    billingDetails.setMtrRd(cursor.getString(2));
                    billingDetails.setMtrRdDt(cursor.getString(3));
                    billingDetails.setMtrRdRem(cursor.getString(4));
                    // The request number is stored as an integer and returned as text, so 12 comes
                    // back as "12".
                    billingDetails.setReqNo(Integer.toString(cursor.getInt(5)));
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return billingDetails;
    }

    /**
     * get meter read data on kno
     * @param kno
     */
    public ArrayList<MeterReadBean> getMeterReadData(String kno) {
        // One bean per meter-read row of the kno; the list is empty when none exist or the query
        // fails.
        ArrayList<MeterReadBean> meterReadBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_METERREADDOWNLOAD_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_METERREADDOWNLOAD_DATA) + " WHERE " + activity.getString(R.string.DMT_KNo)+" = ?";


            cursor = db.rawQuery(SELECT_TABLE_METERREADDOWNLOAD_DATA, new String[]{String.valueOf(kno)});

            if (cursor.moveToFirst() ) {
                do {
                    MeterReadBean meterReadBean = new MeterReadBean();
                    meterReadBean.setkNo(cursor.getString(0));
                    meterReadBean.setBillRnd(cursor.getString(1));
                    meterReadBean.setBillRndExpDt(cursor.getString(2));
                    meterReadBean.setLstAvgCons(cursor.getString(3));
                    meterReadBean.setLstBillGenDt(cursor.getString(4));
                    meterReadBean.setLstConsPerDay(cursor.getString(5));
                    meterReadBean.setLstRd(cursor.getString(6));
                    meterReadBean.setLstRdDt(cursor.getString(7));
                    meterReadBean.setLstRdRem(cursor.getString(8));
                    meterReadBean.setLstOkRd(cursor.getString(9));
                    meterReadBean.setLstOkRdDt(cursor.getString(10));
                    meterReadBean.setNoOfFlr(cursor.getString(11));
                    meterReadBean.setCat(cursor.getString(12));
                    meterReadBean.setX(cursor.getString(13));
                    meterReadBean.setY(cursor.getString(14));
                    meterReadBean.setZ(cursor.getString(15));
                    // Status comes back as text from its integer column, e.g. 0 becomes "0",
                    // matching the string form insertMeterReadData parsed it from.
                    meterReadBean.setStatus(Integer.toString(cursor.getInt(16)));
                    meterReadBeans.add(meterReadBean);
                } while(cursor.moveToNext());
            }
        } catch(Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return meterReadBeans;
    }

    /**
     * get profile details on Client Id
     * @param clientId
     */
    public ProfileDetails getProfileDetails(String clientId) {
        // Returns an empty bean on no match or failure; positions 0 to 3 follow the order
        // insertProfileDetails writes: id, mobile, e-mail, status.
        ProfileDetails profileDetails = new ProfileDetails();
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_PROFILEDETAILS_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_PROFILEDETAILS_DATA) + " WHERE " + activity.getString(R.string.DPT_CLIENTID)+" = ?";


            cursor = db.rawQuery(SELECT_TABLE_PROFILEDETAILS_DATA, new String[]{String.valueOf(clientId)});

            if (cursor.moveToFirst() ) {
                do {
                    profileDetails.setId(cursor.getString(0));
                    profileDetails.setMobNo(cursor.getString(1));
                    profileDetails.setEmail(cursor.getString(2));
                    profileDetails.setStatus(Integer.toString(cursor.getInt(3)));
                } while(cursor.moveToNext());
            }
        } catch(Exception e) {
        }  finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return profileDetails;
    }

    public ArrayList<PaymentDetails> getPaymentDetails(String kno){
        // One bean per payment row of the kno; since insertPaymentDetails replaces a kno's rows,
        // this returns the latest stored history.
        ArrayList<PaymentDetails> paymentDetailsList = new ArrayList<>();
        Cursor cursor = null;
        try {
        openDatabase();
        String SELECT_TABLE_PAYMENTID_DATA = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_PAYMENTID_DATA) + " WHERE " + activity.getString(R.string.DPIT_KNO)+" = ?";

            cursor = db.rawQuery(SELECT_TABLE_PAYMENTID_DATA, new String[]{String.valueOf(kno)});

            if (cursor.moveToFirst() ) {
                do {
                    PaymentDetails paymentDetails= new PaymentDetails();
                    // Positions 0 to 7 follow the eight columns insertPaymentDetails writes, in
                    // the same order, with status read as an integer and returned as text.
                    paymentDetails.setKno(cursor.getString(0));
                    paymentDetails.setChkNo(cursor.getString(1));
                    paymentDetails.setPmtDt(cursor.getString(2));
                    paymentDetails.setPmtEvntId(cursor.getString(3));
                    paymentDetails.setPmtId(cursor.getString(4));
                    paymentDetails.setPmtMode(cursor.getString(5));
                    paymentDetails.setTndrAmt(cursor.getString(6));
                    paymentDetails.setStatus(Integer.toString(cursor.getInt(7)));

                    paymentDetailsList.add(paymentDetails);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
        }  finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }

        return paymentDetailsList;
    }

    /**
     * get all stored services
     */
    public Map<String, String> getServices() {
        // Keys come from column 0 and values from column 1; if two rows share a key, the later row
        // read overwrites the earlier one in the map.
        Map<String, String> services = new HashMap<>();
        Cursor cursor = null;
        try {
            openDatabase();
            String SELECT_TABLE_SERVICES = "SELECT * FROM "
                    + activity.getString(R.string.TABLE_SERVICES);
            cursor = db.rawQuery(SELECT_TABLE_SERVICES, null);

            if (cursor.moveToFirst() ) {
                do {
                    services.put(cursor.getString(0), cursor.getString(1));
                } while(cursor.moveToNext());
            }
        } catch(Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return services;
    }

    /**
     * get current user
     */
    public AuthDetails getCurrentLogin() {
        // Null when the table has no row or the query fails before the first row is read, which
        // callers can take as no one being logged in.
        AuthDetails authDetails = null;
        Cursor cursor = null;
        try {
            openDatabase();
            // Columns are listed explicitly, so positions 0 to 5 follow this SELECT list, the same
            // six columns insertCurrentLogin writes.
            String SELECT_TABLE_CURRENT_LOGIN = "SELECT "
                    + activity.getString(R.string.ID) + ","
                    + activity.getString(R.string.KNO) + ","
                    + activity.getString(R.string.AUTH_TOKEN) + ","
                    + activity.getString(R.string.AUTH_TOKEN_R)+ ","
                    + activity.getString(R.string.AUTH_EXP) + ","
                    + activity.getString(R.string.AUTH_STATUS)
                    + " FROM "
                    + activity.getString(R.string.TABLE_CURRENT_LOGIN);


            cursor = db.rawQuery(SELECT_TABLE_CURRENT_LOGIN, null);
            if (cursor.moveToFirst() ) {
                // saveAuthDetails keeps a single row, but if more exist each pass builds a new
                // bean and the last row read is returned.
                do {
                    authDetails = new AuthDetails();
                    authDetails.setId(cursor.getString(0));
                    // Device id and app id are not stored in this table; they are filled from
                    // AppGlobals, so they reflect the current globals rather than the values at
                    // login.
                    authDetails.setSrcId(AppGlobals.getDeviceId());
                    authDetails.setAppId(AppGlobals.getAppId());
                    authDetails.setKno(cursor.getString(1));
                    authDetails.setKey(cursor.getString(2));
                    authDetails.setRefreshKey(cursor.getString(3));
                    authDetails.setExp(cursor.getLong(4));
                    authDetails.setStatus(cursor.getString(5));
                } while(cursor.moveToNext());
            }
        }catch(Exception e) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
            } catch(Exception e){

            }
        }
        return authDetails;
    }

    /**
     * insert into Authdetails data
     */
    public void insertAuthDetails(AuthDetails authDetails) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(activity.getString(R.string.DAT_SRC), authDetails.getAppId());
            initialValues.put(activity.getString(R.string.DAT_MACID), authDetails.getMac());
            initialValues.put(activity.getString(R.string.DAT_IP), authDetails.getIp());
            initialValues.put(activity.getString(R.string.DAT_DEVICE_ID), authDetails.getSrcId());
            initialValues.put(activity.getString(R.string.DAT_CLIENTID), authDetails.getId());
            // The bean's key is stored in the PASSWORD column; getAuthDetails reads it back from
            // position 5 into key.
            initialValues.put(activity.getString(R.string.PASSWORD), authDetails.getKey());
            // Expiry is stored as text, e.g. 1700L becomes "1700", which getAuthDetails parses
            // back with Long.parseLong.
            initialValues.put(activity.getString(R.string.DAT_EXP), Long.toString(authDetails.getExp()));
            // Status is parsed before insert, so a null or non-numeric status throws, is printed,
            // and no auth row is written.
            initialValues.put(activity.getString(R.string.AUTH_STATUS), Integer.parseInt(authDetails.getStatus()));
            db.insert(activity.getString(R.string.TABLE_AUTHDETAILS_DATA), null, initialValues);

        } catch(Exception e) {
            e.printStackTrace();
        }  finally {
            closeDatabase();
        }

    }

    /**
     * insert into BillDetails
     * @param billDetails
     */
    public void insertBillDetails(BillDetails billDetails) {
        try {
            openDatabase();
            ContentValues initialValues = new ContentValues();
            // Eighteen columns are written in the order getBillDetails reads them by position, so
            // adding or moving a column here must be matched there and in the table.
            initialValues.put(activity.getString(R.string.DBT_KNo), billDetails.getKno());
            initialValues.put(activity.getString(R.string.DBT_BILL_ID), billDetails.getBillId());
            initialValues.put(activity.getString(R.string.DBT_ADJ), billDetails.getAdj());
            initialValues.put(activity.getString(R.string.DBT_ARR), billDetails.getArr());
            initialValues.put(activity.getString(R.string.DBT_BILLAMTLPSC), billDetails.getBillAmtLpsc());
            initialValues.put(activity.getString(R.string.DBT_BILLDT), billDetails.getBillDt());
            initialValues.put(activity.getString(R.string.DBT_BILLPERIOD), billDetails.getBillPeriod());
            initialValues.put(activity.getString(R.string.DBT_CAT), billDetails.getCat());
            initialValues.put(activity.getString(R.string.DBT_CURRMETERREADDATE), billDetails.getCmrDt());
            initialValues.put(activity.getString(R.string.DBT_CURRMETERREAD_STATUS), billDetails.getCmrStatus());
            initialValues.put(activity.getString(R.string.DBT_CONSUMPTION), billDetails.getCons());
            initialValues.put(activity.getString(R.string.DBT_CURRBILLAMOUNT), billDetails.getCurBillAmt());
            initialValues.put(activity.getString(R.string.DBT_DUEDT), billDetails.getDueDt());
            initialValues.put(activity.getString(R.string.DBT_LPSC), billDetails.getLpsc());
            initialValues.put(activity.getString(R.string.DBT_PREV_METERREADDATE), billDetails.getPmrDate());
            initialValues.put(activity.getString(R.string.DBT_PREV_METERREADSTATUS), billDetails.getPmrStatus());
            // The status text is parsed to an integer before insert; an unparsable value stops the
            // whole row from being written.
            initialValues.put(activity.getString(R.string.DBT_STATUS), Integer.parseInt(billDetails.getStatus()));
            initialValues.put(activity.getString(R.string.DBT_TOTBILLAMOUNT), billDetails.getTotBillAmt());
            db.insert(activity.getString(R.string.TABLE_BILLDETAILS_DATA), null, initialValues);

        } catch(Exception e) {
            e.printStackTrace();
        }  finally {
            closeDatabase();
        }

    }
}
