/*
 * Binds the add-options sheet layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to parent, and passes it to bind. bind looks up each option row
 * by ID under the root and either returns a binding holding all three or throws naming the first
 * ID it could not find.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the three option buttons of R.layout.bottom_sheet_add_options. All fields are non-null
 * once bind returns.
 */
public final class BottomSheetAddOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonAddOptionsAddFile;

  @NonNull
  public final LinearLayoutCompat buttonAddOptionsFromGallery;

  @NonNull
  public final LinearLayoutCompat buttonAddOptionsTakePhoto;

  /**
   * Private, so bind, which checks every view first, is the only way to get an instance.
   */
  private BottomSheetAddOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonAddOptionsAddFile,
      @NonNull LinearLayoutCompat buttonAddOptionsFromGallery,
      @NonNull LinearLayoutCompat buttonAddOptionsTakePhoto) {
    this.rootView = rootView;
    this.buttonAddOptionsAddFile = buttonAddOptionsAddFile;
    this.buttonAddOptionsFromGallery = buttonAddOptionsFromGallery;
    this.buttonAddOptionsTakePhoto = buttonAddOptionsTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_add_options, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Rows are checked in the order add file, gallery, take photo; with both the gallery and
      // camera rows absent, the error names only buttonAddOptionsFromGallery.
      id = R.id.buttonAddOptionsAddFile;
      LinearLayoutCompat buttonAddOptionsAddFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOptionsAddFile == null) {
        break missingId;
      }

      id = R.id.buttonAddOptionsFromGallery;
      LinearLayoutCompat buttonAddOptionsFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOptionsFromGallery == null) {
        break missingId;
      }

      id = R.id.buttonAddOptionsTakePhoto;
      LinearLayoutCompat buttonAddOptionsTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddOptionsTakePhoto == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with a ClassCastException, and
      // that happens only after all three lookups have succeeded.
      return new BottomSheetAddOptionsBinding((LinearLayoutCompat) rootView,
          buttonAddOptionsAddFile, buttonAddOptionsFromGallery, buttonAddOptionsTakePhoto);
    }
    // getResourceName gives the full package:type/entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
