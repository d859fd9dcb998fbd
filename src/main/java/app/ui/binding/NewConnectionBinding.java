/*
 * Holds typed references to the new-connection screen layout: a frame container plus eight step
 * indicator icons under a LinearLayout root. inflate creates the layout and delegates to bind.
 * bind requires the container and all eight icons, in order, and throws naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tcs.djb.mseva.R;

public final class NewConnectionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as R.id.container. It is a FrameLayout, so it can host whichever step screen is
   * placed inside it.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * stepIcon1 through stepIcon8 come from R.id.ivStep1 through R.id.ivStep8, numbered from 1, so
   * icon n is step n.
   */
  @NonNull
  public final ImageView stepIcon1;

  @NonNull
  public final ImageView stepIcon2;

  @NonNull
  public final ImageView stepIcon3;

  @NonNull
  public final ImageView stepIcon4;

  @NonNull
  public final ImageView stepIcon5;

  @NonNull
  public final ImageView stepIcon6;

  @NonNull
  public final ImageView stepIcon7;

  @NonNull
  public final ImageView stepIcon8;

  private NewConnectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView stepIcon1, @NonNull ImageView stepIcon2, @NonNull ImageView stepIcon3,
      @NonNull ImageView stepIcon4, @NonNull ImageView stepIcon5, @NonNull ImageView stepIcon6,
      @NonNull ImageView stepIcon7, @NonNull ImageView stepIcon8) {
    this.rootView = rootView;
    this.container = container;
    this.stepIcon1 = stepIcon1;
    this.stepIcon2 = stepIcon2;
    this.stepIcon3 = stepIcon3;
    this.stepIcon4 = stepIcon4;
    this.stepIcon5 = stepIcon5;
    this.stepIcon6 = stepIcon6;
    this.stepIcon7 = stepIcon7;
    this.stepIcon8 = stepIcon8;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The root is attached by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewConnectionBinding bind(@NonNull View rootView) {
    // every required view is looked up in turn; the first missing one is reported
    int id;
    // Each lookup assigns id first. For example, a missing ivStep5 breaks out with id equal to
    // R.id.ivStep5, and the icons after it are not looked up.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      ImageView stepIcon1 = rootView.findViewById(id);
      if (stepIcon1 == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      ImageView stepIcon2 = rootView.findViewById(id);
      if (stepIcon2 == null) {
        break missingId;
      }

      id = R.id.ivStep3;
      ImageView stepIcon3 = rootView.findViewById(id);
      if (stepIcon3 == null) {
        break missingId;
      }

      id = R.id.ivStep4;
      ImageView stepIcon4 = rootView.findViewById(id);
      if (stepIcon4 == null) {
        break missingId;
      }

      id = R.id.ivStep5;
      ImageView stepIcon5 = rootView.findViewById(id);
      if (stepIcon5 == null) {
        break missingId;
      }

      id = R.id.ivStep6;
      ImageView stepIcon6 = rootView.findViewById(id);
      if (stepIcon6 == null) {
        break missingId;
      }

      id = R.id.ivStep7;
      ImageView stepIcon7 = rootView.findViewById(id);
      if (stepIcon7 == null) {
        break missingId;
      }

      id = R.id.ivStep8;
      ImageView stepIcon8 = rootView.findViewById(id);
      if (stepIcon8 == null) {
        break missingId;
      }

      // The root must itself be the layout's LinearLayout; any other type fails this cast.
      return new NewConnectionBinding((LinearLayout) rootView, container, stepIcon1, stepIcon2,
          stepIcon3, stepIcon4, stepIcon5, stepIcon6, stepIcon7, stepIcon8);
    }
    // getResourceName gives the full package:id/entry name of the view that was not found, and it
    // goes into the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
