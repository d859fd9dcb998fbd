/*
 * Binds the fragment_person_details layout: inflate creates the view tree from the layout
 * resource, and bind resolves thirteen child views by ID. bind either returns a binding whose
 * public final fields expose all of them or throws an exception naming the first missing ID. The
 * views are two buttons, an image view, three custom auto-complete fields, a text input layout and
 * six text inputs.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

public final class FragmentPersonDetailsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveNext;

  @NonNull
  public final Button btnSelectImg;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final CustomAutoCompleteTextView spConnType;

  @NonNull
  public final CustomAutoCompleteTextView spPurpose;

  @NonNull
  public final CustomAutoCompleteTextView spReqType;

  /**
   * Found under R.id.til_purpose, whose spelling differs from this field's name, so a change to
   * that layout ID must be matched in bind's lookup rather than here.
   */
  @NonNull
  public final TextInputLayout tilPurpose;

  @NonNull
  public final TextInputEditText tvEmail;

  @NonNull
  public final TextInputEditText tvFirstName;

  @NonNull
  public final TextInputEditText tvHomeTel;

  @NonNull
  public final TextInputEditText tvLastName;

  @NonNull
  public final TextInputEditText tvMiddleName;

  @NonNull
  public final TextInputEditText tvMobile;

  /**
   * Called only by bind after all thirteen lookups succeeded; parameters follow the lookup order,
   * and each one is stored in the field of the same name.
   */
  private FragmentPersonDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnSaveNext,
      @NonNull Button btnSelectImg, @NonNull ImageView ivUser,
      @NonNull CustomAutoCompleteTextView spConnType, @NonNull CustomAutoCompleteTextView spPurpose,
      @NonNull CustomAutoCompleteTextView spReqType, @NonNull TextInputLayout tilPurpose,
      @NonNull TextInputEditText tvEmail, @NonNull TextInputEditText tvFirstName,
      @NonNull TextInputEditText tvHomeTel, @NonNull TextInputEditText tvLastName,
      @NonNull TextInputEditText tvMiddleName, @NonNull TextInputEditText tvMobile) {
    this.rootView = rootView;
    this.btnSaveNext = btnSaveNext;
    this.btnSelectImg = btnSelectImg;
    this.ivUser = ivUser;
    this.spConnType = spConnType;
    this.spPurpose = spPurpose;
    this.spReqType = spReqType;
    this.tilPurpose = tilPurpose;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvHomeTel = tvHomeTel;
    this.tvLastName = tvLastName;
    this.tvMiddleName = tvMiddleName;
    this.tvMobile = tvMobile;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the top of the inflated tree, the same object given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPersonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; attaching is done by the explicit
    // branch below so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_person_details, parent, false);
    if (attachToParent) {
      // attachToParent true assumes a non-null parent; with null, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Each lookup first stores its ID in id, so leaving this block early keeps the ID of the view
    // that was null.
    missingId: {
      id = R.id.btnSaveNext;
      Button btnSaveNext = rootView.findViewById(id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.btnSelectImg;
      Button btnSelectImg = rootView.findViewById(id);
      if (btnSelectImg == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.spConnType;
      CustomAutoCompleteTextView spConnType = rootView.findViewById(id);
      if (spConnType == null) {
        break missingId;
      }

      id = R.id.spPurpose;
      CustomAutoCompleteTextView spPurpose = rootView.findViewById(id);
      if (spPurpose == null) {
        break missingId;
      }

      id = R.id.spReqType;
      CustomAutoCompleteTextView spReqType = rootView.findViewById(id);
      if (spReqType == null) {
        break missingId;
      }

      // The ID here is til_purpose, not a name derived from the field tilPurpose; a missing view
      // reports til_purpose in the exception.
      id = R.id.til_purpose;
      TextInputLayout tilPurpose = rootView.findViewById(id);
      if (tilPurpose == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextInputEditText tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextInputEditText tvFirstName = rootView.findViewById(id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvHomeTel;
      TextInputEditText tvHomeTel = rootView.findViewById(id);
      if (tvHomeTel == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextInputEditText tvLastName = rootView.findViewById(id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvMiddleName;
      TextInputEditText tvMiddleName = rootView.findViewById(id);
      if (tvMiddleName == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextInputEditText tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      // Every lookup returned a view by this point; the root itself must still be a ScrollView or
      // the cast throws ClassCastException.
      return new FragmentPersonDetailsBinding((ScrollView) rootView, btnSaveNext, btnSelectImg,
          ivUser, spConnType, spPurpose, spReqType, tilPurpose, tvEmail, tvFirstName, tvHomeTel,
          tvLastName, tvMiddleName, tvMobile);
    }
    // For example, if tvHomeTel is absent, the nine lookups before it succeeded, id holds
    // R.id.tvHomeTel, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
