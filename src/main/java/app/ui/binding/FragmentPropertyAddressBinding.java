/*
 * Binds the fragment_property_address layout: inflate builds the view tree, and bind checks
 * fourteen child IDs in a fixed order. bind returns a binding or throws with the resource name of
 * the first ID that is absent. The binding exposes a checkbox, two custom auto-complete fields,
 * nine text inputs and the save-next button as public fields. The button under btnSave is looked
 * up and required but not stored, so it must remain in the layout for binding to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

/**
 * A binding is created only by bind through the private constructor, and its final fields stay
 * tied to the tree bind received.
 */
public final class FragmentPropertyAddressBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveNext;

  @NonNull
  public final CheckBox chkJJRColony;

  @NonNull
  public final CustomAutoCompleteTextView spLocality;

  @NonNull
  public final CustomAutoCompleteTextView spSubLocality;

  @NonNull
  public final TextInputEditText tvHouseNum;

  @NonNull
  public final TextInputEditText tvKhasraNum;

  @NonNull
  public final TextInputEditText tvPinCode;

  @NonNull
  public final TextInputEditText tvRoadNum;

  @NonNull
  public final TextInputEditText tvSocietyName;

  @NonNull
  public final TextInputEditText tvSubColony;

  @NonNull
  public final TextInputEditText tvSubLocality1;

  @NonNull
  public final TextInputEditText tvSubLocality2;

  @NonNull
  public final TextInputEditText tvVillage;

  /**
   * Parameters arrive in bind's lookup order, each already checked non-null; btnSave is accepted
   * but has no field to go into.
   */
  private FragmentPropertyAddressBinding(@NonNull ScrollView rootView, @NonNull Button btnSave,
      @NonNull Button btnSaveNext, @NonNull CheckBox chkJJRColony,
      @NonNull CustomAutoCompleteTextView spLocality,
      @NonNull CustomAutoCompleteTextView spSubLocality, @NonNull TextInputEditText tvHouseNum,
      @NonNull TextInputEditText tvKhasraNum, @NonNull TextInputEditText tvPinCode,
      @NonNull TextInputEditText tvRoadNum, @NonNull TextInputEditText tvSocietyName,
      @NonNull TextInputEditText tvSubColony, @NonNull TextInputEditText tvSubLocality1,
      @NonNull TextInputEditText tvSubLocality2, @NonNull TextInputEditText tvVillage) {
    this.rootView = rootView;
    this.btnSaveNext = btnSaveNext;
    this.chkJJRColony = chkJJRColony;
    this.spLocality = spLocality;
    this.spSubLocality = spSubLocality;
    this.tvHouseNum = tvHouseNum;
    this.tvKhasraNum = tvKhasraNum;
    this.tvPinCode = tvPinCode;
    this.tvRoadNum = tvRoadNum;
    this.tvSocietyName = tvSocietyName;
    this.tvSubColony = tvSubColony;
    this.tvSubLocality1 = tvSubLocality1;
    this.tvSubLocality2 = tvSubLocality2;
    this.tvVillage = tvVillage;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the top of the inflated tree, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPropertyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params fitting that parent;
    // any attachment happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_property_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is overwritten before every lookup, so an early exit from this block leaves the failing
    // ID in it for the message below.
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

      id = R.id.chkJJRColony;
      CheckBox chkJJRColony = rootView.findViewById(id);
      if (chkJJRColony == null) {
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

      // Views not kept as fields, such as the one under btnSave, still had to exist to reach this
      // point; the cast requires a ScrollView root.
      return new FragmentPropertyAddressBinding((ScrollView) rootView, btnSave, btnSaveNext,
          chkJJRColony, spLocality, spSubLocality, tvHouseNum, tvKhasraNum, tvPinCode, tvRoadNum,
          tvSocietyName, tvSubColony, tvSubLocality1, tvSubLocality2, tvVillage);
    }
    // For example, if tvPinCode is absent, the seven lookups before it succeeded, id holds
    // R.id.tvPinCode, and later views such as tvVillage were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a binding with any required view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
