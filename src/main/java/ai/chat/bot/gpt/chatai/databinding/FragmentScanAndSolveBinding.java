/*
 * Wraps an inflated fragment_scan_and_solve hierarchy in one object with a typed field per view.
 * Callers either pass a LayoutInflater to inflate, which builds the hierarchy and hands its root
 * to bind, or pass an existing root straight to bind. bind looks up nineteen child IDs one after
 * another. Only when every lookup succeeds does it cast the root to ConstraintLayout and call the
 * private constructor, which stores the root and the nineteen views in final fields. Each binding
 * refers only to the hierarchy it was built from.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.chat.bot.gpt.chatai.ui.custom_views.crop_view.CropImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.fragment_scan_and_solve, found once by bind. Every public field is
 * non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentScanAndSolveBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the same View passed to bind, so its type is checked only by the
   * cast in bind, after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields are final and captured once, so if a view is later removed or replaced, the
   * field still points at the old object and a fresh bind is needed to see the new one.
   */
  @NonNull
  public final LinearLayoutCompat buttonCameraCropScan;

  @NonNull
  public final AppCompatImageView buttonCameraFlashToggle;

  @NonNull
  public final AppCompatImageView buttonOpenGallery;

  @NonNull
  public final MaterialButton buttonRetakePhoto;

  @NonNull
  public final AppCompatImageView buttonTakePhoto;

  @NonNull
  public final CardView cardViewScanAndSolveCroppedImageMessage;

  @NonNull
  public final CardView cardViewScanAndSolveLanguages;

  @NonNull
  public final CardView cardViewScanAndSolveMessage;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutCrop;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatEditText editTextScanAndSolveCroppedImageMessage;

  @NonNull
  public final AppCompatEditText editTextScanAndSolveMessage;

  @NonNull
  public final AppCompatImageView imageViewCameraSelectedSubject;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBarCamera;

  @NonNull
  public final RecyclerView recyclerViewCameraBaseSubject;

  @NonNull
  public final AppCompatTextView textViewCameraCropScan;

  @NonNull
  public final AppCompatTextView textViewScanAndSolveLanguage;

  /**
   * Only bind calls this, and several parameters share a type, such as the three CardViews, so
   * swapping two of them at the call in bind would still compile but bind the wrong views.
   */
  private FragmentScanAndSolveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonCameraCropScan,
      @NonNull AppCompatImageView buttonCameraFlashToggle,
      @NonNull AppCompatImageView buttonOpenGallery, @NonNull MaterialButton buttonRetakePhoto,
      @NonNull AppCompatImageView buttonTakePhoto,
      @NonNull CardView cardViewScanAndSolveCroppedImageMessage,
      @NonNull CardView cardViewScanAndSolveLanguages,
      @NonNull CardView cardViewScanAndSolveMessage,
      @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull ConstraintLayout constraintLayoutCrop, @NonNull CropImageView cropImageView,
      @NonNull AppCompatEditText editTextScanAndSolveCroppedImageMessage,
      @NonNull AppCompatEditText editTextScanAndSolveMessage,
      @NonNull AppCompatImageView imageViewCameraSelectedSubject, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBarCamera, @NonNull RecyclerView recyclerViewCameraBaseSubject,
      @NonNull AppCompatTextView textViewCameraCropScan,
      @NonNull AppCompatTextView textViewScanAndSolveLanguage) {
    this.rootView = rootView;
    this.buttonCameraCropScan = buttonCameraCropScan;
    this.buttonCameraFlashToggle = buttonCameraFlashToggle;
    this.buttonOpenGallery = buttonOpenGallery;
    this.buttonRetakePhoto = buttonRetakePhoto;
    this.buttonTakePhoto = buttonTakePhoto;
    this.cardViewScanAndSolveCroppedImageMessage = cardViewScanAndSolveCroppedImageMessage;
    this.cardViewScanAndSolveLanguages = cardViewScanAndSolveLanguages;
    this.cardViewScanAndSolveMessage = cardViewScanAndSolveMessage;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.constraintLayoutCrop = constraintLayoutCrop;
    this.cropImageView = cropImageView;
    this.editTextScanAndSolveCroppedImageMessage = editTextScanAndSolveCroppedImageMessage;
    this.editTextScanAndSolveMessage = editTextScanAndSolveMessage;
    this.imageViewCameraSelectedSubject = imageViewCameraSelectedSubject;
    this.previewView = previewView;
    this.progressBarCamera = progressBarCamera;
    this.recyclerViewCameraBaseSubject = recyclerViewCameraBaseSubject;
    this.textViewCameraCropScan = textViewCameraCropScan;
    this.textViewScanAndSolveLanguage = textViewScanAndSolveLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the stored root without any lookup; for a binding made by inflate this is the
    // newly inflated view, never parent.
    return rootView;
  }

  @NonNull
  public static FragmentScanAndSolveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are dropped and the container that later adds it supplies default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanAndSolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating with true would
    // return parent instead of the new root, which bind needs; parent is still passed so
    // LayoutParams are built from it.
    View root = inflater.inflate(R.layout.fragment_scan_and_solve, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentScanAndSolveBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each break follows an assignment to id, so at the throw id names the lookup that failed; the
    // block ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.buttonCameraCropScan;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and gives null when rootView is not a ViewGroup, so such a root fails here on the first
      // ID.
      LinearLayoutCompat buttonCameraCropScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraCropScan == null) {
        break missingId;
      }

      id = R.id.buttonCameraFlashToggle;
      // The lookup returns through a generic type, so a view that exists under this ID but is not
      // an AppCompatImageView throws ClassCastException at this assignment instead of the
      // missing-ID exception.
      AppCompatImageView buttonCameraFlashToggle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraFlashToggle == null) {
        break missingId;
      }

      id = R.id.buttonOpenGallery;
      AppCompatImageView buttonOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenGallery == null) {
        break missingId;
      }

      id = R.id.buttonRetakePhoto;
      MaterialButton buttonRetakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetakePhoto == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto;
      AppCompatImageView buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      id = R.id.cardViewScanAndSolveCroppedImageMessage;
      CardView cardViewScanAndSolveCroppedImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScanAndSolveCroppedImageMessage == null) {
        break missingId;
      }

      id = R.id.cardViewScanAndSolveLanguages;
      CardView cardViewScanAndSolveLanguages = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScanAndSolveLanguages == null) {
        break missingId;
      }

      id = R.id.cardViewScanAndSolveMessage;
      CardView cardViewScanAndSolveMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScanAndSolveMessage == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCrop;
      ConstraintLayout constraintLayoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCrop == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.editTextScanAndSolveCroppedImageMessage;
      AppCompatEditText editTextScanAndSolveCroppedImageMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextScanAndSolveCroppedImageMessage == null) {
        break missingId;
      }

      id = R.id.editTextScanAndSolveMessage;
      AppCompatEditText editTextScanAndSolveMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextScanAndSolveMessage == null) {
        break missingId;
      }

      id = R.id.imageViewCameraSelectedSubject;
      AppCompatImageView imageViewCameraSelectedSubject = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCameraSelectedSubject == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBarCamera;
      ProgressBar progressBarCamera = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCamera == null) {
        break missingId;
      }

      id = R.id.recyclerViewCameraBaseSubject;
      RecyclerView recyclerViewCameraBaseSubject = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCameraBaseSubject == null) {
        break missingId;
      }

      id = R.id.textViewCameraCropScan;
      AppCompatTextView textViewCameraCropScan = ViewBindings.findChildViewById(rootView, id);
      if (textViewCameraCropScan == null) {
        break missingId;
      }

      id = R.id.textViewScanAndSolveLanguage;
      AppCompatTextView textViewScanAndSolveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanAndSolveLanguage == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type, for example a FrameLayout holding
      // all nineteen views, passes every lookup and then throws ClassCastException.
      return new FragmentScanAndSolveBinding((ConstraintLayout) rootView, buttonCameraCropScan,
          buttonCameraFlashToggle, buttonOpenGallery, buttonRetakePhoto, buttonTakePhoto,
          cardViewScanAndSolveCroppedImageMessage, cardViewScanAndSolveLanguages,
          cardViewScanAndSolveMessage, constraintLayoutCamera, constraintLayoutCrop, cropImageView,
          editTextScanAndSolveCroppedImageMessage, editTextScanAndSolveMessage,
          imageViewCameraSelectedSubject, previewView, progressBarCamera,
          recyclerViewCameraBaseSubject, textViewCameraCropScan, textViewScanAndSolveLanguage);
    }
    // getResourceName gives the full name in package:type/entry form, so a failed previewView
    // lookup yields a name ending in id/previewView; it resolves because every id here comes from
    // R.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the failing ID is reported; concat joins the fixed prefix and
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
