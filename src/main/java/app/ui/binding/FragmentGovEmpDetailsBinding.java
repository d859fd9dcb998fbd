/*
 * Binds the fragment_gov_emp_details layout: inflate creates the view tree from the layout
 * resource, and bind looks up eleven child views by ID. bind either throws with the resource name
 * of the first absent ID or returns a binding whose public fields give direct access to the views.
 * The binding exposes the save-next button, the employment radio group with its two radio buttons,
 * two linear sections and four text inputs. The image view under ivGovId is looked up and required
 * but not stored, so it must stay in the layout for binding to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.tcs.djb.mseva.R;

public final class FragmentGovEmpDetailsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveNext;

  @NonNull
  public final LinearLayout llDjbGovSection;

  @NonNull
  public final LinearLayout llGovSection;

  @NonNull
  public final RadioButton rbDjb;

  @NonNull
  public final RadioButton rbOtherGov;

  @NonNull
  public final RadioGroup rgEmployment;

  @NonNull
  public final TextInputEditText tvEmpId;

  @NonNull
  public final TextInputEditText tvOfcName;

  @NonNull
  public final TextInputEditText tvOrgName;

  @NonNull
  public final TextInputEditText tvRetirementDate;

  /**
   * Only bind calls this, after checking every argument non-null; argument order follows bind's
   * lookup order, and ivGovId is accepted without a field.
   */
  private FragmentGovEmpDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnSaveNext,
      @NonNull ImageView ivGovId, @NonNull LinearLayout llDjbGovSection,
      @NonNull LinearLayout llGovSection, @NonNull RadioButton rbDjb,
      @NonNull RadioButton rbOtherGov, @NonNull RadioGroup rgEmployment,
      @NonNull TextInputEditText tvEmpId, @NonNull TextInputEditText tvOfcName,
      @NonNull TextInputEditText tvOrgName, @NonNull TextInputEditText tvRetirementDate) {
    this.rootView = rootView;
    this.btnSaveNext = btnSaveNext;
    this.llDjbGovSection = llDjbGovSection;
    this.llGovSection = llGovSection;
    this.rbDjb = rbDjb;
    this.rbOtherGov = rbOtherGov;
    this.rgEmployment = rgEmployment;
    this.tvEmpId = tvEmpId;
    this.tvOfcName = tvOfcName;
    this.tvOrgName = tvOrgName;
    this.tvRetirementDate = tvRetirementDate;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGovEmpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGovEmpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce fitting layout params; attachment, if
    // requested, happens through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_gov_emp_details, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGovEmpDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id always names the most recent lookup, so breaking out of this block leaves it pointing at
    // the view that was null.
    missingId: {
      id = R.id.btnSaveNext;
      Button btnSaveNext = rootView.findViewById(id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.ivGovId;
      ImageView ivGovId = rootView.findViewById(id);
      if (ivGovId == null) {
        break missingId;
      }

      id = R.id.llDjbGovSection;
      LinearLayout llDjbGovSection = rootView.findViewById(id);
      if (llDjbGovSection == null) {
        break missingId;
      }

      id = R.id.llGovSection;
      LinearLayout llGovSection = rootView.findViewById(id);
      if (llGovSection == null) {
        break missingId;
      }

      id = R.id.rbDjb;
      RadioButton rbDjb = rootView.findViewById(id);
      if (rbDjb == null) {
        break missingId;
      }

      id = R.id.rbOtherGov;
      RadioButton rbOtherGov = rootView.findViewById(id);
      if (rbOtherGov == null) {
        break missingId;
      }

      id = R.id.rgEmployment;
      RadioGroup rgEmployment = rootView.findViewById(id);
      if (rgEmployment == null) {
        break missingId;
      }

      id = R.id.tvEmpId;
      TextInputEditText tvEmpId = rootView.findViewById(id);
      if (tvEmpId == null) {
        break missingId;
      }

      id = R.id.tvOfcName;
      TextInputEditText tvOfcName = rootView.findViewById(id);
      if (tvOfcName == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextInputEditText tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tvRetirementDate;
      TextInputEditText tvRetirementDate = rootView.findViewById(id);
      if (tvRetirementDate == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException.
      return new FragmentGovEmpDetailsBinding((ScrollView) rootView, btnSaveNext, ivGovId,
          llDjbGovSection, llGovSection, rbDjb, rbOtherGov, rgEmployment, tvEmpId, tvOfcName,
          tvOrgName, tvRetirementDate);
    }
    // For example, if rbOtherGov is missing, the five lookups before it succeeded, id holds
    // R.id.rbOtherGov, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
