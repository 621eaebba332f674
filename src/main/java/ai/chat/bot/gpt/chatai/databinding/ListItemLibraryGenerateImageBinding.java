/*
 * Holds typed references to the views of the list_item_library_generate_image layout: a card root
 * containing an image, a progress bar and two text views. Either inflate overload builds the
 * layout and hands its root to bind. bind looks up each child by id and returns the holder, and it
 * can also wrap a view that was inflated elsewhere. The holder and its root view belong together,
 * because getRoot and every public field point into that one view tree.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so instances come only from
 * inflate or bind, and both of those check that no reference is null.
 */
public final class ListItemLibraryGenerateImageBinding implements ViewBinding {
  /**
   * This is the same object as cardViewItemLibraryImage, because bind passes its rootView argument
   * for both parameters.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewItemLibraryImage;

  @NonNull
  public final AppCompatImageView imageViewItemLibraryImage;

  @NonNull
  public final ProgressBar progressBarItemLibraryImage;

  @NonNull
  public final AppCompatTextView textViewItemLibraryImage;

  @NonNull
  public final AppCompatTextView textViewItemLibraryImageGenerateName;

  private ListItemLibraryGenerateImageBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItemLibraryImage, @NonNull AppCompatImageView imageViewItemLibraryImage,
      @NonNull ProgressBar progressBarItemLibraryImage,
      @NonNull AppCompatTextView textViewItemLibraryImage,
      @NonNull AppCompatTextView textViewItemLibraryImageGenerateName) {
    this.rootView = rootView;
    this.cardViewItemLibraryImage = cardViewItemLibraryImage;
    this.imageViewItemLibraryImage = imageViewItemLibraryImage;
    this.progressBarItemLibraryImage = progressBarItemLibraryImage;
    this.textViewItemLibraryImage = textViewItemLibraryImage;
    this.textViewItemLibraryImageGenerateName = textViewItemLibraryImageGenerateName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLibraryGenerateImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams for.
    // Use the three-argument overload when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLibraryGenerateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout_ attributes become LayoutParams of the
    // parent's type. Attaching is left to addView below, so the root itself, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.list_item_library_generate_image, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLibraryGenerateImageBinding bind(@NonNull View rootView) {
    // Holds the id being searched for, so that after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      // The root is itself the card, so it is cast rather than searched for. A root of any other
      // type throws ClassCastException here before any lookup runs.
      CardView cardViewItemLibraryImage = (CardView) rootView;

      id = R.id.imageViewItemLibraryImage;
      AppCompatImageView imageViewItemLibraryImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemLibraryImage == null) {
        break missingId;
      }

      id = R.id.progressBarItemLibraryImage;
      ProgressBar progressBarItemLibraryImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItemLibraryImage == null) {
        break missingId;
      }

      id = R.id.textViewItemLibraryImage;
      AppCompatTextView textViewItemLibraryImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemLibraryImage == null) {
        break missingId;
      }

      id = R.id.textViewItemLibraryImageGenerateName;
      AppCompatTextView textViewItemLibraryImageGenerateName = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemLibraryImageGenerateName == null) {
        break missingId;
      }

      return new ListItemLibraryGenerateImageBinding((CardView) rootView, cardViewItemLibraryImage,
          imageViewItemLibraryImage, progressBarItemLibraryImage, textViewItemLibraryImage,
          textViewItemLibraryImageGenerateName);
    }
    // This is reached only through a break. For example, if the progress bar is absent, id still
    // equals R.id.progressBarItemLibraryImage, so its resource name goes into the message, and the
    // two text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
