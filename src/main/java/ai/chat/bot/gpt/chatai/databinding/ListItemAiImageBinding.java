/*
 * Holds typed references to the views of one list_item_ai_image row: two image views, two linear
 * containers and four text views, plus the row's ConstraintLayout root. inflate builds the row,
 * optionally attaches it to a parent and hands it to bind. bind resolves eight child IDs in a
 * fixed order and constructs the object only when every one is found. The root also serves as
 * constraintLayoutAiImageItem, so that field and getRoot return the same object.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemAiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to it instead of looking it up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutAiImageItem;

  @NonNull
  public final AppCompatImageView imageViewAiImageItemSelected;

  @NonNull
  public final AppCompatImageView imageViewListItemAiImageRemainingMessage;

  @NonNull
  public final LinearLayoutCompat linearLayoutListAiImageItemLabelArea;

  @NonNull
  public final LinearLayoutCompat linearLayoutListItemAiImagePro;

  @NonNull
  public final AppCompatTextView textViewAiImageItemDesc;

  @NonNull
  public final AppCompatTextView textViewAiImageItemLabel;

  @NonNull
  public final AppCompatTextView textViewListItemAiImagePro;

  @NonNull
  public final AppCompatTextView textViewListItemAiImageRemainingMessage;

  private ListItemAiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAiImageItem,
      @NonNull AppCompatImageView imageViewAiImageItemSelected,
      @NonNull AppCompatImageView imageViewListItemAiImageRemainingMessage,
      @NonNull LinearLayoutCompat linearLayoutListAiImageItemLabelArea,
      @NonNull LinearLayoutCompat linearLayoutListItemAiImagePro,
      @NonNull AppCompatTextView textViewAiImageItemDesc,
      @NonNull AppCompatTextView textViewAiImageItemLabel,
      @NonNull AppCompatTextView textViewListItemAiImagePro,
      @NonNull AppCompatTextView textViewListItemAiImageRemainingMessage) {
    this.rootView = rootView;
    this.constraintLayoutAiImageItem = constraintLayoutAiImageItem;
    this.imageViewAiImageItemSelected = imageViewAiImageItemSelected;
    this.imageViewListItemAiImageRemainingMessage = imageViewListItemAiImageRemainingMessage;
    this.linearLayoutListAiImageItemLabelArea = linearLayoutListAiImageItemLabelArea;
    this.linearLayoutListItemAiImagePro = linearLayoutListItemAiImagePro;
    this.textViewAiImageItemDesc = textViewAiImageItemDesc;
    this.textViewAiImageItemLabel = textViewAiImageItemLabel;
    this.textViewListItemAiImagePro = textViewListItemAiImagePro;
    this.textViewListItemAiImageRemainingMessage = textViewListItemAiImageRemainingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not built from a container; pass the parent
    // with false to have them applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, the root is added through addView
    // afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAiImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, even when all child views exist.
      ConstraintLayout constraintLayoutAiImageItem = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves it holding the ID whose view
      // was absent; the root needs no ID check because it is the view passed in.
      id = R.id.imageViewAiImageItemSelected;
      // A null result means no view with this ID exists under rootView; a view with the ID but of
      // another type fails with ClassCastException at this assignment instead.
      AppCompatImageView imageViewAiImageItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAiImageItemSelected == null) {
        break missingId;
      }

      id = R.id.imageViewListItemAiImageRemainingMessage;
      AppCompatImageView imageViewListItemAiImageRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListItemAiImageRemainingMessage == null) {
        break missingId;
      }

      id = R.id.linearLayoutListAiImageItemLabelArea;
      LinearLayoutCompat linearLayoutListAiImageItemLabelArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListAiImageItemLabelArea == null) {
        break missingId;
      }

      id = R.id.linearLayoutListItemAiImagePro;
      LinearLayoutCompat linearLayoutListItemAiImagePro = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListItemAiImagePro == null) {
        break missingId;
      }

      id = R.id.textViewAiImageItemDesc;
      AppCompatTextView textViewAiImageItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiImageItemDesc == null) {
        break missingId;
      }

      id = R.id.textViewAiImageItemLabel;
      AppCompatTextView textViewAiImageItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAiImageItemLabel == null) {
        break missingId;
      }

      id = R.id.textViewListItemAiImagePro;
      AppCompatTextView textViewListItemAiImagePro = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemAiImagePro == null) {
        break missingId;
      }

      // Checked last, so this view is reported only when all seven earlier views were found.
      id = R.id.textViewListItemAiImageRemainingMessage;
      AppCompatTextView textViewListItemAiImageRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewListItemAiImageRemainingMessage == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first two arguments refer to the
      // same ConstraintLayout.
      return new ListItemAiImageBinding((ConstraintLayout) rootView, constraintLayoutAiImageItem,
          imageViewAiImageItemSelected, imageViewListItemAiImageRemainingMessage,
          linearLayoutListAiImageItemLabelArea, linearLayoutListItemAiImagePro,
          textViewAiImageItemDesc, textViewAiImageItemLabel, textViewListItemAiImagePro,
          textViewListItemAiImageRemainingMessage);
    }
    // getResourceName yields a name of the form package:id/name, such as
    // ai.chat.bot.gpt.chatai:id/textViewAiImageItemDesc, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
