/*
 * Stores and reads back seven kinds of form records in a local SQLite database through Room,
 * implementing DataAccessor. Each record type has one table. An insert method writes to it through
 * an insertion adapter, a get method maps the first row of a SELECT * into a new object, and a
 * delete method empties it through a shared DELETE statement. All of them run on the one
 * RoomDatabase passed to the constructor, and every write runs in its own transaction on it.
 * Inserts only append, so a caller that wants one record per table calls the delete method, then
 * the insert, then the get.
 */
package com.tcs.djb.mob.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

// Room DAO: one insert adapter and one "delete all" statement per details table.
public final class RoomDetailsDao_Impl implements DataAccessor {
  /**
   * The single database every adapter, statement and query here runs against. Each write calls
   * beginTransaction and endTransaction on it, so when a caller already holds a transaction on the
   * same RoomDatabase, these writes join that transaction and commit or roll back with it.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per table, each holding its INSERT text and a bind method. An adapter
   * keeps its compiled statement between calls and is used only by the insert method for the same
   * table. That method supplies the transaction around it; the adapter opens none of its own.
   */
  private final EntityInsertionAdapter<ApplicantDetailsEntity> __insertionAdapterOfApplicantDetailsEntity;

  private final EntityInsertionAdapter<ReceiptDetails> __insertionAdapterOfReceiptDetails;

  private final EntityInsertionAdapter<MeterReadDownload> __insertionAdapterOfMeterReadDownload;

  private final EntityInsertionAdapter<BillDetails2> __insertionAdapterOfBillDetails;

  private final EntityInsertionAdapter<MeterReading> __insertionAdapterOfMeterReading;

  /**
   * Typed on ProfileDetails2, not on the JSON ProfileDetails bean. The two are separate classes,
   * and this class stores only ProfileDetails2.
   */
  private final EntityInsertionAdapter<ProfileDetails2> __insertionAdapterOfProfileDetails;

  private final EntityInsertionAdapter<AuthDetails2> __insertionAdapterOfAuthDetails;

