/*
 * Holds typed references to the visualization_view layout: a constraint-layout root containing a
 * close button image, an inner area layout, a circle image and a stop container. inflate creates
 * the layout and delegates to bind, which checks four children in order and builds an immutable
 * holder. Callers attach their listeners and animations through the public fields. getRoot gives
 * the view to add to a window or container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All four public fields are final and non-null once bind has returned. No lookup happens after
 * construction.
 */
public final class VisualizationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonVisualizationClose;

  /**
   * The area is a nested ConstraintLayout found by id beneath the root. It is not the root, which
   * is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutVisualizationArea;

  @NonNull
  public final AppCompatImageView imageViewVisualizationCircle;

  @NonNull
  public final LinearLayoutCompat linearLayoutStopVisualization;

  private VisualizationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonVisualizationClose,
      @NonNull ConstraintLayout constraintLayoutVisualizationArea,
      @NonNull AppCompatImageView imageViewVisualizationCircle,
      @NonNull LinearLayoutCompat linearLayoutStopVisualization) {
    this.rootView = rootView;
    this.buttonVisualizationClose = buttonVisualizationClose;
    this.constraintLayoutVisualizationArea = constraintLayoutVisualizationArea;
    this.imageViewVisualizationCircle = imageViewVisualizationCircle;
    this.linearLayoutStopVisualization = linearLayoutStopVisualization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisualizationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so any layout_ attributes on it are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisualizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. If attachToParent is set,
    // the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.visualization_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisualizationViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each lookup so that a break carries the failing id out of the block
    // to the error message.
    missingId: {
      // The close control is typed as an image view, not a Button. Click handling must be set on
      // this AppCompatImageView.
      id = R.id.buttonVisualizationClose;
      AppCompatImageView buttonVisualizationClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonVisualizationClose == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVisualizationArea;
      ConstraintLayout constraintLayoutVisualizationArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVisualizationArea == null) {
        break missingId;
      }

      id = R.id.imageViewVisualizationCircle;
      AppCompatImageView imageViewVisualizationCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVisualizationCircle == null) {
        break missingId;
      }

      id = R.id.linearLayoutStopVisualization;
      LinearLayoutCompat linearLayoutStopVisualization = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStopVisualization == null) {
        break missingId;
      }

      // The root cast happens last. A non-ConstraintLayout root with all four children present
      // throws ClassCastException here.
      return new VisualizationViewBinding((ConstraintLayout) rootView, buttonVisualizationClose,
          constraintLayoutVisualizationArea, imageViewVisualizationCircle,
          linearLayoutStopVisualization);
    }
    // This runs only after a break. If the circle image is missing, id equals
    // R.id.imageViewVisualizationCircle, and the stop container is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
