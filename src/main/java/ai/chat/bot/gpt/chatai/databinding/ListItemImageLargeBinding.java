/*
 * Wraps R.layout.list_item_image_large, whose root is a single AppCompatImageView. inflate builds
 * it and bind only casts the root, so rootView and imageViewListItemImageLarge are the same view,
 * and getRoot returns it.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of R.layout.list_item_image_large, found once by bind. Every public field is non-
 * null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class ListItemImageLargeBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imageViewListItemImageLarge;

  private ListItemImageLargeBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageViewListItemImageLarge) {
    this.rootView = rootView;
    this.imageViewListItemImageLarge = imageViewListItemImageLarge;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand when asked. parent must then be non-null,
    // and bind always receives the image view itself.
    View root = inflater.inflate(R.layout.list_item_image_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageLargeBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, hence this check. A root of another type fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView imageViewListItemImageLarge = (AppCompatImageView) rootView;

    return new ListItemImageLargeBinding((AppCompatImageView) rootView,
        imageViewListItemImageLarge);
  }
}
