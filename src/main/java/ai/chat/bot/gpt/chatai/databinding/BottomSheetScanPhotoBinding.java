/*
 * Binds the bottom_sheet_scan_photo layout: inflate builds the tree from the layout, optionally
 * adds it to a parent, then hands the root to bind. bind looks up three views by ID in a fixed
 * order and keeps them with the LinearLayoutCompat root. Lookups stop at the first miss and bind
 * then throws, so a binding only ever holds the full set of views. Callers reach the close image
 * and the two buttons through the public fields.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.bottom_sheet_scan_photo, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class BottomSheetScanPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView buttonScanPhotoClose;

  @NonNull
  public final MaterialButton buttonScanPhotoImportPhoto;

  @NonNull
  public final MaterialButton buttonScanPhotoTakePhoto;

  private BottomSheetScanPhotoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView buttonScanPhotoClose,
      @NonNull MaterialButton buttonScanPhotoImportPhoto,
      @NonNull MaterialButton buttonScanPhotoTakePhoto) {
    this.rootView = rootView;
    this.buttonScanPhotoClose = buttonScanPhotoClose;
    this.buttonScanPhotoImportPhoto = buttonScanPhotoImportPhoto;
    this.buttonScanPhotoTakePhoto = buttonScanPhotoTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScanPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScanPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is left
    // to the next step, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.bottom_sheet_scan_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static BottomSheetScanPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed; if the close image is found but the import button is not, id holds
      // R.id.buttonScanPhotoImportPhoto.
      id = R.id.buttonScanPhotoClose;
      AppCompatImageView buttonScanPhotoClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanPhotoClose == null) {
        break missingId;
      }

      id = R.id.buttonScanPhotoImportPhoto;
      MaterialButton buttonScanPhotoImportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanPhotoImportPhoto == null) {
        break missingId;
      }

      id = R.id.buttonScanPhotoTakePhoto;
      MaterialButton buttonScanPhotoTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanPhotoTakePhoto == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the cast throws ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new BottomSheetScanPhotoBinding((LinearLayoutCompat) rootView, buttonScanPhotoClose,
          buttonScanPhotoImportPhoto, buttonScanPhotoTakePhoto);
    }
    // Converts the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
