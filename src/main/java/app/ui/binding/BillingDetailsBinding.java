/*
 * Holds typed references to the views of the billing-address form layout, so callers reach its
 * text fields, check boxes, auto-complete pickers and button directly. inflate creates the layout
 * and passes its root to bind. bind checks each required view in a fixed order and throws naming
 * the first one absent. Once all are present, it builds the binding around the ScrollView root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

public final class BillingDetailsBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up as R.id.chkBillingAddress.
   */
  @NonNull
  public final CheckBox billingAddressCheckBox;

  /**
   * Looked up as R.id.tvHouseNum. Each text field below likewise comes from an ID with a tv
   * prefix: tvKhasraNum, tvPinCode, tvRoadNum, tvSocietyName, tvSubColony, tvSubLocality1,
   * tvSubLocality2 and tvVillage.
   */
  @NonNull
  public final TextInputEditText houseNumberField;

  /**
   * Looked up as R.id.spLocality. It is an auto-complete text view, not a Spinner, despite the
   * field name.
   */
  @NonNull
  public final CustomAutoCompleteTextView localitySpinner;

  @NonNull
  public final TextInputEditText khasraNumberField;

  /**
   * Looked up as R.id.chkJJRColony.
   */
  @NonNull
  public final CheckBox jjrColonyCheckBox;

  @NonNull
  public final TextInputEditText pinCodeField;

  @NonNull
  public final TextInputEditText roadNumberField;

  @NonNull
  public final TextInputEditText societyNameField;

  /**
   * Looked up as R.id.btnSaveNext.
   */
  @NonNull
  public final Button saveNextButton;

  /**
   * Looked up as R.id.spSubLocality, of the same auto-complete type as the locality picker.
   */
  @NonNull
  public final CustomAutoCompleteTextView subLocalitySpinner;

  @NonNull
  public final TextInputEditText subColonyField;

  @NonNull
  public final TextInputEditText subLocality1Field;

  @NonNull
  public final TextInputEditText subLocality2Field;

  @NonNull
  public final TextInputEditText villageField;

  /**
   * Parameters arrive in the order bind finds the views, which differs from the field order. Match
   * each argument by name when adding a view.
   */
  private BillingDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull Button btnSaveNext, @NonNull CheckBox chkBillingAddress,
      @NonNull CheckBox chkJJRColony, @NonNull LinearLayout llBillAddArea,
      @NonNull CustomAutoCompleteTextView spLocality,
      @NonNull CustomAutoCompleteTextView spSubLocality, @NonNull TextInputEditText houseNumberField,
      @NonNull TextInputEditText khasraNumberField, @NonNull TextInputEditText pinCodeField,
      @NonNull TextInputEditText roadNumberField, @NonNull TextInputEditText societyNameField,
      @NonNull TextInputEditText subColonyField, @NonNull TextInputEditText subLocality1Field,
      @NonNull TextInputEditText subLocality2Field, @NonNull TextInputEditText villageField) {
    this.rootView = rootView;
    this.billingAddressCheckBox = chkBillingAddress;
    this.houseNumberField = houseNumberField;
    this.localitySpinner = spLocality;
    this.khasraNumberField = khasraNumberField;
    this.jjrColonyCheckBox = chkJJRColony;
    this.pinCodeField = pinCodeField;
    this.roadNumberField = roadNumberField;
    this.societyNameField = societyNameField;
    this.saveNextButton = btnSaveNext;
    this.subLocalitySpinner = spSubLocality;
    this.subColonyField = subColonyField;
    this.subLocality1Field = subLocality1Field;
    this.subLocality2Field = subLocality2Field;
    this.villageField = villageField;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // root is added only through addView, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingDetailsBinding bind(@NonNull View rootView) {
    // every required view is looked up in turn; the first missing one is reported
    int id;
    // Each lookup first stores its ID in id. If, say, tvPinCode is absent, the break leaves id
    // equal to R.id.tvPinCode, the later views are not looked up, and the throw below names it.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSaveNext;
      Button btnSaveNext = rootView.findViewById(id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.chkBillingAddress;
      CheckBox chkBillingAddress = rootView.findViewById(id);
      if (chkBillingAddress == null) {
        break missingId;
      }

      id = R.id.chkJJRColony;
      CheckBox chkJJRColony = rootView.findViewById(id);
      if (chkJJRColony == null) {
        break missingId;
      }

      id = R.id.llBillAddArea;
      LinearLayout llBillAddArea = rootView.findViewById(id);
      if (llBillAddArea == null) {
        break missingId;
      }

      id = R.id.spLocality;
      CustomAutoCompleteTextView spLocality = rootView.findViewById(id);
      if (spLocality == null) {
        break missingId;
      }

      id = R.id.spSubLocality;
      CustomAutoCompleteTextView spSubLocality = rootView.findViewById(id);
      if (spSubLocality == null) {
        break missingId;
      }

      id = R.id.tvHouseNum;
      TextInputEditText tvHouseNum = rootView.findViewById(id);
      if (tvHouseNum == null) {
        break missingId;
      }

      id = R.id.tvKhasraNum;
      TextInputEditText tvKhasraNum = rootView.findViewById(id);
      if (tvKhasraNum == null) {
        break missingId;
      }

      id = R.id.tvPinCode;
      TextInputEditText tvPinCode = rootView.findViewById(id);
      if (tvPinCode == null) {
        break missingId;
      }

      id = R.id.tvRoadNum;
      TextInputEditText tvRoadNum = rootView.findViewById(id);
      if (tvRoadNum == null) {
        break missingId;
      }

      id = R.id.tvSocietyName;
      TextInputEditText tvSocietyName = rootView.findViewById(id);
      if (tvSocietyName == null) {
        break missingId;
      }

      id = R.id.tvSubColony;
      TextInputEditText tvSubColony = rootView.findViewById(id);
      if (tvSubColony == null) {
        break missingId;
      }

      id = R.id.tvSubLocality1;
      TextInputEditText tvSubLocality1 = rootView.findViewById(id);
      if (tvSubLocality1 == null) {
        break missingId;
      }

      id = R.id.tvSubLocality2;
      TextInputEditText tvSubLocality2 = rootView.findViewById(id);
      if (tvSubLocality2 == null) {
        break missingId;
      }

      id = R.id.tvVillage;
      TextInputEditText tvVillage = rootView.findViewById(id);
      if (tvVillage == null) {
        break missingId;
      }

      // The root must itself be the layout's ScrollView; any other root type fails this cast with
      // ClassCastException.
      return new BillingDetailsBinding((ScrollView) rootView, btnSave, btnSaveNext,
          chkBillingAddress, chkJJRColony, llBillAddArea, spLocality, spSubLocality, tvHouseNum,
          tvKhasraNum, tvPinCode, tvRoadNum, tvSocietyName, tvSubColony, tvSubLocality1,
          tvSubLocality2, tvVillage);
    }
    // getResourceName turns the failed ID into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required view fails when bound, not later when a
    // null field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
