/*
 * Binds the fragment_new_conn_other_details layout to seven child views: the save-next button, two
 * radio buttons, two custom auto-complete fields and two text inputs. inflate builds the view tree
 * and hands its root to bind. bind checks each ID in a fixed order and either returns the binding
 * or throws, naming the first ID it cannot find. Every view bind looks up is also stored as a
 * public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

public final class FragmentNewConnOtherDetailsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveNext;

  @NonNull
  public final RadioButton chkEmailSMS;

  @NonNull
  public final RadioButton chkPaperSMS;

  @NonNull
  public final CustomAutoCompleteTextView spModeOfPayment;

  @NonNull
  public final CustomAutoCompleteTextView spZroLocation;

  @NonNull
  public final TextInputEditText tvNumOfAdults;

  @NonNull
  public final TextInputEditText tvNumOfChilds;

  /**
   * Reached only from bind once all seven lookups have returned non-null views, in the same order
   * as the parameters.
   */
  private FragmentNewConnOtherDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSaveNext, @NonNull RadioButton chkEmailSMS,
      @NonNull RadioButton chkPaperSMS, @NonNull CustomAutoCompleteTextView spModeOfPayment,
      @NonNull CustomAutoCompleteTextView spZroLocation, @NonNull TextInputEditText tvNumOfAdults,
      @NonNull TextInputEditText tvNumOfChilds) {
    this.rootView = rootView;
    this.btnSaveNext = btnSaveNext;
    this.chkEmailSMS = chkEmailSMS;
    this.chkPaperSMS = chkPaperSMS;
    this.spModeOfPayment = spModeOfPayment;
    this.spZroLocation = spZroLocation;
    this.tvNumOfAdults = tvNumOfAdults;
    this.tvNumOfChilds = tvNumOfChilds;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewConnOtherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewConnOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root layout params for that parent while
    // leaving the adding to the branch below.
    View root = inflater.inflate(R.layout.fragment_new_conn_other_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewConnOtherDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Because id is set just before each lookup, an early exit from this block leaves it naming
    // the lookup that returned null.
    missingId: {
      id = R.id.btnSaveNext;
      Button btnSaveNext = rootView.findViewById(id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.chkEmailSMS;
      RadioButton chkEmailSMS = rootView.findViewById(id);
      if (chkEmailSMS == null) {
        break missingId;
      }

      id = R.id.chkPaperSMS;
      RadioButton chkPaperSMS = rootView.findViewById(id);
      if (chkPaperSMS == null) {
        break missingId;
      }

      id = R.id.spModeOfPayment;
      CustomAutoCompleteTextView spModeOfPayment = rootView.findViewById(id);
      if (spModeOfPayment == null) {
        break missingId;
      }

      id = R.id.spZroLocation;
      CustomAutoCompleteTextView spZroLocation = rootView.findViewById(id);
      if (spZroLocation == null) {
        break missingId;
      }

      id = R.id.tvNumOfAdults;
      TextInputEditText tvNumOfAdults = rootView.findViewById(id);
      if (tvNumOfAdults == null) {
        break missingId;
      }

      id = R.id.tvNumOfChilds;
      TextInputEditText tvNumOfChilds = rootView.findViewById(id);
      if (tvNumOfChilds == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentNewConnOtherDetailsBinding((ScrollView) rootView, btnSaveNext, chkEmailSMS,
          chkPaperSMS, spModeOfPayment, spZroLocation, tvNumOfAdults, tvNumOfChilds);
    }
    // For example, if spZroLocation is absent, the four lookups before it succeeded and id holds
    // R.id.spZroLocation, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
