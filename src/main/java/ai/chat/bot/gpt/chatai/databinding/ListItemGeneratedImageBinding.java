/*
 * Binds the list_item_generated_image layout, whose ConstraintLayout root holds one required image
 * view. inflate builds the tree and passes it to bind, which finds the image by id and wraps root
 * and image in an instance through the private constructor.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemGeneratedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewListItemGeneratedImage;

  private ListItemGeneratedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewListItemGeneratedImage) {
    this.rootView = rootView;
    this.imageViewListItemGeneratedImage = imageViewListItemGeneratedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGeneratedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGeneratedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_generated_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGeneratedImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single check, so leaving this block other than through the return means the image
    // is absent, and the error names imageViewListItemGeneratedImage.
    missingId: {
      id = R.id.imageViewListItemGeneratedImage;
      AppCompatImageView imageViewListItemGeneratedImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListItemGeneratedImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another class throws ClassCastException
      // here, after the image check has passed.
      return new ListItemGeneratedImageBinding((ConstraintLayout) rootView,
          imageViewListItemGeneratedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
