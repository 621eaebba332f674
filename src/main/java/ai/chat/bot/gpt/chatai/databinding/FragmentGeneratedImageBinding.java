/*
 * Gives typed access to the views of the fragment_generated_image layout, so calling code reads
 * fields instead of looking views up by id. inflate turns the layout into a view tree, attaches it
 * to a parent if asked, and passes that tree to bind. bind can also be called directly on a tree
 * that was inflated elsewhere. bind looks up 55 required ids below the root in a fixed order, one
 * after another. It then either builds the object through the private constructor with every view
 * found, or throws an exception naming the first id it could not find. An instance holds only
 * final references to views and never changes after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentGeneratedImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the exact view passed to bind, cast to
   * ConstraintLayout, so the top-level element of the layout must be a ConstraintLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names keep the spelling of their ids, including this capital first letter, so callers
   * must write the name exactly as it is. Only bind calls the constructor, and bind checks every
   * view for null first, so each public field of a built instance holds a view and is never null.
   */
  @NonNull
  public final LinearLayoutCompat LinearLayoutGeneratedImageGenerationDetails;

  @NonNull
  public final LinearLayoutCompat LinearLayoutGeneratedImageLoading;

  /**
   * Nine action fields follow, all typed CardView. Only CardView and View methods can be reached
   * through them without a cast. bind looks them up in the alphabetical order of their names, from
   * Cancel to Share.
   */
  @NonNull
  public final CardView buttonGeneratedImageCancel;

  @NonNull
  public final CardView buttonGeneratedImageContinueInTheBackground;

  @NonNull
  public final CardView buttonGeneratedImageDelete;

  @NonNull
  public final CardView buttonGeneratedImageDownload;

  @NonNull
  public final CardView buttonGeneratedImageNegativePromptCopy;

  @NonNull
  public final CardView buttonGeneratedImagePromptCopy;

  @NonNull
  public final CardView buttonGeneratedImageRegenerate;

  @NonNull
  public final CardView buttonGeneratedImageReport;

  @NonNull
  public final CardView buttonGeneratedImageShare;

  /**
   * These nested ConstraintLayouts are separate from rootView. The root is never looked up by id
   * and has no public field of its own; it is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageButtonArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageGenerationDetails;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageGenerationDetailsArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageGenerationDetailsAreaTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageNegativePromptArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImagePromptArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageToolbar;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageUserImagesArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGeneratedImageViewPagerArea;

  /**
   * If the view found under this id is of a class that cannot be assigned to AppCompatImageView,
   * bind fails with ClassCastException rather than at its null check.
   */
  @NonNull
  public final AppCompatImageView imageViewGeneratedImageGenerationDetailsExpand;

  @NonNull
  public final LinearLayoutCompat linearLayoutGeneratedImageButtonArea;

  @NonNull
  public final LinearLayoutCompat linearLayoutGeneratedImageGenerateName;

  /**
   * This field and the next come from snake_case ids, unlike their neighbours, so the id to search
   * for in the layout is not the field name.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutGeneratedImageStyleNameArea;

  @NonNull
  public final LinearLayoutCompat linearLayoutGeneratedImageTemplateNameArea;

  @NonNull
  public final NestedScrollView nestedScrollViewGeneratedImage;

  /**
   * Typed LottieAnimationView, not ProgressBar, so code that uses this field calls the Lottie
   * view's API to start or stop the animation.
   */
  @NonNull
  public final LottieAnimationView progressBarGeneratedImage;

  /**
   * There are two separate RecyclerViews. Each needs its own adapter and layout manager before it
   * shows items, and nothing in this class sets either one.
   */
  @NonNull
  public final RecyclerView recyclerViewGeneratedImage;

  @NonNull
  public final RecyclerView recyclerViewGeneratedImageUserImages;

  /**
   * Both separators are typed as plain View, so any view class placed under their ids passes the
   * lookup with no cast failure.
   */
  @NonNull
  public final View separatorGeneratedImagePrompt;

  @NonNull
  public final View separatorGeneratedImageUserImages;

  /**
   * Many text views come in value/Title pairs, such as AspectRatio with AspectRatioTitle, or
   * Prompt with PromptTitle. Both halves are required, so removing only a title from the layout
   * breaks bind just as removing the value would.
   */
  @NonNull
  public final AppCompatTextView textViewGeneratedImageAspectRatio;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageAspectRatioTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageCreditAmount;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageDate;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageDateTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageGenerateName;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageGenerateNameTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageGenerationDetailsTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageImageStyleTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageInfo;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageLog;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageModel;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageNegativePrompt;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageNegativePromptTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImagePrompt;

  @NonNull
  public final AppCompatTextView textViewGeneratedImagePromptTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageQuality;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageResolution;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageResolutionTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageStyle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageTemplate;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageTemplateTitle;

  @NonNull
  public final AppCompatTextView textViewGeneratedImageUserImageTitle;

  /**
   * This is the last field and the last lookup in bind. ViewPager2 shows no pages until an adapter
   * is set, and this class does not set one.
   */
  @NonNull
  public final ViewPager2 viewPagerGeneratedImage;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores each
   * argument in the field of the same name without checking it, and relies on bind to have
   * rejected nulls already. The parameter order matches the field order and the lookup order.
   * Adding a view therefore means adding it at the same position in the fields, here, in bind's
   * lookups and in bind's constructor call.
   */
  private FragmentGeneratedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat LinearLayoutGeneratedImageGenerationDetails,
      @NonNull LinearLayoutCompat LinearLayoutGeneratedImageLoading,
      @NonNull CardView buttonGeneratedImageCancel,
      @NonNull CardView buttonGeneratedImageContinueInTheBackground,
      @NonNull CardView buttonGeneratedImageDelete, @NonNull CardView buttonGeneratedImageDownload,
      @NonNull CardView buttonGeneratedImageNegativePromptCopy,
      @NonNull CardView buttonGeneratedImagePromptCopy,
      @NonNull CardView buttonGeneratedImageRegenerate,
      @NonNull CardView buttonGeneratedImageReport, @NonNull CardView buttonGeneratedImageShare,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageButtonArea,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageGenerationDetails,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageGenerationDetailsArea,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageGenerationDetailsAreaTitle,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageNegativePromptArea,
      @NonNull ConstraintLayout constraintLayoutGeneratedImagePromptArea,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageToolbar,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageUserImagesArea,
      @NonNull ConstraintLayout constraintLayoutGeneratedImageViewPagerArea,
      @NonNull AppCompatImageView imageViewGeneratedImageGenerationDetailsExpand,
      @NonNull LinearLayoutCompat linearLayoutGeneratedImageButtonArea,
      @NonNull LinearLayoutCompat linearLayoutGeneratedImageGenerateName,
      @NonNull LinearLayoutCompat linearLayoutGeneratedImageStyleNameArea,
      @NonNull LinearLayoutCompat linearLayoutGeneratedImageTemplateNameArea,
      @NonNull NestedScrollView nestedScrollViewGeneratedImage,
      @NonNull LottieAnimationView progressBarGeneratedImage,
      @NonNull RecyclerView recyclerViewGeneratedImage,
      @NonNull RecyclerView recyclerViewGeneratedImageUserImages,
      @NonNull View separatorGeneratedImagePrompt, @NonNull View separatorGeneratedImageUserImages,
      @NonNull AppCompatTextView textViewGeneratedImageAspectRatio,
      @NonNull AppCompatTextView textViewGeneratedImageAspectRatioTitle,
      @NonNull AppCompatTextView textViewGeneratedImageCreditAmount,
      @NonNull AppCompatTextView textViewGeneratedImageDate,
      @NonNull AppCompatTextView textViewGeneratedImageDateTitle,
      @NonNull AppCompatTextView textViewGeneratedImageGenerateName,
      @NonNull AppCompatTextView textViewGeneratedImageGenerateNameTitle,
      @NonNull AppCompatTextView textViewGeneratedImageGenerationDetailsTitle,
      @NonNull AppCompatTextView textViewGeneratedImageImageStyleTitle,
      @NonNull AppCompatTextView textViewGeneratedImageInfo,
      @NonNull AppCompatTextView textViewGeneratedImageLog,
      @NonNull AppCompatTextView textViewGeneratedImageModel,
      @NonNull AppCompatTextView textViewGeneratedImageNegativePrompt,
      @NonNull AppCompatTextView textViewGeneratedImageNegativePromptTitle,
      @NonNull AppCompatTextView textViewGeneratedImagePrompt,
      @NonNull AppCompatTextView textViewGeneratedImagePromptTitle,
      @NonNull AppCompatTextView textViewGeneratedImageQuality,
      @NonNull AppCompatTextView textViewGeneratedImageResolution,
      @NonNull AppCompatTextView textViewGeneratedImageResolutionTitle,
      @NonNull AppCompatTextView textViewGeneratedImageStyle,
      @NonNull AppCompatTextView textViewGeneratedImageTemplate,
      @NonNull AppCompatTextView textViewGeneratedImageTemplateTitle,
      @NonNull AppCompatTextView textViewGeneratedImageUserImageTitle,
      @NonNull ViewPager2 viewPagerGeneratedImage) {
    // This is the same reference the caller passed to bind, not a copy. getRoot returns it, so
    // listeners or changes applied to it affect the live view tree.
    this.rootView = rootView;
    this.LinearLayoutGeneratedImageGenerationDetails = LinearLayoutGeneratedImageGenerationDetails;
    this.LinearLayoutGeneratedImageLoading = LinearLayoutGeneratedImageLoading;
    this.buttonGeneratedImageCancel = buttonGeneratedImageCancel;
    this.buttonGeneratedImageContinueInTheBackground = buttonGeneratedImageContinueInTheBackground;
    this.buttonGeneratedImageDelete = buttonGeneratedImageDelete;
    this.buttonGeneratedImageDownload = buttonGeneratedImageDownload;
    this.buttonGeneratedImageNegativePromptCopy = buttonGeneratedImageNegativePromptCopy;
    this.buttonGeneratedImagePromptCopy = buttonGeneratedImagePromptCopy;
    this.buttonGeneratedImageRegenerate = buttonGeneratedImageRegenerate;
    this.buttonGeneratedImageReport = buttonGeneratedImageReport;
    this.buttonGeneratedImageShare = buttonGeneratedImageShare;
    this.constraintLayoutGeneratedImageButtonArea = constraintLayoutGeneratedImageButtonArea;
    this.constraintLayoutGeneratedImageGenerationDetails = constraintLayoutGeneratedImageGenerationDetails;
    this.constraintLayoutGeneratedImageGenerationDetailsArea = constraintLayoutGeneratedImageGenerationDetailsArea;
    this.constraintLayoutGeneratedImageGenerationDetailsAreaTitle = constraintLayoutGeneratedImageGenerationDetailsAreaTitle;
    this.constraintLayoutGeneratedImageNegativePromptArea = constraintLayoutGeneratedImageNegativePromptArea;
    this.constraintLayoutGeneratedImagePromptArea = constraintLayoutGeneratedImagePromptArea;
    this.constraintLayoutGeneratedImageToolbar = constraintLayoutGeneratedImageToolbar;
    this.constraintLayoutGeneratedImageUserImagesArea = constraintLayoutGeneratedImageUserImagesArea;
    this.constraintLayoutGeneratedImageViewPagerArea = constraintLayoutGeneratedImageViewPagerArea;
    this.imageViewGeneratedImageGenerationDetailsExpand = imageViewGeneratedImageGenerationDetailsExpand;
    this.linearLayoutGeneratedImageButtonArea = linearLayoutGeneratedImageButtonArea;
    this.linearLayoutGeneratedImageGenerateName = linearLayoutGeneratedImageGenerateName;
    this.linearLayoutGeneratedImageStyleNameArea = linearLayoutGeneratedImageStyleNameArea;
    this.linearLayoutGeneratedImageTemplateNameArea = linearLayoutGeneratedImageTemplateNameArea;
    this.nestedScrollViewGeneratedImage = nestedScrollViewGeneratedImage;
    this.progressBarGeneratedImage = progressBarGeneratedImage;
    this.recyclerViewGeneratedImage = recyclerViewGeneratedImage;
    this.recyclerViewGeneratedImageUserImages = recyclerViewGeneratedImageUserImages;
    this.separatorGeneratedImagePrompt = separatorGeneratedImagePrompt;
    this.separatorGeneratedImageUserImages = separatorGeneratedImageUserImages;
    this.textViewGeneratedImageAspectRatio = textViewGeneratedImageAspectRatio;
    this.textViewGeneratedImageAspectRatioTitle = textViewGeneratedImageAspectRatioTitle;
    this.textViewGeneratedImageCreditAmount = textViewGeneratedImageCreditAmount;
    this.textViewGeneratedImageDate = textViewGeneratedImageDate;
    this.textViewGeneratedImageDateTitle = textViewGeneratedImageDateTitle;
    this.textViewGeneratedImageGenerateName = textViewGeneratedImageGenerateName;
    this.textViewGeneratedImageGenerateNameTitle = textViewGeneratedImageGenerateNameTitle;
    this.textViewGeneratedImageGenerationDetailsTitle = textViewGeneratedImageGenerationDetailsTitle;
    this.textViewGeneratedImageImageStyleTitle = textViewGeneratedImageImageStyleTitle;
    this.textViewGeneratedImageInfo = textViewGeneratedImageInfo;
    this.textViewGeneratedImageLog = textViewGeneratedImageLog;
    this.textViewGeneratedImageModel = textViewGeneratedImageModel;
    this.textViewGeneratedImageNegativePrompt = textViewGeneratedImageNegativePrompt;
    this.textViewGeneratedImageNegativePromptTitle = textViewGeneratedImageNegativePromptTitle;
    this.textViewGeneratedImagePrompt = textViewGeneratedImagePrompt;
    this.textViewGeneratedImagePromptTitle = textViewGeneratedImagePromptTitle;
    this.textViewGeneratedImageQuality = textViewGeneratedImageQuality;
    this.textViewGeneratedImageResolution = textViewGeneratedImageResolution;
    this.textViewGeneratedImageResolutionTitle = textViewGeneratedImageResolutionTitle;
    this.textViewGeneratedImageStyle = textViewGeneratedImageStyle;
    this.textViewGeneratedImageTemplate = textViewGeneratedImageTemplate;
    this.textViewGeneratedImageTemplateTitle = textViewGeneratedImageTemplateTitle;
    this.textViewGeneratedImageUserImageTitle = textViewGeneratedImageUserImageTitle;
    this.viewPagerGeneratedImage = viewPagerGeneratedImage;
  }

  /**
   * Returns the layout's top-level view, the same object inflate produced or bind received. Java's
   * covariant return lets it be typed ConstraintLayout, although ViewBinding declares View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no LayoutParams built from a
   * parent, so its layout_width and layout_height in the XML are not applied until it is added to
   * a container with its own params.
   */
  @NonNull
  public static FragmentGeneratedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the three-argument form. Because attachToParent is false, the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it. With a parent and false, the parent is only used to build the root's
   * LayoutParams, and the caller is left to attach the root.
   */
  @NonNull
  public static FragmentGeneratedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. LayoutInflater
    // returns the parent when it attaches, so this way it returns the layout's own root, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_generated_image, parent, false);
    // The root is attached before bind runs. If a required view is missing, the root is already
    // inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only the freshly inflated root, never the whole parent. Views elsewhere in
    // parent that share an id with this layout are therefore not picked up.
    return bind(root);
  }

  /**
   * Works on any tree whose top is this layout's ConstraintLayout root. Every version of
   * fragment_generated_image that the device may load must contain all 55 ids, because no view is
   * optional here. Lookups run in the alphabetical order of the field names, capitalised names
   * first, and each result is checked before the next lookup starts.
   */
  @NonNull
  public static FragmentGeneratedImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id names the view in the error.
    int id;
    // The labeled block is left either by the return at its end, when every view was found, or by
    // a break. So the code after the block runs only when a lookup returned null, and id still
    // holds that lookup's id. The label and the later String local can both be named missingId
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // id is assigned before each lookup, so when a check breaks out, id already holds the id of
      // the view that failed. For example, if only this first view is absent, the error names
      // LinearLayoutGeneratedImageGenerationDetails and no other id is searched.
      id = R.id.LinearLayoutGeneratedImageGenerationDetails;
      // findChildViewById searches the views below the root and returns null when none has this
      // id. Its generic result is cast to the declared type, so a view of a class that does not
      // match fails with ClassCastException and never reaches the null check.
      LinearLayoutCompat LinearLayoutGeneratedImageGenerationDetails = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutGeneratedImageGenerationDetails == null) {
        break missingId;
      }

      id = R.id.LinearLayoutGeneratedImageLoading;
      LinearLayoutCompat LinearLayoutGeneratedImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutGeneratedImageLoading == null) {
        break missingId;
      }

      // Because checking stops at the first failure, several missing ids show up one per run. For
      // example, if both this button and viewPagerGeneratedImage are missing, the first error
      // names only this button; after it is restored, the next run names the view pager.
      id = R.id.buttonGeneratedImageCancel;
      CardView buttonGeneratedImageCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageCancel == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageContinueInTheBackground;
      CardView buttonGeneratedImageContinueInTheBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageContinueInTheBackground == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageDelete;
      CardView buttonGeneratedImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageDelete == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageDownload;
      CardView buttonGeneratedImageDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageDownload == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageNegativePromptCopy;
      CardView buttonGeneratedImageNegativePromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageNegativePromptCopy == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImagePromptCopy;
      CardView buttonGeneratedImagePromptCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImagePromptCopy == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageRegenerate;
      CardView buttonGeneratedImageRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageRegenerate == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageReport;
      CardView buttonGeneratedImageReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageReport == null) {
        break missingId;
      }

      id = R.id.buttonGeneratedImageShare;
      CardView buttonGeneratedImageShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonGeneratedImageShare == null) {
        break missingId;
      }

      // The ConstraintLayout group is searched after all nine buttons, in name order, from
      // ButtonArea through ViewPagerArea.
      id = R.id.constraintLayoutGeneratedImageButtonArea;
      ConstraintLayout constraintLayoutGeneratedImageButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageButtonArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageGenerationDetails;
      ConstraintLayout constraintLayoutGeneratedImageGenerationDetails = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageGenerationDetails == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageGenerationDetailsArea;
      ConstraintLayout constraintLayoutGeneratedImageGenerationDetailsArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageGenerationDetailsArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageGenerationDetailsAreaTitle;
      ConstraintLayout constraintLayoutGeneratedImageGenerationDetailsAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageGenerationDetailsAreaTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageNegativePromptArea;
      ConstraintLayout constraintLayoutGeneratedImageNegativePromptArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageNegativePromptArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImagePromptArea;
      ConstraintLayout constraintLayoutGeneratedImagePromptArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImagePromptArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageToolbar;
      ConstraintLayout constraintLayoutGeneratedImageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageUserImagesArea;
      ConstraintLayout constraintLayoutGeneratedImageUserImagesArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageUserImagesArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGeneratedImageViewPagerArea;
      ConstraintLayout constraintLayoutGeneratedImageViewPagerArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGeneratedImageViewPagerArea == null) {
        break missingId;
      }

      // This is the only image view required by bind. The lookup pattern is the same as for the
      // containers: set id, search, break on null.
      id = R.id.imageViewGeneratedImageGenerationDetailsExpand;
      AppCompatImageView imageViewGeneratedImageGenerationDetailsExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGeneratedImageGenerationDetailsExpand == null) {
        break missingId;
      }

      id = R.id.linearLayoutGeneratedImageButtonArea;
      LinearLayoutCompat linearLayoutGeneratedImageButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGeneratedImageButtonArea == null) {
        break missingId;
      }

      id = R.id.linearLayoutGeneratedImageGenerateName;
      LinearLayoutCompat linearLayoutGeneratedImageGenerateName = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGeneratedImageGenerateName == null) {
        break missingId;
      }

      // This id is spelled in snake_case while the field is camelCase. Renaming the id in the
      // layout means changing this R.id reference; the field name can stay as it is.
      id = R.id.linear_layout_generated_image_style_name_area;
      LinearLayoutCompat linearLayoutGeneratedImageStyleNameArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGeneratedImageStyleNameArea == null) {
        break missingId;
      }

      // Same snake_case pattern as the style-name area above. The two differ only in the id and
      // the field they fill.
      id = R.id.linear_layout_generated_image_template_name_area;
      LinearLayoutCompat linearLayoutGeneratedImageTemplateNameArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGeneratedImageTemplateNameArea == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewGeneratedImage;
      NestedScrollView nestedScrollViewGeneratedImage = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewGeneratedImage == null) {
        break missingId;
      }

      // This Lottie view is required like every other view. A layout version without it makes bind
      // throw here, after all earlier lookups have succeeded.
      id = R.id.progressBarGeneratedImage;
      LottieAnimationView progressBarGeneratedImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGeneratedImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewGeneratedImage;
      RecyclerView recyclerViewGeneratedImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGeneratedImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewGeneratedImageUserImages;
      RecyclerView recyclerViewGeneratedImageUserImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGeneratedImageUserImages == null) {
        break missingId;
      }

      // The separators are matched by id alone. Because they are typed View, a separator can never
      // fail by class; it can only be missing.
      id = R.id.separatorGeneratedImagePrompt;
      View separatorGeneratedImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (separatorGeneratedImagePrompt == null) {
        break missingId;
      }

      id = R.id.separatorGeneratedImageUserImages;
      View separatorGeneratedImageUserImages = ViewBindings.findChildViewById(rootView, id);
      if (separatorGeneratedImageUserImages == null) {
        break missingId;
      }

      // The 23 AppCompatTextView lookups start here and run alphabetically, from AspectRatio to
      // UserImageTitle. A view under any of these ids that is not an AppCompatTextView fails with
      // ClassCastException at its assignment.
      id = R.id.textViewGeneratedImageAspectRatio;
      AppCompatTextView textViewGeneratedImageAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageAspectRatio == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageAspectRatioTitle;
      AppCompatTextView textViewGeneratedImageAspectRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageAspectRatioTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageCreditAmount;
      AppCompatTextView textViewGeneratedImageCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageCreditAmount == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageDate;
      AppCompatTextView textViewGeneratedImageDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageDate == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageDateTitle;
      AppCompatTextView textViewGeneratedImageDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageDateTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageGenerateName;
      AppCompatTextView textViewGeneratedImageGenerateName = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageGenerateName == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageGenerateNameTitle;
      AppCompatTextView textViewGeneratedImageGenerateNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageGenerateNameTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageGenerationDetailsTitle;
      AppCompatTextView textViewGeneratedImageGenerationDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageGenerationDetailsTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageImageStyleTitle;
      AppCompatTextView textViewGeneratedImageImageStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageImageStyleTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageInfo;
      AppCompatTextView textViewGeneratedImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageInfo == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageLog;
      AppCompatTextView textViewGeneratedImageLog = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageLog == null) {
        break missingId;
      }

      // Model, NegativePrompt and the entries after it follow the same rule: a missing id breaks
      // out at once, and the lookups after it are skipped.
      id = R.id.textViewGeneratedImageModel;
      AppCompatTextView textViewGeneratedImageModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageModel == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageNegativePrompt;
      AppCompatTextView textViewGeneratedImageNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageNegativePrompt == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageNegativePromptTitle;
      AppCompatTextView textViewGeneratedImageNegativePromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageNegativePromptTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImagePrompt;
      AppCompatTextView textViewGeneratedImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImagePrompt == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImagePromptTitle;
      AppCompatTextView textViewGeneratedImagePromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImagePromptTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageQuality;
      AppCompatTextView textViewGeneratedImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageQuality == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageResolution;
      AppCompatTextView textViewGeneratedImageResolution = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageResolution == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageResolutionTitle;
      AppCompatTextView textViewGeneratedImageResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageResolutionTitle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageStyle;
      AppCompatTextView textViewGeneratedImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageStyle == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageTemplate;
      AppCompatTextView textViewGeneratedImageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageTemplate == null) {
        break missingId;
      }

      id = R.id.textViewGeneratedImageTemplateTitle;
      AppCompatTextView textViewGeneratedImageTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageTemplateTitle == null) {
        break missingId;
      }

      // This is the last text view lookup. After it, only the view pager remains before the
      // constructor call.
      id = R.id.textViewGeneratedImageUserImageTitle;
      AppCompatTextView textViewGeneratedImageUserImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneratedImageUserImageTitle == null) {
        break missingId;
      }

      // This is the 55th and last lookup. Reaching the return below means every required view was
      // found.
      id = R.id.viewPagerGeneratedImage;
      ViewPager2 viewPagerGeneratedImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGeneratedImage == null) {
        break missingId;
      }

      // rootView is cast only here, after every child lookup has passed. A root that is not a
      // ConstraintLayout therefore shows up as ClassCastException, and only when all ids are
      // present. The arguments are positional, and many neighbours share the type
      // AppCompatTextView. If textViewGeneratedImageDate and textViewGeneratedImageDateTitle were
      // swapped, the code would still compile, but the title view would end up in the Date field.
      return new FragmentGeneratedImageBinding((ConstraintLayout) rootView,
          LinearLayoutGeneratedImageGenerationDetails, LinearLayoutGeneratedImageLoading,
          buttonGeneratedImageCancel, buttonGeneratedImageContinueInTheBackground,
          buttonGeneratedImageDelete, buttonGeneratedImageDownload,
          buttonGeneratedImageNegativePromptCopy, buttonGeneratedImagePromptCopy,
          buttonGeneratedImageRegenerate, buttonGeneratedImageReport, buttonGeneratedImageShare,
          constraintLayoutGeneratedImageButtonArea, constraintLayoutGeneratedImageGenerationDetails,
          constraintLayoutGeneratedImageGenerationDetailsArea, constraintLayoutGeneratedImageGenerationDetailsAreaTitle,
          constraintLayoutGeneratedImageNegativePromptArea, constraintLayoutGeneratedImagePromptArea,
          constraintLayoutGeneratedImageToolbar, constraintLayoutGeneratedImageUserImagesArea,
          constraintLayoutGeneratedImageViewPagerArea, imageViewGeneratedImageGenerationDetailsExpand,
          linearLayoutGeneratedImageButtonArea, linearLayoutGeneratedImageGenerateName,
          linearLayoutGeneratedImageStyleNameArea, linearLayoutGeneratedImageTemplateNameArea,
          nestedScrollViewGeneratedImage, progressBarGeneratedImage, recyclerViewGeneratedImage,
          recyclerViewGeneratedImageUserImages, separatorGeneratedImagePrompt,
          separatorGeneratedImageUserImages, textViewGeneratedImageAspectRatio,
          textViewGeneratedImageAspectRatioTitle, textViewGeneratedImageCreditAmount,
          textViewGeneratedImageDate, textViewGeneratedImageDateTitle, textViewGeneratedImageGenerateName,
          textViewGeneratedImageGenerateNameTitle, textViewGeneratedImageGenerationDetailsTitle,
          textViewGeneratedImageImageStyleTitle, textViewGeneratedImageInfo, textViewGeneratedImageLog,
          textViewGeneratedImageModel, textViewGeneratedImageNegativePrompt,
          textViewGeneratedImageNegativePromptTitle, textViewGeneratedImagePrompt,
          textViewGeneratedImagePromptTitle, textViewGeneratedImageQuality,
          textViewGeneratedImageResolution, textViewGeneratedImageResolutionTitle,
          textViewGeneratedImageStyle, textViewGeneratedImageTemplate, textViewGeneratedImageTemplateTitle,
          textViewGeneratedImageUserImageTitle, viewPagerGeneratedImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry. If the last lookup failed, for example, the name ends in
    // id/viewPagerGeneratedImage.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it returns a complete binding or throws. NullPointerException is
    // unchecked, so callers are not forced to catch it, and a layout that lacks an id fails at
    // bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
