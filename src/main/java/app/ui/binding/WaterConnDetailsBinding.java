/*
 * Holds direct references to the views of the connection details form, so a screen can read and
 * set them without its own lookups. inflate builds the layout and passes it to bind. bind finds
 * each required view by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find. Every field is final and non-null once built, so code that uses them
 * needs no null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.tcs.djb.mob.layout.CustomAutoCompleteTextView;
import com.tcs.djb.mseva.R;

/**
 * Binding for the water/sewer connection form (R.layout.fragment_water_conn_details) under a
 * ScrollView root. Ids follow the sibling forms: chkWater becomes waterCheckBox, llWaterId
 * waterIdLayout, ivWaterRecId waterRecIdImage, btnWaterRecImg waterRecImgButton, spUrType
 * urTypeSpinner and tvNumOfBeds numOfBedsText.
 */
public final class WaterConnDetailsBinding {
  /**
   * Returned by getRoot; it is the view passed to bind itself, not a child found by id.
   */
  @NonNull
  private final ScrollView rootView;
  /**
   * The check boxes, id layouts, record images and image buttons come in commercial, sewer and
   * water triples, named in that order within each type.
   */
  @NonNull
  public final CheckBox commercialCheckBox;
  @NonNull
  public final CheckBox sewerCheckBox;
  @NonNull
  public final CheckBox waterCheckBox;
  @NonNull
  public final LinearLayout commIdLayout;
  @NonNull
  public final LinearLayout sewerIdLayout;
  @NonNull
  public final LinearLayout waterIdLayout;
  @NonNull
  public final ImageView commRecIdImage;
  @NonNull
  public final ImageView sewerRecIdImage;
  @NonNull
  public final ImageView waterRecIdImage;
  @NonNull
  public final Button saveNextButton;
  @NonNull
  public final Button commRecImgButton;
  @NonNull
  public final Button sewerRecImgButton;
  @NonNull
  public final Button waterRecImgButton;
  /**
   * The Spinner suffix on these four names comes from their sp ids; their type is
   * CustomAutoCompleteTextView, so use that class's methods on them.
   */
  @NonNull
  public final CustomAutoCompleteTextView propertyTypeSpinner;
  @NonNull
  public final CustomAutoCompleteTextView urTypeSpinner;
  @NonNull
  public final CustomAutoCompleteTextView waterConnTypeSpinner;
  @NonNull
  public final CustomAutoCompleteTextView waterConnUseSpinner;
  /**
   * These come from tv ids but are TextInputEditText inputs holding whatever the user typed, so
   * values such as the number of floors or the built-up area must be parsed by the caller.
   */
  @NonNull
  public final TextInputEditText builtUpAreaText;
  @NonNull
  public final TextInputEditText commRecIdText;
  @NonNull
  public final TextInputEditText numOfBedsText;
  @NonNull
  public final TextInputEditText numOfFloorsText;
  /**
   * Private, so a binding is only made through bind, which has already checked every argument for
   * null.
   */
  private WaterConnDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox commercialCheckBox,
      @NonNull CheckBox sewerCheckBox,
      @NonNull CheckBox waterCheckBox,
      @NonNull LinearLayout commIdLayout,
      @NonNull LinearLayout sewerIdLayout,
      @NonNull LinearLayout waterIdLayout,
      @NonNull ImageView commRecIdImage,
      @NonNull ImageView sewerRecIdImage,
      @NonNull ImageView waterRecIdImage,
      @NonNull Button saveNextButton,
      @NonNull Button commRecImgButton,
      @NonNull Button sewerRecImgButton,
      @NonNull Button waterRecImgButton,
      @NonNull CustomAutoCompleteTextView propertyTypeSpinner,
      @NonNull CustomAutoCompleteTextView urTypeSpinner,
      @NonNull CustomAutoCompleteTextView waterConnTypeSpinner,
      @NonNull CustomAutoCompleteTextView waterConnUseSpinner,
      @NonNull TextInputEditText builtUpAreaText,
      @NonNull TextInputEditText commRecIdText,
      @NonNull TextInputEditText numOfBedsText,
      @NonNull TextInputEditText numOfFloorsText) {
    // Assignments only; bind has checked every argument before this runs.
    this.rootView = rootView;
    this.commercialCheckBox = commercialCheckBox;
    this.sewerCheckBox = sewerCheckBox;
    this.waterCheckBox = waterCheckBox;
    this.commIdLayout = commIdLayout;
    this.sewerIdLayout = sewerIdLayout;
    this.waterIdLayout = waterIdLayout;
    this.commRecIdImage = commRecIdImage;
    this.sewerRecIdImage = sewerRecIdImage;
    this.waterRecIdImage = waterRecIdImage;
    this.saveNextButton = saveNextButton;
    this.commRecImgButton = commRecImgButton;
    this.sewerRecImgButton = sewerRecImgButton;
    this.waterRecImgButton = waterRecImgButton;
    this.propertyTypeSpinner = propertyTypeSpinner;
    this.urTypeSpinner = urTypeSpinner;
    this.waterConnTypeSpinner = waterConnTypeSpinner;
    this.waterConnUseSpinner = waterConnUseSpinner;
    this.builtUpAreaText = builtUpAreaText;
    this.commRecIdText = commRecIdText;
    this.numOfBedsText = numOfBedsText;
    this.numOfFloorsText = numOfFloorsText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterConnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent ignores the root's layout_width and layout_height attributes
    // until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterConnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so the root passed to bind is always
    // the inflated view and never the parent that inflate(..., true) would return. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_water_conn_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, which must contain all twenty-one ids among itself and its descendants and
   * must itself be a ScrollView.
   */
  @NonNull
  public static WaterConnDetailsBinding bind(@NonNull View rootView) {
    // every required view is looked up in turn; the first missing one is reported
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup failed; reaching the return means every lookup succeeded.
    missingId: {
      // The order of the lookups decides which id is reported when several are missing: with both
      // chkSewer and btnSaveNext absent, only chkSewer is named.
      id = R.id.chkCommercial;
      // findViewById returns its generic type, so if the id exists on a view of another type, this
      // assignment throws ClassCastException instead of breaking out of the block.
      CheckBox commercialCheckBox = rootView.findViewById(id);
      if (commercialCheckBox == null) {
        break missingId;
      }

      id = R.id.chkSewer;
      CheckBox sewerCheckBox = rootView.findViewById(id);
      if (sewerCheckBox == null) {
        break missingId;
      }

      id = R.id.chkWater;
      CheckBox waterCheckBox = rootView.findViewById(id);
      if (waterCheckBox == null) {
        break missingId;
      }

      id = R.id.llCommId;
      LinearLayout commIdLayout = rootView.findViewById(id);
      if (commIdLayout == null) {
        break missingId;
      }

      id = R.id.llSewerId;
      LinearLayout sewerIdLayout = rootView.findViewById(id);
      if (sewerIdLayout == null) {
        break missingId;
      }

      id = R.id.llWaterId;
      LinearLayout waterIdLayout = rootView.findViewById(id);
      if (waterIdLayout == null) {
        break missingId;
      }

      id = R.id.ivCommRecId;
      ImageView commRecIdImage = rootView.findViewById(id);
      if (commRecIdImage == null) {
        break missingId;
      }

      id = R.id.ivSewerRecId;
      ImageView sewerRecIdImage = rootView.findViewById(id);
      if (sewerRecIdImage == null) {
        break missingId;
      }

      id = R.id.ivWaterRecId;
      ImageView waterRecIdImage = rootView.findViewById(id);
      if (waterRecIdImage == null) {
        break missingId;
      }

      id = R.id.btnSaveNext;
      Button saveNextButton = rootView.findViewById(id);
      if (saveNextButton == null) {
        break missingId;
      }

      id = R.id.btnCommRecImg;
      Button commRecImgButton = rootView.findViewById(id);
      if (commRecImgButton == null) {
        break missingId;
      }

      id = R.id.btnSewerRecImg;
      Button sewerRecImgButton = rootView.findViewById(id);
      if (sewerRecImgButton == null) {
        break missingId;
      }

      id = R.id.btnWaterRecImg;
      Button waterRecImgButton = rootView.findViewById(id);
      if (waterRecImgButton == null) {
        break missingId;
      }

      id = R.id.spPropertyType;
      CustomAutoCompleteTextView propertyTypeSpinner = rootView.findViewById(id);
      if (propertyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.spUrType;
      CustomAutoCompleteTextView urTypeSpinner = rootView.findViewById(id);
      if (urTypeSpinner == null) {
        break missingId;
      }

      id = R.id.spWaterConnType;
      CustomAutoCompleteTextView waterConnTypeSpinner = rootView.findViewById(id);
      if (waterConnTypeSpinner == null) {
        break missingId;
      }

      id = R.id.spWaterConnUse;
      CustomAutoCompleteTextView waterConnUseSpinner = rootView.findViewById(id);
      if (waterConnUseSpinner == null) {
        break missingId;
      }

      id = R.id.tvBuiltUpArea;
      TextInputEditText builtUpAreaText = rootView.findViewById(id);
      if (builtUpAreaText == null) {
        break missingId;
      }

      id = R.id.tvCommRecId;
      TextInputEditText commRecIdText = rootView.findViewById(id);
      if (commRecIdText == null) {
        break missingId;
      }

      id = R.id.tvNumOfBeds;
      TextInputEditText numOfBedsText = rootView.findViewById(id);
      if (numOfBedsText == null) {
        break missingId;
      }

      id = R.id.tvNumOfFloors;
      TextInputEditText numOfFloorsText = rootView.findViewById(id);
      if (numOfFloorsText == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after all lookups, so a root of the wrong type
      // fails with ClassCastException rather than with the missing-view message.
      return new WaterConnDetailsBinding((ScrollView) rootView, commercialCheckBox, sewerCheckBox,
          waterCheckBox, commIdLayout, sewerIdLayout, waterIdLayout, commRecIdImage,
          sewerRecIdImage, waterRecIdImage, saveNextButton, commRecImgButton, sewerRecImgButton,
          waterRecImgButton, propertyTypeSpinner, urTypeSpinner, waterConnTypeSpinner,
          waterConnUseSpinner, builtUpAreaText, commRecIdText, numOfBedsText, numOfFloorsText);
    }
    // getResourceName gives the full package:id/entry form, e.g. package:id/chkWater, and is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a layout that lacks a view fail when the binding
    // is made, not at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
