/*
 * Binds the list_item_image_generate_large layout: a ConstraintLayout root with two card buttons,
 * a toolbar area and a zoomable PhotoView from the io.getstream.photoview library. inflate creates
 * the tree and hands it to bind, which finds all four children by id and builds the instance
 * through the private constructor. If a child is missing, bind throws with the resource name of
 * the first absent id.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.getstream.photoview.PhotoView;

public final class ListItemImageGenerateLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonItemLargeImageDownload;

  @NonNull
  public final CardView buttonItemLargeImageShare;

  @NonNull
  public final ConstraintLayout constraintLayoutListItemLargeImageToolbar;

  /**
   * Typed as PhotoView, so the layout's view with this id must be a PhotoView or a subclass.
   * Otherwise bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView imageViewListItemImageLarge;

  /**
   * Stores what bind found. All four children and the root come from one inflated tree.
   */
  private ListItemImageGenerateLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonItemLargeImageDownload, @NonNull CardView buttonItemLargeImageShare,
      @NonNull ConstraintLayout constraintLayoutListItemLargeImageToolbar,
      @NonNull PhotoView imageViewListItemImageLarge) {
    this.rootView = rootView;
    this.buttonItemLargeImageDownload = buttonItemLargeImageDownload;
    this.buttonItemLargeImageShare = buttonItemLargeImageShare;
    this.constraintLayoutListItemLargeImageToolbar = constraintLayoutListItemLargeImageToolbar;
    this.imageViewListItemImageLarge = imageViewListItemImageLarge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageGenerateLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageGenerateLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The explicit add below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_image_generate_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageGenerateLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failing check decides the reported id. With both buttons missing, the download
    // button is named, because its check runs first.
    missingId: {
      id = R.id.buttonItemLargeImageDownload;
      CardView buttonItemLargeImageDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonItemLargeImageDownload == null) {
        break missingId;
      }

      id = R.id.buttonItemLargeImageShare;
      CardView buttonItemLargeImageShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonItemLargeImageShare == null) {
        break missingId;
      }

      id = R.id.constraintLayoutListItemLargeImageToolbar;
      ConstraintLayout constraintLayoutListItemLargeImageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutListItemLargeImageToolbar == null) {
        break missingId;
      }

      id = R.id.imageViewListItemImageLarge;
      // Last lookup. The PhotoView is searched only after both buttons and the toolbar have been
      // found.
      PhotoView imageViewListItemImageLarge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListItemImageLarge == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all four lookups succeed.
      return new ListItemImageGenerateLargeBinding((ConstraintLayout) rootView,
          buttonItemLargeImageDownload, buttonItemLargeImageShare,
          constraintLayoutListItemLargeImageToolbar, imageViewListItemImageLarge);
    }
    // The name has the package:type/entry form, for example
    // ai.chat.bot.gpt.chatai:id/buttonItemLargeImageShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
