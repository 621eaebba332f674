/*
 * Binds the dialog_app_rate layout to typed references: the rating bar, a smile image and a close
 * image, all under a LinearLayoutCompat root. inflate creates the tree and always routes it
 * through bind, so both entry points share the same checks. bind resolves the three IDs one after
 * another and gives up at the first one that cannot be found, raising an exception that names it.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.dialog_app_rate, found once by bind. Every public field is non-null
 * once a binding exists, because bind throws instead of building one with gaps.
 */
public final class DialogAppRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRatingBar appCompatRatingBar;

  @NonNull
  public final AppCompatImageView imageViewAppRateSmile;

  @NonNull
  public final AppCompatImageView imageViewCloseDialog;

  private DialogAppRateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRatingBar appCompatRatingBar,
      @NonNull AppCompatImageView imageViewAppRateSmile,
      @NonNull AppCompatImageView imageViewCloseDialog) {
    this.rootView = rootView;
    this.appCompatRatingBar = appCompatRatingBar;
    this.imageViewAppRateSmile = imageViewAppRateSmile;
    this.imageViewCloseDialog = imageViewCloseDialog;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false keeps the inflater from adding the view itself
    // while still using parent for layout params; the branch below does the adding.
    View root = inflater.inflate(R.layout.dialog_app_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static DialogAppRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each ID is stored in id just before its lookup; a missing rating bar leaves id at
      // R.id.appCompatRatingBar, and the two image lookups are never tried.
      id = R.id.appCompatRatingBar;
      AppCompatRatingBar appCompatRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (appCompatRatingBar == null) {
        break missingId;
      }

      id = R.id.imageViewAppRateSmile;
      AppCompatImageView imageViewAppRateSmile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppRateSmile == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDialog;
      AppCompatImageView imageViewCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDialog == null) {
        break missingId;
      }

      // The constructor only stores references, and this line runs only after every lookup has
      // returned a non-null view.
      return new DialogAppRateBinding((LinearLayoutCompat) rootView, appCompatRatingBar,
          imageViewAppRateSmile, imageViewCloseDialog);
    }
    // Resolves id, still holding the failing ID, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