  /**
   * One whole-table DELETE per table. A SharedSQLiteStatement lends its cached compiled statement
   * to one holder at a time, and a second acquire before a release gets a freshly compiled
   * statement instead. Every delete method therefore pairs acquire with release in finally;
   * without the release, every later call would compile the statement anew.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteApplicantDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReceiptDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMeterReadDownloads;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBillDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMeterReadings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileDetails;

  /**
   * Last of the seven delete statements. Each is final and set once in the constructor, so which
   * table a delete method empties cannot change after construction.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAuthDetails;

  /**
   * Every adapter and delete statement is created once here and bound to __db. Each one compiles
   * its SQL when first acquired, not at construction.
   */
  public RoomDetailsDao_Impl(RoomDatabase __db) {
    // Stored before the adapters and statements are built so every method can use it. The
    // anonymous classes below take the constructor parameter directly, so all of them share this
    // one database.
    this.__db = __db;
    // The anonymous subclass supplies only the SQL and the binding. EntityInsertionAdapter.insert
    // does the rest: it acquires the statement, calls bind, runs the INSERT and releases the
    // statement. So bind must leave the statement fully bound and must not execute it.
    this.__insertionAdapterOfApplicantDetailsEntity = new EntityInsertionAdapter<ApplicantDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // The id goes in through nullif(?, 0), so an entity whose id is 0 stores NULL in that
        // column and the column's default applies. With an integer primary key, SQLite then
        // assigns the next rowid: two id-0 inserts into an empty table get ids 1 and 2. Any other
        // id is stored as given. Under OR ABORT a constraint failure, such as a second row with
        // the same nonzero key, throws out of insert and undoes only this statement.
        return "INSERT OR ABORT INTO `ApplicantDetailsEntity` (`id`,`requestType`,`connType`,`purpose`,`firstName`,`middleName`,`lastName`,`emailId`,`homeTel`,`mobileNum`,`userImgName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Called on every insert, possibly on the same statement object as the previous insert.
      // Nothing in this method clears earlier bindings, so each of positions 1 to 11 is set on
      // every call; a branch that skipped a position would leave the previous row's value in
      // place. A null entity throws NullPointerException at getId before anything runs.
      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicantDetailsEntity value) {
        // Bind positions are 1-based and must follow the column order in createQuery. Adding or
        // moving a column means renumbering every later bind, in step with the named cursor reads
        // in getApplicantDetails.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable text field is bound as SQL NULL
        // explicitly. getApplicantDetails then reads it back as a null String.
        if (value.getRequestType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestType());
        }
        if (value.getConnType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConnType());
        }
        if (value.getPurpose() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPurpose());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmailId());
        }
        if (value.getHomeTel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHomeTel());
        }
        if (value.getMobileNum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMobileNum());
        }
        if (value.getUserImgName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserImgName());
        }
      }
    };
    // VALUES needs exactly one placeholder per listed column, thirteen here. If the counts differ,
    // SQLite rejects the statement when it is first used, which is the first insertReceiptDetails
    // call.
    this.__insertionAdapterOfReceiptDetails = new EntityInsertionAdapter<ReceiptDetails>(__db) {
      @Override
      public String createQuery() {
        // This adapter takes ReceiptDetails but writes to PropertyDetailsEntity. getReceiptDetails
        // reads that table back and deleteReceiptDetails() empties it. Its column list is the same as
        // BillingAddressDetailsEntity's, so the two bind methods have to change together.
        return "INSERT OR ABORT INTO `PropertyDetailsEntity` (`id`,`pinCode`,`locality`,`subLocality`,`houseNum`,`roadNum`,`subLocality1`,`subLocality2`,`subColony`,`village`,`khasraNum`,`societyName`,`isJJRColony`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds positions 1 to 13 in createQuery's column order. The SQL text and these calls are
      // the only link between ReceiptDetails getters and columns. Swapping two getters here would
      // store, for example, the locality under subLocality, and getReceiptDetails would return the
      // two swapped with no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiptDetails value) {
        // Only exactly 0 becomes NULL in the SQL. A negative id such as -1 is not 0 and is stored
        // as -1, so a caller that wants the table to choose the key must leave the id at 0.
        stmt.bindLong(1, value.getId());
        if (value.getPinCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPinCode());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocality());
        }
        if (value.getSubLocality() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubLocality());
        }
        if (value.getHouseNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHouseNum());
        }
        if (value.getRoadNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoadNum());
        }
        if (value.getSubLocality1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubLocality1());
        }
        if (value.getSubLocality2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubLocality2());
        }
        if (value.getSubColony() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubColony());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVillage());
        }
        if (value.getKhasraNum() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKhasraNum());
        }
        if (value.getSocietyName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSocietyName());
        }
        final int _tmp;
        // The flag is stored as an integer, so true binds 1 and false binds 0. Reads treat any
        // nonzero value as true, so a stored 2 would also come back true.
        _tmp = value.isJJRColony() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    // Eighteen columns: the id, three flags, then fourteen text columns, each with its own
    // placeholder. A new column needs a name here, a placeholder, a bind at the next position and
    // a named read in getMeterReadDownload. Leaving out any one of these breaks the round trip.
    this.__insertionAdapterOfMeterReadDownload = new EntityInsertionAdapter<MeterReadDownload>(__db) {
      @Override
      public String createQuery() {
        // MeterReadDownload rows go to WaterConnDetailsEntity. getMeterReadDownload reads them and
        // deleteMeterReadDownloads() deletes them. The three flags sit at positions 2 to 4, ahead of the text columns.
        return "INSERT OR ABORT INTO `WaterConnDetailsEntity` (`id`,`isWater`,`isSewerage`,`isCommercial`,`waterReceipt`,`sewerageReceipt`,`commReceipt`,`propertyType`,`urbanRuralType`,`floorNum`,`bedsNum`,`plotArea`,`builtArea`,`waterConnType`,`waterConnUse`,`waterRecImg`,`sewerRecImg`,`CommRecImg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The flags come first, so positions 2 to 4 always carry integers. A MeterReadDownload with
      // isWater true, isSewerage false and isCommercial true binds 1, 0 and 1 there, whatever its
      // text fields hold.
      @Override
      public void bind(SupportSQLiteStatement stmt, MeterReadDownload value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isWater() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSewerage() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCommercial() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.getWaterReceipt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWaterReceipt());
        }
        if (value.getSewerageReceipt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSewerageReceipt());
        }
        if (value.getCommReceipt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommReceipt());
        }
        if (value.getPropertyType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPropertyType());
        }
        if (value.getUrbanRuralType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrbanRuralType());
        }
        // Floor, bed and area values are Strings on the entity and go in through bindString, so
        // this class does no numeric check or conversion on them. Null is the only value turned
        // into SQL NULL; an empty string stays an empty string.
        if (value.getFloorNum() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFloorNum());
        }
        if (value.getBedsNum() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBedsNum());
        }
        if (value.getPlotArea() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPlotArea());
        }
        if (value.getBuiltArea() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBuiltArea());
        }
        if (value.getWaterConnType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWaterConnType());
        }
        if (value.getWaterConnUse() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWaterConnUse());
        }
        if (value.getWaterRecImg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWaterRecImg());
        }
        if (value.getSewerRecImg() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSewerRecImg());
        }
        if (value.getCommRecImg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCommRecImg());
        }
      }
    };
    this.__insertionAdapterOfBillDetails = new EntityInsertionAdapter<BillDetails2>(__db) {
      @Override
      public String createQuery() {
        // BillDetails2 rows go to BillingAddressDetailsEntity. getBillDetails reads them and
        // deleteBillDetails() deletes them.
        return "INSERT OR ABORT INTO `BillingAddressDetailsEntity` (`id`,`pinCode`,`locality`,`subLocality`,`houseNum`,`roadNum`,`subLocality1`,`subLocality2`,`subColony`,`village`,`khasraNum`,`societyName`,`isJJRColony`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions match the receipt adapter one for one: 1 is the id, 2 to 12 are address text,
      // and 13 is the flag. A BillDetails2 with id 0, only pinCode set and isJJRColony false binds
      // 0 at 1 (stored as NULL through nullif), the pin at 2, NULL at 3 to 12 and 0 at 13.
      @Override
      public void bind(SupportSQLiteStatement stmt, BillDetails2 value) {
        stmt.bindLong(1, value.getId());
        if (value.getPinCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPinCode());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocality());
        }
        if (value.getSubLocality() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubLocality());
        }
        if (value.getHouseNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHouseNum());
        }
        if (value.getRoadNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoadNum());
        }
        if (value.getSubLocality1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubLocality1());
        }
        if (value.getSubLocality2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubLocality2());
        }
        if (value.getSubColony() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubColony());
        }
        if (value.getVillage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVillage());
        }
        if (value.getKhasraNum() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKhasraNum());
        }
        if (value.getSocietyName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSocietyName());
        }
        final int _tmp;
        _tmp = value.isJJRColony() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__insertionAdapterOfMeterReading = new EntityInsertionAdapter<MeterReading>(__db) {
      @Override
      public String createQuery() {
        // MeterReading rows go to OtherDetailsEntity. getMeterReading reads them and deleteMeterReadings()
        // deletes them. The two flags are the last two positions, 6 and 7.
        return "INSERT OR ABORT INTO `OtherDetailsEntity` (`id`,`zroLocation`,`modeOfPayment`,`childNum`,`adultNum`,`chkEmailSMS`,`chkPaperSMS`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // childNum and adultNum are text, like the other non-flag fields. A count left null is
      // stored as NULL, one set to an empty string is stored as an empty string, and
      // getMeterReading returns each as it went in.
      @Override
      public void bind(SupportSQLiteStatement stmt, MeterReading value) {
        stmt.bindLong(1, value.getId());
        if (value.getZroLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZroLocation());
        }
        if (value.getModeOfPayment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModeOfPayment());
        }
        if (value.getChildNum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChildNum());
        }
        if (value.getAdultNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAdultNum());
        }
        // Each flag has its own temporary. With isChkEmailSMS true and isChkPaperSMS false,
        // positions 6 and 7 receive 1 and 0.
        final int _tmp;
        _tmp = value.isChkEmailSMS() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChkPaperSMS() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__insertionAdapterOfProfileDetails = new EntityInsertionAdapter<ProfileDetails2>(__db) {
      @Override
      public String createQuery() {
        // ProfileDetails2 rows go to GovDetailsEntity. getProfileDetails reads them and deleteProfileDetails()
        // deletes them. The flag is at position 2.
        return "INSERT OR ABORT INTO `GovDetailsEntity` (`id`,`isGovEmp`,`orgName`,`empId`,`retireDate`,`ofcNameAddress`,`govIDImg`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // isGovEmp is bound at 2 on every call, so each row holds a definite 0 or 1 there even when
      // the other fields are null. A ProfileDetails2 with id 0, isGovEmp false and nothing else
      // set stores a table-assigned id, then 0, then five NULLs.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileDetails2 value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isGovEmp() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getOrgName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrgName());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        if (value.getRetireDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRetireDate());
        }
        if (value.getOfcNameAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfcNameAddress());
        }
        if (value.getGovIDImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGovIDImg());
        }
      }
    };
    this.__insertionAdapterOfAuthDetails = new EntityInsertionAdapter<AuthDetails2>(__db) {
      @Override
      public String createQuery() {
        // AuthDetails2 rows go to BankDetailsEntity. getAuthDetails reads them and deleteAuthDetails()
        // deletes them.
        return "INSERT OR ABORT INTO `BankDetailsEntity` (`id`,`bankName`,`branchName`,`ifscCode`,`accNum`,`submittedBy`,`sahayakName`,`isAccepted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Eight positions, with the only flag last. An AuthDetails2 with isAccepted true and every
      // text field null stores its id, NULL at positions 2 to 7, and 1 at position 8.
      @Override
      public void bind(SupportSQLiteStatement stmt, AuthDetails2 value) {
        stmt.bindLong(1, value.getId());
        if (value.getBankName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBankName());
        }
        if (value.getBranchName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBranchName());
        }
        if (value.getIfscCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIfscCode());
        }
        if (value.getAccNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccNum());
        }
        if (value.getSubmittedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubmittedBy());
        }
        if (value.getSahayakName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSahayakName());
        }
        final int _tmp;
        _tmp = value.isAccepted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    // Each shared statement empties one whole table, with no WHERE clause. Only the query here
    // tells which table that is. This one is used by deleteApplicantDetails() and clears applicantdetailsentity, the
    // table insertApplicantDetails writes and getApplicantDetails reads.
    this.__preparedStmtOfDeleteApplicantDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case name still reaches `ApplicantDetailsEntity`, because SQLite matches table
        // names regardless of case. The same holds for every DELETE and SELECT in this class.
        final String _query = "DELETE FROM applicantdetailsentity";
        // Returned each time a statement has to be compiled. SharedSQLiteStatement asks for this
        // text only when its cached statement is missing or already lent out, so it is usually
        // compiled once, and again only while another call holds the cached one.
        return _query;
      }
    };
    // Used by deleteReceiptDetails() to empty propertydetailsentity, the table ReceiptDetails rows are written
    // to.
    this.__preparedStmtOfDeleteReceiptDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM propertydetailsentity";
        return _query;
      }
    };
    // Used by deleteMeterReadDownloads() to empty waterconndetailsentity, the table MeterReadDownload rows are written
    // to.
    this.__preparedStmtOfDeleteMeterReadDownloads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM waterconndetailsentity";
        return _query;
      }
    };
    // Used by deleteBillDetails() to empty billingaddressdetailsentity, the table BillDetails2 rows are written
    // to.
    this.__preparedStmtOfDeleteBillDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM billingaddressdetailsentity";
        return _query;
      }
    };
    // Used by deleteMeterReadings() to empty otherdetailsentity, the table MeterReading rows are written to.
    this.__preparedStmtOfDeleteMeterReadings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every delete in this class empties a whole table, so removing one stored record means
        // emptying its table; this one clears all MeterReading rows at once.
        final String _query = "DELETE FROM otherdetailsentity";
        return _query;
      }
    };
    // Used by deleteProfileDetails() to empty govdetailsentity, the table ProfileDetails2 rows are written to.
    this.__preparedStmtOfDeleteProfileDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM govdetailsentity";
        return _query;
      }
    };
    // Used by deleteAuthDetails() to empty bankdetailsentity, the table AuthDetails2 rows are written to.
    this.__preparedStmtOfDeleteAuthDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bankdetailsentity";
        return _query;
      }
    };
  }

  /**
   * Appends one row and never replaces an existing one. getReceiptDetails then sees only the first
   * row, so call deleteReceiptDetails() first to keep a single record. The insert runs in its own transaction,
   * which nests inside one the caller already holds.
   */
  @Override
  public void insertReceiptDetails(final ReceiptDetails receiptDetails) {
    // Fails at once if this thread carries a suspending Room transaction's context without being
    // inside that transaction, rather than running this blocking write outside it.
    __db.assertNotSuspendingTransaction();
    // If the caller already holds a transaction, this one nests inside it. If insert throws, this
    // inner transaction ends without being marked successful. Android SQLite then rolls back the
    // whole outer transaction when it ends, even if the caller catches the exception and carries
    // on.
    __db.beginTransaction();
    try {
      // A null receiptDetails reaches bind and throws NullPointerException at getId before the
      // INSERT runs. The finally block still ends the transaction, so nothing is written and the
      // exception reaches the caller.
      __insertionAdapterOfReceiptDetails.insert(receiptDetails);
      // Reached only when insert returned normally, and nothing else runs before the finally
      // block, so the committed work is exactly this one new row.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached. If insert
      // threw, the row is rolled back and the exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row of bankdetailsentity, or null when the table is empty. The query has no
   * ORDER BY or WHERE, so when insertAuthDetails has appended several rows, which one comes first is
   * not fixed. Call deleteAuthDetails() before writing if only one row should ever be read back.
   */
  @Override
  public AuthDetails2 getAuthDetails() {
    final String _sql = "SELECT * FROM bankdetailsentity";
    // The query object comes from a shared pool, and 0 means it carries no bind arguments. The
    // finally block releases it exactly once, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns its cursor directly. false asks for the
    // cursor not to be copied into memory, and null passes no cancellation signal, so once started
    // the query cannot be cancelled from outside.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter here. A column
      // missing from the table throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBankName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
      final int _cursorIndexOfBranchName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branchName");
      final int _cursorIndexOfIfscCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ifscCode");
      final int _cursorIndexOfAccNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accNum");
      final int _cursorIndexOfSubmittedBy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "submittedBy");
      final int _cursorIndexOfSahayakName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sahayakName");
      final int _cursorIndexOfIsAccepted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
      final AuthDetails2 _result;
      // moveToFirst is false only for an empty result, which gives the null return. If the table
      // has two rows, say ids 3 and 8, exactly one AuthDetails2 is built and the other row is
      // never read.
      if (_cursor.moveToFirst()) {
        _result = new AuthDetails2();
        final int _tmpId;
        // The stored id is copied into the entity. Passing this object back to insertAuthDetails
        // without clearing the table first therefore inserts that same nonzero id again, rather
        // than letting the table assign a new key.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        _result.setBankName(_tmpBankName);
        final String _tmpBranchName;
        _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
        _result.setBranchName(_tmpBranchName);
        final String _tmpIfscCode;
        _tmpIfscCode = _cursor.getString(_cursorIndexOfIfscCode);
        _result.setIfscCode(_tmpIfscCode);
        final String _tmpAccNum;
        _tmpAccNum = _cursor.getString(_cursorIndexOfAccNum);
        _result.setAccNum(_tmpAccNum);
        final String _tmpSubmittedBy;
        _tmpSubmittedBy = _cursor.getString(_cursorIndexOfSubmittedBy);
        _result.setSubmittedBy(_tmpSubmittedBy);
        final String _tmpSahayakName;
        _tmpSahayakName = _cursor.getString(_cursorIndexOfSahayakName);
        _result.setSahayakName(_tmpSahayakName);
        final boolean _tmpIsAccepted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAccepted);
        // Any nonzero stored integer becomes true, matching the 1/0 written by the insert adapter.
        _tmpIsAccepted = _tmp != 0;
        _result.setAccepted(_tmpIsAccepted);
      } else {
        _result = null;
      }
      // The returned object is new and not tied to the database. Changing its fields changes
      // nothing stored until it is written again through insertAuthDetails.
      return _result;
    } finally {
      // Runs on every path, including a failed column lookup, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row of govdetailsentity, or null when it is empty. With several rows the
   * order is not fixed. deleteProfileDetails() is what clears this table.
   */
  @Override
  public ProfileDetails2 getProfileDetails() {
    // Reads govdetailsentity, which insertProfileDetails fills from ProfileDetails2 objects. The
    // JSON ProfileDetails bean is a different class and is never read or written here.
    final String _sql = "SELECT * FROM govdetailsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsGovEmp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isGovEmp");
      final int _cursorIndexOfOrgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfEmpId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "empId");
      final int _cursorIndexOfRetireDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "retireDate");
      final int _cursorIndexOfOfcNameAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ofcNameAddress");
      final int _cursorIndexOfGovIDImg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "govIDImg");
      final ProfileDetails2 _result;
      if (_cursor.moveToFirst()) {
        _result = new ProfileDetails2();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsGovEmp;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGovEmp);
        _tmpIsGovEmp = _tmp != 0;
        _result.setGovEmp(_tmpIsGovEmp);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _result.setOrgName(_tmpOrgName);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _result.setEmpId(_tmpEmpId);
        final String _tmpRetireDate;
        _tmpRetireDate = _cursor.getString(_cursorIndexOfRetireDate);
        _result.setRetireDate(_tmpRetireDate);
        final String _tmpOfcNameAddress;
        _tmpOfcNameAddress = _cursor.getString(_cursorIndexOfOfcNameAddress);
        _result.setOfcNameAddress(_tmpOfcNameAddress);
        final String _tmpGovIDImg;
        _tmpGovIDImg = _cursor.getString(_cursorIndexOfGovIDImg);
        _result.setGovIDImg(_tmpGovIDImg);
      } else {
        _result = null;
      }
      // All seven columns the adapter writes are read back. A ProfileDetails2 inserted alone into
      // an empty table and then fetched has the same flag and five strings. It also keeps the same
      // id, unless that id was 0; then it carries the key the table assigned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to GovDetailsEntity in its own transaction. Rows already there stay, and
   * getProfileDetails returns only one of them.
   */
  @Override
  public void insertProfileDetails(final ProfileDetails2 profileDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileDetails.insert(profileDetails);
      // Skipped when insert throws, so endTransaction rolls back. A caller that catches the
      // exception finds govdetailsentity exactly as it was before the call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of propertydetailsentity, the table insertReceiptDetails fills. An empty table
   * is not an error, and the deleted-row count is discarded.
   */
  @Override
  public void deleteReceiptDetails() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction. That way it is handed back even when the delete throws, and the rollback
    // happens before release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceiptDetails.acquire();
    // Inside a caller's transaction, this delete stays invisible to other connections until the
    // outer transaction commits, and it is undone if that transaction rolls back. Wrapping
    // deleteReceiptDetails and insertReceiptDetails in one outer transaction therefore replaces
    // the stored record in a single step.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReceiptDetails.release(_stmt);
    }
  }

  /**
   * Appends to BillingAddressDetailsEntity. Existing rows remain until deleteBillDetails() deletes them.
   */
  @Override
  public void insertBillDetails(final BillDetails2 billDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // To keep a single stored billing address, call deleteBillDetails, then this, then
      // getBillDetails, which returns exactly the row just written. Without the delete,
      // getBillDetails may return an older row instead.
      __insertionAdapterOfBillDetails.insert(billDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row of otherdetailsentity, or null when it is empty. With several rows the
   * order is not fixed. deleteMeterReadings() is what clears this table.
   */
  @Override
  public MeterReading getMeterReading() {
    // otherdetailsentity holds only MeterReading rows. MeterReadDownload rows sit in
    // waterconndetailsentity and are read by getMeterReadDownload, so these two similarly named
    // getters never return each other's data.
    final String _sql = "SELECT * FROM otherdetailsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZroLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "zroLocation");
      final int _cursorIndexOfModeOfPayment = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfPayment");
      final int _cursorIndexOfChildNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "childNum");
      final int _cursorIndexOfAdultNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "adultNum");
      final int _cursorIndexOfChkEmailSMS = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chkEmailSMS");
      final int _cursorIndexOfChkPaperSMS = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "chkPaperSMS");
      final MeterReading _result;
      if (_cursor.moveToFirst()) {
        _result = new MeterReading();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpZroLocation;
        _tmpZroLocation = _cursor.getString(_cursorIndexOfZroLocation);
        _result.setZroLocation(_tmpZroLocation);
        final String _tmpModeOfPayment;
        _tmpModeOfPayment = _cursor.getString(_cursorIndexOfModeOfPayment);
        _result.setModeOfPayment(_tmpModeOfPayment);
        final String _tmpChildNum;
        // childNum and adultNum come back as the strings that were bound, with no parsing here. A
        // caller that needs numbers must convert them itself and handle null and empty values.
        _tmpChildNum = _cursor.getString(_cursorIndexOfChildNum);
        _result.setChildNum(_tmpChildNum);
        final String _tmpAdultNum;
        _tmpAdultNum = _cursor.getString(_cursorIndexOfAdultNum);
        _result.setAdultNum(_tmpAdultNum);
        final boolean _tmpChkEmailSMS;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChkEmailSMS);
        _tmpChkEmailSMS = _tmp != 0;
        _result.setChkEmailSMS(_tmpChkEmailSMS);
        final boolean _tmpChkPaperSMS;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChkPaperSMS);
        // Each flag is read through its own temporary, so a row holding 1 and 0 yields chkEmailSMS
        // true and chkPaperSMS false.
        _tmpChkPaperSMS = _tmp_1 != 0;
        _result.setChkPaperSMS(_tmpChkPaperSMS);
      } else {
        _result = null;
      }
      // Null when the table is empty, so callers must check before reading any field. A non-null
      // result is a new object on each call.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row of bankdetailsentity, the table insertAuthDetails fills and getAuthDetails
   * reads. An empty table is not an error.
   */
  @Override
  public void deleteAuthDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAuthDetails.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows in one statement. After a normal return, getAuthDetails returns null
      // until insertAuthDetails runs again. The other six tables are untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAuthDetails.release(_stmt);
    }
  }

  /**
   * Appends to OtherDetailsEntity. Existing rows remain until deleteMeterReadings() deletes them.
   */
  @Override
  public void insertMeterReading(final MeterReading otherDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // otherDetails is handed to the adapter as is. bind only calls its getters and insert
      // returns nothing, so an object inserted with id 0 still holds 0 afterwards, even though its
      // row got a table-assigned key.
      __insertionAdapterOfMeterReading.insert(otherDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of applicantdetailsentity, the table insertApplicantDetails fills and getApplicantDetails reads.
   * An empty table is not an error.
   */
  @Override
  public void deleteApplicantDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApplicantDetails.acquire();
    __db.beginTransaction();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and the rows stay. The exception
      // reaches the caller once the finally block has ended the transaction and released the
      // statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApplicantDetails.release(_stmt);
    }
  }

  /**
   * Returns the first row of applicantdetailsentity, or null when it is empty. With several rows
   * the order is not fixed. deleteApplicantDetails() is what clears this table.
   */
  @Override
  public ApplicantDetailsEntity getApplicantDetails() {
    final String _sql = "SELECT * FROM applicantdetailsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // One lookup per column the adapter inserts, eleven in all. A column added to the INSERT but
      // not looked up and set here would be stored but would never come back in the returned
      // entity.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _cursorIndexOfConnType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "connType");
      final int _cursorIndexOfPurpose = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
      final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfEmailId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfHomeTel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "homeTel");
      final int _cursorIndexOfMobileNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNum");
      final int _cursorIndexOfUserImgName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userImgName");
      final ApplicantDetailsEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ApplicantDetailsEntity();
        final int _tmpId;
        // After an insert with id 0, this returns the key the table assigned, while the caller's
        // original object still holds 0. Reading the row back this way is how that key becomes
        // known.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRequestType;
        _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
        _result.setRequestType(_tmpRequestType);
        final String _tmpConnType;
        _tmpConnType = _cursor.getString(_cursorIndexOfConnType);
        _result.setConnType(_tmpConnType);
        final String _tmpPurpose;
        _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        _result.setPurpose(_tmpPurpose);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpMiddleName;
        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        _result.setMiddleName(_tmpMiddleName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        _result.setEmailId(_tmpEmailId);
        final String _tmpHomeTel;
        _tmpHomeTel = _cursor.getString(_cursorIndexOfHomeTel);
        _result.setHomeTel(_tmpHomeTel);
        final String _tmpMobileNum;
        _tmpMobileNum = _cursor.getString(_cursorIndexOfMobileNum);
        _result.setMobileNum(_tmpMobileNum);
        final String _tmpUserImgName;
        _tmpUserImgName = _cursor.getString(_cursorIndexOfUserImgName);
        _result.setUserImgName(_tmpUserImgName);
      } else {
        _result = null;
      }
      // Null for an empty table, which is also what a caller sees right after
      // deleteApplicantDetails.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to BankDetailsEntity. Existing rows remain until deleteAuthDetails() deletes them.
   */
  @Override
  public void insertAuthDetails(final AuthDetails2 authDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Calling this twice with the same AuthDetails2 whose id is 0 adds two rows, because nullif
      // turns 0 into NULL each time and each row gets its own key. bankdetailsentity then holds
      // two copies.
      __insertionAdapterOfAuthDetails.insert(authDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row of billingaddressdetailsentity, or null when it is empty. With several
   * rows the order is not fixed. deleteBillDetails() is what clears this table.
   */
  @Override
  public BillDetails2 getBillDetails() {
    // Reads billingaddressdetailsentity, where insertBillDetails writes. The table has the same
    // thirteen-column layout as propertydetailsentity, but this method never reads that table, so
    // a record saved through insertReceiptDetails is never returned here.
    final String _sql = "SELECT * FROM billingaddressdetailsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPinCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
      final int _cursorIndexOfLocality = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfSubLocality = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfHouseNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "houseNum");
      final int _cursorIndexOfRoadNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "roadNum");
      final int _cursorIndexOfSubLocality1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality1");
      final int _cursorIndexOfSubLocality2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality2");
      final int _cursorIndexOfSubColony = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subColony");
      final int _cursorIndexOfVillage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfKhasraNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "khasraNum");
      final int _cursorIndexOfSocietyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "societyName");
      final int _cursorIndexOfIsJJRColony = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isJJRColony");
      final BillDetails2 _result;
      if (_cursor.moveToFirst()) {
        _result = new BillDetails2();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPinCode;
        _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
        _result.setPinCode(_tmpPinCode);
        final String _tmpLocality;
        _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        _result.setLocality(_tmpLocality);
        final String _tmpSubLocality;
        _tmpSubLocality = _cursor.getString(_cursorIndexOfSubLocality);
        _result.setSubLocality(_tmpSubLocality);
        final String _tmpHouseNum;
        _tmpHouseNum = _cursor.getString(_cursorIndexOfHouseNum);
        _result.setHouseNum(_tmpHouseNum);
        final String _tmpRoadNum;
        _tmpRoadNum = _cursor.getString(_cursorIndexOfRoadNum);
        _result.setRoadNum(_tmpRoadNum);
        final String _tmpSubLocality1;
        _tmpSubLocality1 = _cursor.getString(_cursorIndexOfSubLocality1);
        _result.setSubLocality1(_tmpSubLocality1);
        final String _tmpSubLocality2;
        _tmpSubLocality2 = _cursor.getString(_cursorIndexOfSubLocality2);
        _result.setSubLocality2(_tmpSubLocality2);
        final String _tmpSubColony;
        _tmpSubColony = _cursor.getString(_cursorIndexOfSubColony);
        _result.setSubColony(_tmpSubColony);
        final String _tmpVillage;
        _tmpVillage = _cursor.getString(_cursorIndexOfVillage);
        _result.setVillage(_tmpVillage);
        final String _tmpKhasraNum;
        _tmpKhasraNum = _cursor.getString(_cursorIndexOfKhasraNum);
        _result.setKhasraNum(_tmpKhasraNum);
        final String _tmpSocietyName;
        _tmpSocietyName = _cursor.getString(_cursorIndexOfSocietyName);
        _result.setSocietyName(_tmpSocietyName);
        final boolean _tmpIsJJRColony;
        final int _tmp;
        // A stored 1 yields true and 0 yields false, matching the bind. A BillDetails2 written
        // with only pinCode set and the flag false reads back with that pin, ten null strings and
        // isJJRColony false.
        _tmp = _cursor.getInt(_cursorIndexOfIsJJRColony);
        _tmpIsJJRColony = _tmp != 0;
        _result.setJJRColony(_tmpIsJJRColony);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Appends to WaterConnDetailsEntity. Existing rows remain until deleteMeterReadDownloads() deletes them.
   */
  @Override
  public void insertMeterReadDownload(final MeterReadDownload waterConnDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // waterConnDetails is a MeterReadDownload. Its three flags are always written as 0 or 1, so
      // even an entity whose text fields are all null produces a row with its flag columns set.
      __insertionAdapterOfMeterReadDownload.insert(waterConnDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Appends to ApplicantDetailsEntity. Existing rows remain until deleteApplicantDetails() deletes them.
   */
  @Override
  public void insertApplicantDetails(final ApplicantDetailsEntity applicantDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With no caller transaction open, this commits before returning, so a getApplicantDetails
      // call made afterwards sees the new row.
      __insertionAdapterOfApplicantDetailsEntity.insert(applicantDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of billingaddressdetailsentity, the table insertBillDetails fills and
   * getBillDetails reads. An empty table is not an error.
   */
  @Override
  public void deleteBillDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBillDetails.acquire();
    __db.beginTransaction();
    try {
      // Acts only on billingaddressdetailsentity. propertydetailsentity, which has the same
      // columns, keeps its rows; deleteReceiptDetails is what empties it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBillDetails.release(_stmt);
    }
  }

  /**
   * Returns the first row of propertydetailsentity, the table insertReceiptDetails writes, or null
   * when it is empty. With several rows the order is not fixed.
   */
  @Override
  public ReceiptDetails getReceiptDetails() {
    // Reads the table insertReceiptDetails writes. A ReceiptDetails inserted into an empty table
    // comes back here with the same twelve fields, and with its original id unless that id was 0.
    final String _sql = "SELECT * FROM propertydetailsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPinCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
      final int _cursorIndexOfLocality = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfSubLocality = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfHouseNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "houseNum");
      final int _cursorIndexOfRoadNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "roadNum");
      final int _cursorIndexOfSubLocality1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality1");
      final int _cursorIndexOfSubLocality2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality2");
      final int _cursorIndexOfSubColony = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subColony");
      final int _cursorIndexOfVillage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "village");
      final int _cursorIndexOfKhasraNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "khasraNum");
      final int _cursorIndexOfSocietyName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "societyName");
      final int _cursorIndexOfIsJJRColony = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isJJRColony");
      final ReceiptDetails _result;
      // Every column lookup above runs before moveToFirst, so a table missing one of these columns
      // throws even when it holds no rows, instead of returning null.
      if (_cursor.moveToFirst()) {
        _result = new ReceiptDetails();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPinCode;
        _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
        _result.setPinCode(_tmpPinCode);
        final String _tmpLocality;
        _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
        _result.setLocality(_tmpLocality);
        final String _tmpSubLocality;
        _tmpSubLocality = _cursor.getString(_cursorIndexOfSubLocality);
        _result.setSubLocality(_tmpSubLocality);
        final String _tmpHouseNum;
        _tmpHouseNum = _cursor.getString(_cursorIndexOfHouseNum);
        _result.setHouseNum(_tmpHouseNum);
        final String _tmpRoadNum;
        _tmpRoadNum = _cursor.getString(_cursorIndexOfRoadNum);
        _result.setRoadNum(_tmpRoadNum);
        final String _tmpSubLocality1;
        _tmpSubLocality1 = _cursor.getString(_cursorIndexOfSubLocality1);
        _result.setSubLocality1(_tmpSubLocality1);
        final String _tmpSubLocality2;
        _tmpSubLocality2 = _cursor.getString(_cursorIndexOfSubLocality2);
        _result.setSubLocality2(_tmpSubLocality2);
        final String _tmpSubColony;
        _tmpSubColony = _cursor.getString(_cursorIndexOfSubColony);
        _result.setSubColony(_tmpSubColony);
        final String _tmpVillage;
        _tmpVillage = _cursor.getString(_cursorIndexOfVillage);
        _result.setVillage(_tmpVillage);
        final String _tmpKhasraNum;
        _tmpKhasraNum = _cursor.getString(_cursorIndexOfKhasraNum);
        _result.setKhasraNum(_tmpKhasraNum);
        final String _tmpSocietyName;
        _tmpSocietyName = _cursor.getString(_cursorIndexOfSocietyName);
        _result.setSocietyName(_tmpSocietyName);
        final boolean _tmpIsJJRColony;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsJJRColony);
        _tmpIsJJRColony = _tmp != 0;
        _result.setJJRColony(_tmpIsJJRColony);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row of govdetailsentity, the table insertProfileDetails fills and getProfileDetails
   * reads. An empty table is not an error.
   */
  @Override
  public void deleteProfileDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileDetails.acquire();
    __db.beginTransaction();
    try {
      // Only govdetailsentity is emptied and the other six tables keep their rows, so clearing all
      // stored data takes a call to each of the seven delete methods.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfileDetails.release(_stmt);
    }
  }

  /**
   * Returns the first row of waterconndetailsentity, or null when it is empty. With several rows
   * the order is not fixed. deleteMeterReadDownloads() is what clears this table.
   */
  @Override
  public MeterReadDownload getMeterReadDownload() {
    // Eighteen columns map back to a MeterReadDownload. Three are flags read through getInt and a
    // != 0 test; the rest are strings returned as bound.
    final String _sql = "SELECT * FROM waterconndetailsentity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsWater = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isWater");
      final int _cursorIndexOfIsSewerage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSewerage");
      final int _cursorIndexOfIsCommercial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isCommercial");
      final int _cursorIndexOfWaterReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "waterReceipt");
      final int _cursorIndexOfSewerageReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sewerageReceipt");
      final int _cursorIndexOfCommReceipt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commReceipt");
      final int _cursorIndexOfPropertyType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "propertyType");
      final int _cursorIndexOfUrbanRuralType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "urbanRuralType");
      final int _cursorIndexOfFloorNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "floorNum");
      final int _cursorIndexOfBedsNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bedsNum");
      final int _cursorIndexOfPlotArea = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "plotArea");
      final int _cursorIndexOfBuiltArea = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "builtArea");
      final int _cursorIndexOfWaterConnType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "waterConnType");
      final int _cursorIndexOfWaterConnUse = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "waterConnUse");
      final int _cursorIndexOfWaterRecImg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "waterRecImg");
      final int _cursorIndexOfSewerRecImg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sewerRecImg");
      // This column name starts with a capital letter, as it does in the insert column list, so
      // the two must be changed together.
      final int _cursorIndexOfCommRecImg = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "CommRecImg");
      final MeterReadDownload _result;
      if (_cursor.moveToFirst()) {
        _result = new MeterReadDownload();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsWater;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWater);
        // A row written from isWater true, isSewerage false and isCommercial true holds 1, 0 and
        // 1, and yields setWater(true), setSewerage(false) and setCommercial(true).
        _tmpIsWater = _tmp != 0;
        _result.setWater(_tmpIsWater);
        final boolean _tmpIsSewerage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSewerage);
        _tmpIsSewerage = _tmp_1 != 0;
        _result.setSewerage(_tmpIsSewerage);
        final boolean _tmpIsCommercial;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCommercial);
        _tmpIsCommercial = _tmp_2 != 0;
        _result.setCommercial(_tmpIsCommercial);
        final String _tmpWaterReceipt;
        _tmpWaterReceipt = _cursor.getString(_cursorIndexOfWaterReceipt);
        _result.setWaterReceipt(_tmpWaterReceipt);
        final String _tmpSewerageReceipt;
        _tmpSewerageReceipt = _cursor.getString(_cursorIndexOfSewerageReceipt);
        _result.setSewerageReceipt(_tmpSewerageReceipt);
        final String _tmpCommReceipt;
        _tmpCommReceipt = _cursor.getString(_cursorIndexOfCommReceipt);
        _result.setCommReceipt(_tmpCommReceipt);
        final String _tmpPropertyType;
        _tmpPropertyType = _cursor.getString(_cursorIndexOfPropertyType);
        _result.setPropertyType(_tmpPropertyType);
        final String _tmpUrbanRuralType;
        _tmpUrbanRuralType = _cursor.getString(_cursorIndexOfUrbanRuralType);
        _result.setUrbanRuralType(_tmpUrbanRuralType);
        final String _tmpFloorNum;
        _tmpFloorNum = _cursor.getString(_cursorIndexOfFloorNum);
        _result.setFloorNum(_tmpFloorNum);
        final String _tmpBedsNum;
        _tmpBedsNum = _cursor.getString(_cursorIndexOfBedsNum);
        _result.setBedsNum(_tmpBedsNum);
        final String _tmpPlotArea;
        _tmpPlotArea = _cursor.getString(_cursorIndexOfPlotArea);
        _result.setPlotArea(_tmpPlotArea);
        final String _tmpBuiltArea;
        _tmpBuiltArea = _cursor.getString(_cursorIndexOfBuiltArea);
        _result.setBuiltArea(_tmpBuiltArea);
        final String _tmpWaterConnType;
        _tmpWaterConnType = _cursor.getString(_cursorIndexOfWaterConnType);
        _result.setWaterConnType(_tmpWaterConnType);
        final String _tmpWaterConnUse;
        _tmpWaterConnUse = _cursor.getString(_cursorIndexOfWaterConnUse);
        _result.setWaterConnUse(_tmpWaterConnUse);
        final String _tmpWaterRecImg;
        _tmpWaterRecImg = _cursor.getString(_cursorIndexOfWaterRecImg);
        _result.setWaterRecImg(_tmpWaterRecImg);
        final String _tmpSewerRecImg;
        _tmpSewerRecImg = _cursor.getString(_cursorIndexOfSewerRecImg);
        _result.setSewerRecImg(_tmpSewerRecImg);
        final String _tmpCommRecImg;
        _tmpCommRecImg = _cursor.getString(_cursorIndexOfCommRecImg);
        _result.setCommRecImg(_tmpCommRecImg);
      } else {
        _result = null;
      }
      // A new object is built on every call, so two calls return distinct instances even for the
      // same row. Compare their fields, not their references.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row of otherdetailsentity, the table insertMeterReading fills and getMeterReading
   * reads. An empty table is not an error.
   */
  @Override
  public void deleteMeterReadings() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMeterReadings.acquire();
    __db.beginTransaction();
    try {
      // After a normal return, getMeterReading returns null until insertMeterReading runs again.
      // waterconndetailsentity, which holds MeterReadDownload rows, is untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMeterReadings.release(_stmt);
    }
  }

  /**
   * Deletes every row of waterconndetailsentity, the table insertMeterReadDownload fills and
   * getMeterReadDownload reads. An empty table is not an error.
   */
  @Override
  public void deleteMeterReadDownloads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMeterReadDownloads.acquire();
    __db.beginTransaction();
    try {
      // Clears waterconndetailsentity in one statement. Until insertMeterReadDownload runs again,
      // getMeterReadDownload returns null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMeterReadDownloads.release(_stmt);
    }
  }
}
