/*
 * Binds the list_item_generated_image_thumbnail layout: a ConstraintLayout root holding a card, a
 * selection area and an image. The inflate overloads create the tree and hand its root to bind.
 * bind resolves three children by id in a fixed order, reuses the root for the fourth field and
 * builds the instance through the private constructor. If a child is absent, bind throws with the
 * resource name of the first one missing.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemGeneratedImageThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewListItemGeneratedImageThumbnail;

  @NonNull
  public final ConstraintLayout constraintLayoutItemGeneratedImageThumbnailSelectionArea;

  /**
   * Same object as rootView. bind fills it from the root, not by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutListItemGeneratedImageThumbnail;

  @NonNull
  public final AppCompatImageView imageViewListItemGeneratedImageThumbnail;

  /**
   * rootView and constraintLayoutListItemGeneratedImageThumbnail receive the same reference from
   * bind, so a change made through either field shows on both.
   */
  private ListItemGeneratedImageThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewListItemGeneratedImageThumbnail,
      @NonNull ConstraintLayout constraintLayoutItemGeneratedImageThumbnailSelectionArea,
      @NonNull ConstraintLayout constraintLayoutListItemGeneratedImageThumbnail,
      @NonNull AppCompatImageView imageViewListItemGeneratedImageThumbnail) {
    this.rootView = rootView;
    this.cardViewListItemGeneratedImageThumbnail = cardViewListItemGeneratedImageThumbnail;
    this.constraintLayoutItemGeneratedImageThumbnailSelectionArea = constraintLayoutItemGeneratedImageThumbnailSelectionArea;
    this.constraintLayoutListItemGeneratedImageThumbnail = constraintLayoutListItemGeneratedImageThumbnail;
    this.imageViewListItemGeneratedImageThumbnail = imageViewListItemGeneratedImageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGeneratedImageThumbnailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGeneratedImageThumbnailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from it
    // without adding the view. The add below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_generated_image_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGeneratedImageThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported. With both the selection area and the
    // image missing, the selection area is named, because its check comes first.
    missingId: {
      id = R.id.cardViewListItemGeneratedImageThumbnail;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, not the missing-view error.
      CardView cardViewListItemGeneratedImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewListItemGeneratedImageThumbnail == null) {
        break missingId;
      }

      id = R.id.constraintLayoutItemGeneratedImageThumbnailSelectionArea;
      ConstraintLayout constraintLayoutItemGeneratedImageThumbnailSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutItemGeneratedImageThumbnailSelectionArea == null) {
        break missingId;
      }

      // Sits between two id checks but cannot break out of the block. It fails only with
      // ClassCastException, when the root is not a ConstraintLayout.
      ConstraintLayout constraintLayoutListItemGeneratedImageThumbnail = (ConstraintLayout) rootView;

      id = R.id.imageViewListItemGeneratedImageThumbnail;
      AppCompatImageView imageViewListItemGeneratedImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListItemGeneratedImageThumbnail == null) {
        break missingId;
      }

      return new ListItemGeneratedImageThumbnailBinding((ConstraintLayout) rootView,
          cardViewListItemGeneratedImageThumbnail, constraintLayoutItemGeneratedImageThumbnailSelectionArea,
          constraintLayoutListItemGeneratedImageThumbnail, imageViewListItemGeneratedImageThumbnail);
    }
    // The message carries the full package:type/entry resource name of whichever id was set last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
