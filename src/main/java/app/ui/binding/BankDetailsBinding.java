/*
 * Holds typed references to the views of the bank-details form layout, so callers reach its
 * fields, check box and button without repeated lookups. inflate creates the layout and hands the
 * root to bind. bind looks up each required view by ID and throws on the first missing one;
 * otherwise it builds the binding around the ScrollView root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

public final class BankDetailsBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up as R.id.tvAccNum. The public field names differ from the layout IDs, so search the
   * layout by the ID, not the field name.
   */
  @NonNull
  public final TextInputEditText accountNumberField;

  @NonNull
  public final TextInputEditText bankNameField;

  @NonNull
  public final TextInputEditText branchNameField;

  /**
   * Looked up as R.id.btnSaveNext.
   */
  @NonNull
  public final Button saveNextButton;

  @NonNull
  public final TextInputEditText ifscField;

  @NonNull
  public final TextInputEditText sahayakNameField;

  /**
   * Looked up as R.id.chkTerms.
   */
  @NonNull
  public final MaterialCheckBox termsCheckBox;

  /**
   * Looked up as R.id.spSubmittedBy. It is an auto-complete text view, not a Spinner, despite the
   * field name.
   */
  @NonNull
  public final CustomAutoCompleteTextView submittedBySpinner;

  private BankDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnSaveNext,
      @NonNull MaterialCheckBox termsCheckBox, @NonNull ImageView ivSignature,
      @NonNull CustomAutoCompleteTextView spSubmittedBy,
      @NonNull TextInputLayout tilSahayakName, @NonNull TextInputEditText accountNumberField,
      @NonNull TextInputEditText bankNameField,
      @NonNull TextInputEditText branchNameField, @NonNull TextInputEditText ifscField,
      @NonNull TextInputEditText sahayakNameField) {
    this.rootView = rootView;
    this.accountNumberField = accountNumberField;
    this.saveNextButton = btnSaveNext;
    this.termsCheckBox = termsCheckBox;
    this.submittedBySpinner = spSubmittedBy;
    this.bankNameField = bankNameField;
    this.branchNameField = branchNameField;
    this.ifscField = ifscField;
    this.sahayakNameField = sahayakNameField;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // root is added only through addView, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_bank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankDetailsBinding bind(@NonNull View rootView) {
    // every required view is looked up in turn; the first missing one is reported
    int id;
    // id is reassigned before each lookup. A break therefore leaves it holding the ID that failed,
    // and control jumps past the return to the throw.
    missingId: {
      id = R.id.btnSaveNext;
      Button btnSaveNext = rootView.findViewById(id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.chkTerms;
      MaterialCheckBox termsCheckBox = rootView.findViewById(id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.ivSignature;
      ImageView ivSignature = rootView.findViewById(id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.spSubmittedBy;
      CustomAutoCompleteTextView spSubmittedBy = rootView.findViewById(id);
      if (spSubmittedBy == null) {
        break missingId;
      }

      id = R.id.tilSahayakName;
      TextInputLayout tilSahayakName = rootView.findViewById(id);
      if (tilSahayakName == null) {
        break missingId;
      }

      id = R.id.tvAccNum;
      TextInputEditText accountNumberField = rootView.findViewById(id);
      if (accountNumberField == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextInputEditText bankNameField = rootView.findViewById(id);
      if (bankNameField == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      TextInputEditText branchNameField = rootView.findViewById(id);
      if (branchNameField == null) {
        break missingId;
      }

      id = R.id.tvIfsc;
      TextInputEditText ifscField = rootView.findViewById(id);
      if (ifscField == null) {
        break missingId;
      }

      id = R.id.tvSahayakName;
      TextInputEditText sahayakNameField = rootView.findViewById(id);
      if (sahayakNameField == null) {
        break missingId;
      }

      // The root must itself be the layout's ScrollView; any other view type fails this cast with
      // ClassCastException.
      return new BankDetailsBinding((ScrollView) rootView, btnSaveNext,
          termsCheckBox, ivSignature, spSubmittedBy, tilSahayakName, accountNumberField,
          bankNameField, branchNameField, ifscField, sahayakNameField);
    }
    // getResourceName gives the full name in package:id/entry form. For example, a missing check
    // box reports its chkTerms entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
