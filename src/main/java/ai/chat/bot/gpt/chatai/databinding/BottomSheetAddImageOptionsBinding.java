/*
 * Binds the bottom_sheet_add_image_options layout, whose LinearLayoutCompat root holds two
 * options, one for picking from the gallery and one for taking a photo. inflate builds the layout
 * and passes its root to bind, which finds both options by ID and builds the instance only when
 * both exist.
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

public final class BottomSheetAddImageOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonAddImageOptionsFromGallery;

  @NonNull
  public final LinearLayoutCompat buttonAddImageOptionsTakePhoto;

  private BottomSheetAddImageOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonAddImageOptionsFromGallery,
      @NonNull LinearLayoutCompat buttonAddImageOptionsTakePhoto) {
    this.rootView = rootView;
    this.buttonAddImageOptionsFromGallery = buttonAddImageOptionsFromGallery;
    this.buttonAddImageOptionsTakePhoto = buttonAddImageOptionsTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddImageOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_add_image_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddImageOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The gallery option is checked first, so if both options are missing the error names this
      // ID.
      id = R.id.buttonAddImageOptionsFromGallery;
      LinearLayoutCompat buttonAddImageOptionsFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddImageOptionsFromGallery == null) {
        break missingId;
      }

      id = R.id.buttonAddImageOptionsTakePhoto;
      LinearLayoutCompat buttonAddImageOptionsTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddImageOptionsTakePhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a
      // LinearLayoutCompat.
      return new BottomSheetAddImageOptionsBinding((LinearLayoutCompat) rootView,
          buttonAddImageOptionsFromGallery, buttonAddImageOptionsTakePhoto);
    }
    // Only a break reaches this point, leaving id at the first missing option, which is reported
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
