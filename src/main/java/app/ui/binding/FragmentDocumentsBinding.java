/*
 * Connects the fragment_documents layout to Java code: inflate builds the view tree from the
 * layout resource and hands its root to bind. bind finds each required child by ID and either
 * returns a binding or throws, naming the first ID it could not find. Only the ScrollView root and
 * the save-next button are kept on the binding. bind still requires all twenty-three child views,
 * so removing any of them from the layout makes binding fail at runtime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentDocumentsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveNext;

  /**
   * Arguments arrive in the same order bind looks the views up, each already checked non-null; of
   * the children, only the save-next button is stored.
   */
  private FragmentDocumentsBinding(@NonNull ScrollView rootView, @NonNull Button btnAddMore,
      @NonNull Button btnSaveNext, @NonNull ImageView ivOtherProof, @NonNull ImageView ivPOI,
      @NonNull ImageView ivPropertyDoc, @NonNull ImageView ivResProof,
      @NonNull LinearLayout llDocArea, @NonNull CustomAutoCompleteTextView spOtherProof,
      @NonNull CustomAutoCompleteTextView spPOI, @NonNull CustomAutoCompleteTextView spPropertyDoc,
      @NonNull CustomAutoCompleteTextView spResProof, @NonNull TextInputLayout til1,
      @NonNull TextInputLayout til2, @NonNull TextInputLayout til3, @NonNull TextInputLayout til4,
      @NonNull TextInputLayout til5, @NonNull TextInputLayout til6, @NonNull TextInputLayout til7,
      @NonNull TextInputLayout til8, @NonNull TextInputEditText tvOtherProof,
      @NonNull TextInputEditText tvPOIDocNum, @NonNull TextInputEditText tvPropertyNum,
      @NonNull TextInputEditText tvResProof) {
    this.rootView = rootView;
    this.btnSaveNext = btnSaveNext;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the top of the inflated tree, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // that parent without adding the view; the explicit addView below does the adding, so the root
    // is never attached twice.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      // Choosing attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is reassigned before each lookup, so when this labelled block is left early it still
    // holds the ID that failed; reaching the return at the end means every lookup succeeded.
    missingId: {
      id = R.id.btnAddMore;
      Button btnAddMore = rootView.findViewById(id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btnSaveNext;
      Button btnSaveNext = rootView.findViewById(id);
      if (btnSaveNext == null) {
        break missingId;
      }

      id = R.id.ivOtherProof;
      ImageView ivOtherProof = rootView.findViewById(id);
      if (ivOtherProof == null) {
        break missingId;
      }

      id = R.id.ivPOI;
      ImageView ivPOI = rootView.findViewById(id);
      if (ivPOI == null) {
        break missingId;
      }

      id = R.id.ivPropertyDoc;
      ImageView ivPropertyDoc = rootView.findViewById(id);
      if (ivPropertyDoc == null) {
        break missingId;
      }

      id = R.id.ivResProof;
      ImageView ivResProof = rootView.findViewById(id);
      if (ivResProof == null) {
        break missingId;
      }

      id = R.id.llDocArea;
      LinearLayout llDocArea = rootView.findViewById(id);
      if (llDocArea == null) {
        break missingId;
      }

      id = R.id.spOtherProof;
      CustomAutoCompleteTextView spOtherProof = rootView.findViewById(id);
      if (spOtherProof == null) {
        break missingId;
      }

      id = R.id.spPOI;
      CustomAutoCompleteTextView spPOI = rootView.findViewById(id);
      if (spPOI == null) {
        break missingId;
      }

      id = R.id.spPropertyDoc;
      CustomAutoCompleteTextView spPropertyDoc = rootView.findViewById(id);
      if (spPropertyDoc == null) {
        break missingId;
      }

      id = R.id.spResProof;
      CustomAutoCompleteTextView spResProof = rootView.findViewById(id);
      if (spResProof == null) {
        break missingId;
      }

      id = R.id.til1;
      TextInputLayout til1 = rootView.findViewById(id);
      if (til1 == null) {
        break missingId;
      }

      id = R.id.til2;
      TextInputLayout til2 = rootView.findViewById(id);
      if (til2 == null) {
        break missingId;
      }

      id = R.id.til3;
      TextInputLayout til3 = rootView.findViewById(id);
      if (til3 == null) {
        break missingId;
      }

      id = R.id.til4;
      TextInputLayout til4 = rootView.findViewById(id);
      if (til4 == null) {
        break missingId;
      }

      id = R.id.til5;
      TextInputLayout til5 = rootView.findViewById(id);
      if (til5 == null) {
        break missingId;
      }

      id = R.id.til6;
      TextInputLayout til6 = rootView.findViewById(id);
      if (til6 == null) {
        break missingId;
      }

      id = R.id.til7;
      TextInputLayout til7 = rootView.findViewById(id);
      if (til7 == null) {
        break missingId;
      }

      id = R.id.til8;
      TextInputLayout til8 = rootView.findViewById(id);
      if (til8 == null) {
        break missingId;
      }

      id = R.id.tvOtherProof;
      TextInputEditText tvOtherProof = rootView.findViewById(id);
      if (tvOtherProof == null) {
        break missingId;
      }

      id = R.id.tvPOIDocNum;
      TextInputEditText tvPOIDocNum = rootView.findViewById(id);
      if (tvPOIDocNum == null) {
        break missingId;
      }

      id = R.id.tvPropertyNum;
      TextInputEditText tvPropertyNum = rootView.findViewById(id);
      if (tvPropertyNum == null) {
        break missingId;
      }

      id = R.id.tvResProof;
      TextInputEditText tvResProof = rootView.findViewById(id);
      if (tvResProof == null) {
        break missingId;
      }

      // Views that the constructor does not store still had to be found to get this far, and the
      // cast requires the root itself to be a ScrollView.
      return new FragmentDocumentsBinding((ScrollView) rootView, btnAddMore, btnSaveNext,
          ivOtherProof, ivPOI, ivPropertyDoc, ivResProof, llDocArea, spOtherProof, spPOI,
          spPropertyDoc, spResProof, til1, til2, til3, til4, til5, til6, til7, til8, tvOtherProof,
          tvPOIDocNum, tvPropertyNum, tvResProof);
    }
    // getResourceName turns the numeric ID back into its package-qualified resource name for the
    // message. For example, if til3 is absent, the lookups from btnAddMore through til2 succeeded,
    // id is R.id.til3 here, and nothing after it was checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
