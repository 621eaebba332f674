/*
 * Binds the large-image viewer layout: a back image view, a toolbar ConstraintLayout, a
 * DotsIndicator, a title text view and a ViewPager2, all under a ConstraintLayout root. inflate
 * builds the tree from R.layout.fragment_large_image_generate and delegates to bind, which
 * resolves the five views by id one after another. The binding is constructed only when all five
 * are present. The fields are final and public, so callers read them directly once the binding
 * exists, and a missing view aborts with a NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentLargeImageGenerateBinding implements ViewBinding {

  /**
   * Private so that callers reach the top view only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonShowImagesBack;

  @NonNull
  public final ConstraintLayout constraintLayoutShowImagesToolbar;

  @NonNull
  public final DotsIndicator dotsIndicatorLargeImages;

  @NonNull
  public final AppCompatTextView textViewLargeImagesTitle;

  @NonNull
  public final ViewPager2 viewPagerLargeImages;

  private FragmentLargeImageGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonShowImagesBack,
      @NonNull ConstraintLayout constraintLayoutShowImagesToolbar,
      @NonNull DotsIndicator dotsIndicatorLargeImages,
      @NonNull AppCompatTextView textViewLargeImagesTitle,
      @NonNull ViewPager2 viewPagerLargeImages) {
    this.rootView = rootView;
    this.buttonShowImagesBack = buttonShowImagesBack;
    this.constraintLayoutShowImagesToolbar = constraintLayoutShowImagesToolbar;
    this.dotsIndicatorLargeImages = dotsIndicatorLargeImages;
    this.textViewLargeImagesTitle = textViewLargeImagesTitle;
    this.viewPagerLargeImages = viewPagerLargeImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLargeImageGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLargeImageGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is, so inflate returns this layout's own
    // root and bind receives that view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_large_image_generate, parent, false);
    // A true flag with a null parent fails at addView, so a caller that wants attaching must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLargeImageGenerateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The label lets each null check leave the block early with id holding the failing view's id;
    // the return inside the block is the only way out on success.
    missingId: {
      id = R.id.buttonShowImagesBack;
      AppCompatImageView buttonShowImagesBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowImagesBack == null) {
        break missingId;
      }

      id = R.id.constraintLayoutShowImagesToolbar;
      ConstraintLayout constraintLayoutShowImagesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutShowImagesToolbar == null) {
        break missingId;
      }

      id = R.id.dotsIndicatorLargeImages;
      DotsIndicator dotsIndicatorLargeImages = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorLargeImages == null) {
        break missingId;
      }

      id = R.id.textViewLargeImagesTitle;
      AppCompatTextView textViewLargeImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLargeImagesTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerLargeImages;
      ViewPager2 viewPagerLargeImages = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLargeImages == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast assumes the layout's top view
      // is a ConstraintLayout.
      return new FragmentLargeImageGenerateBinding((ConstraintLayout) rootView,
          buttonShowImagesBack, constraintLayoutShowImagesToolbar, dotsIndicatorLargeImages,
          textViewLargeImagesTitle, viewPagerLargeImages);
    }
    // If every view except viewPagerLargeImages is found, for example, id is
    // R.id.viewPagerLargeImages and the exception message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
