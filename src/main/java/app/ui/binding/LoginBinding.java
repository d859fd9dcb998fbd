/*
 * Inflates or binds the login screen layout and exposes its root LinearLayout through getRoot.
 * bind requires ten views, from the help button to the vertical scroll view, and throws naming the
 * first one missing. Callers reach the views through the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tcs.djb.mseva.R;

public final class LoginBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelp,
      @NonNull ImageView imageView1, @NonNull EditText kNoEditText,
      @NonNull Button linkForgetPassword, @NonNull Button login, @NonNull EditText pwdEditText,
      @NonNull Button register, @NonNull CheckBox remember, @NonNull TextView subject,
      @NonNull ScrollView verticalScrollViewLogin) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is never added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout params. A true
    // attachToParent adds the root by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // every required view is looked up in turn; the first missing one is reported
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that was not found, and
    // the code after the block reports it.
    missingId: {
      id = R.id.buttonHelp;
      Button buttonHelp = rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.kNoEditText;
      EditText kNoEditText = rootView.findViewById(id);
      if (kNoEditText == null) {
        break missingId;
      }

      id = R.id.linkForgetPassword;
      Button linkForgetPassword = rootView.findViewById(id);
      if (linkForgetPassword == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      EditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.remember;
      CheckBox remember = rootView.findViewById(id);
      if (remember == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.verticalScrollViewLogin;
      ScrollView verticalScrollViewLogin = rootView.findViewById(id);
      if (verticalScrollViewLogin == null) {
        break missingId;
      }

      // The root must itself be the layout's LinearLayout; any other type fails this cast.
      return new LoginBinding((LinearLayout) rootView, buttonHelp, imageView1, kNoEditText,
          linkForgetPassword, login, pwdEditText, register, remember, subject,
          verticalScrollViewLogin);
    }
    // getResourceName gives the full package:id/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
