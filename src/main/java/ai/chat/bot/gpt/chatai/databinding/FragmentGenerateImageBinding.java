/*
 * Gives typed access to the views of the fragment_generate_image layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or calls bind directly on a root already inflated
 * from that layout. bind looks up every required id under the root in a fixed order. At the first
 * id it cannot find, it throws a NullPointerException that names that id, so a binding that is
 * returned never holds a null view. The included visualization area is wrapped in its own
 * VisualizationViewBinding, and getRoot returns the root ConstraintLayout that the caller places
 * in its view hierarchy.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, whose single requirement is getRoot. Every field is final
 * and is set once by the private constructor, so an instance does not change after bind returns.
 * New instances can be made only through bind or the inflate overloads that call it.
 */
public final class FragmentGenerateImageBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot. bind fills it by casting the
   * view it was given, which is why the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.appCompatImageView4. It is the first id bind checks, so when several ids are
   * absent from the layout, this is the one reported.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView4;

  /**
   * The declared type is CardView, not a button class. Callers get CardView and View methods here,
   * such as setOnClickListener, but nothing specific to buttons.
   */
  @NonNull
  public final CardView buttonGenerateImage;

  @NonNull
  public final CardView buttonGenerateImageAddImage;

  /**
   * The clear-text and mic views in the next few fields are AppCompatImageViews. bind requires
   * each of their ids, so a layout variant that lacks one fails inside bind instead of leaving a
   * null field.
   */
  @NonNull
  public final AppCompatImageView buttonGenerateImageNegativePromptAreaClearText;

  @NonNull
  public final AppCompatImageView buttonGenerateImageNegativePromptMic;

  @NonNull
  public final AppCompatImageView buttonGenerateImagePromptAreaClearText;

  @NonNull
  public final AppCompatImageView buttonGenerateImagePromptMic;

  @NonNull
  public final AppCompatImageView buttonGenerateImagePromptRandom;

  /**
   * A LinearLayoutCompat. Its layout id is written in snake_case as
   * button_generate_image_style_selection_see_all, so searching the layout XML for the field name
   * will not find it.
   */
  @NonNull
  public final LinearLayoutCompat buttonGenerateImageStyleSelectionSeeAll;

  /**
   * The ConstraintLayout fields from here on are section containers. Holding the container lets a
   * caller act on a whole section, for example changing its visibility, with one reference instead
   * of touching each child.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageAddImageArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageAspectRatioSelectionArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageAspectRatioSelectionTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageButton;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageGenerateButtonArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageNegativePrompt;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageNegativePromptAreaToolbar;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageNegativePromptTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageOutputFormatSelectionArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageOutputFormatSelectionTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImagePromptArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImagePromptAreaTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImagePromptAreaToolbar;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageSelectAiImageModel;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageSelectAiImageModelArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageStyleSelectionArea;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageStyleSelectionTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutGenerateImageUserImagesArea;

  /**
   * Both prompt inputs are AppCompatEditText. The binding keeps no copy of their text, so the
   * current contents live only in the views and must be read from them with getText.
   */
  @NonNull
  public final AppCompatEditText editTextGenerateImageNegativePrompt;

  @NonNull
  public final AppCompatEditText editTextGenerateImagePrompt;

  @NonNull
  public final AppCompatImageView imageViewSelectAiImageModel;

  /**
   * Holds a nested binding rather than a View. bind finds the included layout's root by
   * R.id.includedVisualizationArea and wraps it, so the included views are reached through this
   * object's own fields, and that root through its getRoot.
   */
  @NonNull
  public final VisualizationViewBinding includedVisualizationArea;

  @NonNull
  public final LinearLayoutCompat linearLayoutGenerateImageButton;

  @NonNull
  public final LinearLayoutCompat linearLayoutGenerateImageNegativePromptArea;

  @NonNull
  public final LinearLayoutCompat linearLayoutGenerateImagePromptArea;

  /**
   * A plain android.widget.ProgressBar rather than an AppCompat type, which is why it has its own
   * import.
   */
  @NonNull
  public final ProgressBar progressBarGenerateImageButton;

  /**
   * The binding sets no adapter or layout manager on any of the RecyclerView fields. Whatever the
   * layout XML does not declare must be supplied by the caller before any items are shown.
   */
  @NonNull
  public final RecyclerView recyclerViewGenerateAspectRatio;

  @NonNull
  public final RecyclerView recyclerViewGenerateAttachedImageFile;

  /**
   * Its layout id is snake_case, recycler_view_generate_image_creation_image_style, unlike the
   * camelCase ids of the other RecyclerViews next to it.
   */
  @NonNull
  public final RecyclerView recyclerViewGenerateImageCreationImageStyle;

  @NonNull
  public final RecyclerView recyclerViewGenerateImageOutputFormat;

  /**
   * The binding assigns no text to the AppCompatTextView fields. They show whatever the layout
   * gives them until a caller changes them.
   */
  @NonNull
  public final AppCompatTextView textViewGenerateAspectRatioResolution;

  @NonNull
  public final AppCompatTextView textViewGenerateImageAddImage;

  @NonNull
  public final AppCompatTextView textViewGenerateImageCreditAmount;

  @NonNull
  public final AppCompatTextView textViewGenerateImageNegativePromptAreaTitle;

  @NonNull
  public final AppCompatTextView textViewGenerateImageNegativePromptRemainingCharacter;

  @NonNull
  public final AppCompatTextView textViewGenerateImagePromptAreaTitle;

  @NonNull
  public final AppCompatTextView textViewGenerateImagePromptRemainingCharacter;

  @NonNull
  public final AppCompatTextView textViewGenerateImageSelectAiImageModelTitle;

  @NonNull
  public final AppCompatTextView textViewGenerateImageSelectedAiImageModel;

  @NonNull
  public final AppCompatTextView textViewGenerateImageYourImagesTitle;

  /**
   * Private and called only from bind. Arguments are matched by position, and many neighbouring
   * parameters share a type (a long run of ConstraintLayouts, several AppCompatImageViews and
   * AppCompatTextViews). Swapping two of them still compiles and silently binds the wrong view, so
   * this parameter list, the field assignments and the argument list in bind must stay in the same
   * order.
   */
  private FragmentGenerateImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4, @NonNull CardView buttonGenerateImage,
      @NonNull CardView buttonGenerateImageAddImage,
      @NonNull AppCompatImageView buttonGenerateImageNegativePromptAreaClearText,
      @NonNull AppCompatImageView buttonGenerateImageNegativePromptMic,
      @NonNull AppCompatImageView buttonGenerateImagePromptAreaClearText,
      @NonNull AppCompatImageView buttonGenerateImagePromptMic,
      @NonNull AppCompatImageView buttonGenerateImagePromptRandom,
      @NonNull LinearLayoutCompat buttonGenerateImageStyleSelectionSeeAll,
      @NonNull ConstraintLayout constraintLayoutGenerateImageAddImageArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImageAspectRatioSelectionArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImageAspectRatioSelectionTitle,
      @NonNull ConstraintLayout constraintLayoutGenerateImageButton,
      @NonNull ConstraintLayout constraintLayoutGenerateImageGenerateButtonArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImageNegativePrompt,
      @NonNull ConstraintLayout constraintLayoutGenerateImageNegativePromptAreaToolbar,
      @NonNull ConstraintLayout constraintLayoutGenerateImageNegativePromptTitle,
      @NonNull ConstraintLayout constraintLayoutGenerateImageOutputFormatSelectionArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImageOutputFormatSelectionTitle,
      @NonNull ConstraintLayout constraintLayoutGenerateImagePromptArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImagePromptAreaTitle,
      @NonNull ConstraintLayout constraintLayoutGenerateImagePromptAreaToolbar,
      @NonNull ConstraintLayout constraintLayoutGenerateImageSelectAiImageModel,
      @NonNull ConstraintLayout constraintLayoutGenerateImageSelectAiImageModelArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImageStyleSelectionArea,
      @NonNull ConstraintLayout constraintLayoutGenerateImageStyleSelectionTitle,
      @NonNull ConstraintLayout constraintLayoutGenerateImageUserImagesArea,
      @NonNull AppCompatEditText editTextGenerateImageNegativePrompt,
      @NonNull AppCompatEditText editTextGenerateImagePrompt,
      @NonNull AppCompatImageView imageViewSelectAiImageModel,
      @NonNull VisualizationViewBinding includedVisualizationArea,
      @NonNull LinearLayoutCompat linearLayoutGenerateImageButton,
      @NonNull LinearLayoutCompat linearLayoutGenerateImageNegativePromptArea,
      @NonNull LinearLayoutCompat linearLayoutGenerateImagePromptArea,
      @NonNull ProgressBar progressBarGenerateImageButton,
      @NonNull RecyclerView recyclerViewGenerateAspectRatio,
      @NonNull RecyclerView recyclerViewGenerateAttachedImageFile,
      @NonNull RecyclerView recyclerViewGenerateImageCreationImageStyle,
      @NonNull RecyclerView recyclerViewGenerateImageOutputFormat,
      @NonNull AppCompatTextView textViewGenerateAspectRatioResolution,
      @NonNull AppCompatTextView textViewGenerateImageAddImage,
      @NonNull AppCompatTextView textViewGenerateImageCreditAmount,
      @NonNull AppCompatTextView textViewGenerateImageNegativePromptAreaTitle,
      @NonNull AppCompatTextView textViewGenerateImageNegativePromptRemainingCharacter,
      @NonNull AppCompatTextView textViewGenerateImagePromptAreaTitle,
      @NonNull AppCompatTextView textViewGenerateImagePromptRemainingCharacter,
      @NonNull AppCompatTextView textViewGenerateImageSelectAiImageModelTitle,
      @NonNull AppCompatTextView textViewGenerateImageSelectedAiImageModel,
      @NonNull AppCompatTextView textViewGenerateImageYourImagesTitle) {
    // No null checks are made here. That the fields are non-null depends entirely on bind having
    // checked each lookup before it calls this constructor.
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.buttonGenerateImage = buttonGenerateImage;
    this.buttonGenerateImageAddImage = buttonGenerateImageAddImage;
    this.buttonGenerateImageNegativePromptAreaClearText = buttonGenerateImageNegativePromptAreaClearText;
    this.buttonGenerateImageNegativePromptMic = buttonGenerateImageNegativePromptMic;
    this.buttonGenerateImagePromptAreaClearText = buttonGenerateImagePromptAreaClearText;
    this.buttonGenerateImagePromptMic = buttonGenerateImagePromptMic;
    this.buttonGenerateImagePromptRandom = buttonGenerateImagePromptRandom;
    this.buttonGenerateImageStyleSelectionSeeAll = buttonGenerateImageStyleSelectionSeeAll;
    this.constraintLayoutGenerateImageAddImageArea = constraintLayoutGenerateImageAddImageArea;
    this.constraintLayoutGenerateImageAspectRatioSelectionArea = constraintLayoutGenerateImageAspectRatioSelectionArea;
    this.constraintLayoutGenerateImageAspectRatioSelectionTitle = constraintLayoutGenerateImageAspectRatioSelectionTitle;
    this.constraintLayoutGenerateImageButton = constraintLayoutGenerateImageButton;
    this.constraintLayoutGenerateImageGenerateButtonArea = constraintLayoutGenerateImageGenerateButtonArea;
    this.constraintLayoutGenerateImageNegativePrompt = constraintLayoutGenerateImageNegativePrompt;
    this.constraintLayoutGenerateImageNegativePromptAreaToolbar = constraintLayoutGenerateImageNegativePromptAreaToolbar;
    this.constraintLayoutGenerateImageNegativePromptTitle = constraintLayoutGenerateImageNegativePromptTitle;
    this.constraintLayoutGenerateImageOutputFormatSelectionArea = constraintLayoutGenerateImageOutputFormatSelectionArea;
    this.constraintLayoutGenerateImageOutputFormatSelectionTitle = constraintLayoutGenerateImageOutputFormatSelectionTitle;
    this.constraintLayoutGenerateImagePromptArea = constraintLayoutGenerateImagePromptArea;
    this.constraintLayoutGenerateImagePromptAreaTitle = constraintLayoutGenerateImagePromptAreaTitle;
    this.constraintLayoutGenerateImagePromptAreaToolbar = constraintLayoutGenerateImagePromptAreaToolbar;
    this.constraintLayoutGenerateImageSelectAiImageModel = constraintLayoutGenerateImageSelectAiImageModel;
    this.constraintLayoutGenerateImageSelectAiImageModelArea = constraintLayoutGenerateImageSelectAiImageModelArea;
    this.constraintLayoutGenerateImageStyleSelectionArea = constraintLayoutGenerateImageStyleSelectionArea;
    this.constraintLayoutGenerateImageStyleSelectionTitle = constraintLayoutGenerateImageStyleSelectionTitle;
    this.constraintLayoutGenerateImageUserImagesArea = constraintLayoutGenerateImageUserImagesArea;
    this.editTextGenerateImageNegativePrompt = editTextGenerateImageNegativePrompt;
    this.editTextGenerateImagePrompt = editTextGenerateImagePrompt;
    this.imageViewSelectAiImageModel = imageViewSelectAiImageModel;
    // Stores the nested binding built in bind, not the raw included View, so the field's type and
    // the argument's type must both be VisualizationViewBinding.
    this.includedVisualizationArea = includedVisualizationArea;
    this.linearLayoutGenerateImageButton = linearLayoutGenerateImageButton;
    this.linearLayoutGenerateImageNegativePromptArea = linearLayoutGenerateImageNegativePromptArea;
    this.linearLayoutGenerateImagePromptArea = linearLayoutGenerateImagePromptArea;
    this.progressBarGenerateImageButton = progressBarGenerateImageButton;
    this.recyclerViewGenerateAspectRatio = recyclerViewGenerateAspectRatio;
    this.recyclerViewGenerateAttachedImageFile = recyclerViewGenerateAttachedImageFile;
    this.recyclerViewGenerateImageCreationImageStyle = recyclerViewGenerateImageCreationImageStyle;
    this.recyclerViewGenerateImageOutputFormat = recyclerViewGenerateImageOutputFormat;
    this.textViewGenerateAspectRatioResolution = textViewGenerateAspectRatioResolution;
    this.textViewGenerateImageAddImage = textViewGenerateImageAddImage;
    this.textViewGenerateImageCreditAmount = textViewGenerateImageCreditAmount;
    this.textViewGenerateImageNegativePromptAreaTitle = textViewGenerateImageNegativePromptAreaTitle;
    this.textViewGenerateImageNegativePromptRemainingCharacter = textViewGenerateImageNegativePromptRemainingCharacter;
    this.textViewGenerateImagePromptAreaTitle = textViewGenerateImagePromptAreaTitle;
    this.textViewGenerateImagePromptRemainingCharacter = textViewGenerateImagePromptRemainingCharacter;
    this.textViewGenerateImageSelectAiImageModelTitle = textViewGenerateImageSelectAiImageModelTitle;
    this.textViewGenerateImageSelectedAiImageModel = textViewGenerateImageSelectedAiImageModel;
    this.textViewGenerateImageYourImagesTitle = textViewGenerateImageYourImagesTitle;
  }

  /**
   * Returns the same ConstraintLayout instance on every call. This is the view a host adds to its
   * hierarchy, for instance as a fragment's onCreateView result.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no LayoutParams built from a parent,
   * its own layout_ attributes are not applied, and it stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentGenerateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches the root to parent, then binds. When attachToParent
   * is true, parent must be non-null.
   */
  @NonNull
  public static FragmentGenerateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot set to false. The inflater uses parent only to build
    // LayoutParams from the root's layout_ attributes, and the returned view is the layout root
    // itself. With true it would return parent, and bind would then cast the parent rather than
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_generate_image, parent, false);
    // Attaching is a separate, explicit step. If attachToParent is true while parent is null, the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If an id is missing, the exception comes after the
    // root has already been added to parent, and the root stays there.
    return bind(root);
  }

  /**
   * Accepts any View, but succeeds only when rootView is a ConstraintLayout and every required id
   * is found in its hierarchy. Otherwise it throws, NullPointerException for a missing id and
   * ClassCastException for a wrong type, and never returns null.
   */
  @NonNull
  public static FragmentGenerateImageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The error message is built from that id.
    int id;
    // Each failed lookup breaks out of this block and skips the return at its end. Falling out of
    // the block is the only way to reach the throw below.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure. When several ids are absent,
      // only the earliest in this sequence is named, and the rest go unreported until that one is
      // fixed.
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      // findChildViewById is generic and infers its return type from this assignment. If a view
      // with this id exists but is not a CardView, the assignment throws ClassCastException
      // instead of the missing-view error.
      id = R.id.buttonGenerateImage;
      CardView buttonGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImage == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImageAddImage;
      CardView buttonGenerateImageAddImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImageAddImage == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImageNegativePromptAreaClearText;
      AppCompatImageView buttonGenerateImageNegativePromptAreaClearText = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImageNegativePromptAreaClearText == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImageNegativePromptMic;
      AppCompatImageView buttonGenerateImageNegativePromptMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImageNegativePromptMic == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImagePromptAreaClearText;
      AppCompatImageView buttonGenerateImagePromptAreaClearText = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImagePromptAreaClearText == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImagePromptMic;
      AppCompatImageView buttonGenerateImagePromptMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImagePromptMic == null) {
        break missingId;
      }

      id = R.id.buttonGenerateImagePromptRandom;
      AppCompatImageView buttonGenerateImagePromptRandom = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImagePromptRandom == null) {
        break missingId;
      }

      // Looks up the snake_case id button_generate_image_style_selection_see_all and stores it
      // under the camelCase field name, so the id and the field are spelled differently.
      id = R.id.button_generate_image_style_selection_see_all;
      LinearLayoutCompat buttonGenerateImageStyleSelectionSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateImageStyleSelectionSeeAll == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageAddImageArea;
      ConstraintLayout constraintLayoutGenerateImageAddImageArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageAddImageArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageAspectRatioSelectionArea;
      ConstraintLayout constraintLayoutGenerateImageAspectRatioSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageAspectRatioSelectionArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageAspectRatioSelectionTitle;
      ConstraintLayout constraintLayoutGenerateImageAspectRatioSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageAspectRatioSelectionTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageButton;
      ConstraintLayout constraintLayoutGenerateImageButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageButton == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageGenerateButtonArea;
      ConstraintLayout constraintLayoutGenerateImageGenerateButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageGenerateButtonArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageNegativePrompt;
      ConstraintLayout constraintLayoutGenerateImageNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageNegativePrompt == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageNegativePromptAreaToolbar;
      ConstraintLayout constraintLayoutGenerateImageNegativePromptAreaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageNegativePromptAreaToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageNegativePromptTitle;
      ConstraintLayout constraintLayoutGenerateImageNegativePromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageNegativePromptTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageOutputFormatSelectionArea;
      ConstraintLayout constraintLayoutGenerateImageOutputFormatSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageOutputFormatSelectionArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageOutputFormatSelectionTitle;
      ConstraintLayout constraintLayoutGenerateImageOutputFormatSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageOutputFormatSelectionTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImagePromptArea;
      ConstraintLayout constraintLayoutGenerateImagePromptArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImagePromptArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImagePromptAreaTitle;
      ConstraintLayout constraintLayoutGenerateImagePromptAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImagePromptAreaTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImagePromptAreaToolbar;
      ConstraintLayout constraintLayoutGenerateImagePromptAreaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImagePromptAreaToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageSelectAiImageModel;
      ConstraintLayout constraintLayoutGenerateImageSelectAiImageModel = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageSelectAiImageModel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageSelectAiImageModelArea;
      ConstraintLayout constraintLayoutGenerateImageSelectAiImageModelArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageSelectAiImageModelArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageStyleSelectionArea;
      ConstraintLayout constraintLayoutGenerateImageStyleSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageStyleSelectionArea == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageStyleSelectionTitle;
      ConstraintLayout constraintLayoutGenerateImageStyleSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageStyleSelectionTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGenerateImageUserImagesArea;
      ConstraintLayout constraintLayoutGenerateImageUserImagesArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGenerateImageUserImagesArea == null) {
        break missingId;
      }

      // The negative-prompt input is checked before the main prompt input. This order only affects
      // which id is named when both are absent.
      id = R.id.editTextGenerateImageNegativePrompt;
      AppCompatEditText editTextGenerateImageNegativePrompt = ViewBindings.findChildViewById(rootView, id);
      if (editTextGenerateImageNegativePrompt == null) {
        break missingId;
      }

      id = R.id.editTextGenerateImagePrompt;
      AppCompatEditText editTextGenerateImagePrompt = ViewBindings.findChildViewById(rootView, id);
      if (editTextGenerateImagePrompt == null) {
        break missingId;
      }

      id = R.id.imageViewSelectAiImageModel;
      AppCompatImageView imageViewSelectAiImageModel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectAiImageModel == null) {
        break missingId;
      }

      id = R.id.includedVisualizationArea;
      // Found as a plain View because only its presence is needed here. Which views it must
      // contain is left to VisualizationViewBinding.bind.
      View includedVisualizationArea = ViewBindings.findChildViewById(rootView, id);
      if (includedVisualizationArea == null) {
        break missingId;
      }
      // The nested binding is created as soon as the included root is found, before the lookups
      // that follow. Whatever that call does runs before later ids are checked.
      VisualizationViewBinding binding_includedVisualizationArea = VisualizationViewBinding.bind(includedVisualizationArea);

      id = R.id.linearLayoutGenerateImageButton;
      LinearLayoutCompat linearLayoutGenerateImageButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGenerateImageButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutGenerateImageNegativePromptArea;
      LinearLayoutCompat linearLayoutGenerateImageNegativePromptArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGenerateImageNegativePromptArea == null) {
        break missingId;
      }

      id = R.id.linearLayoutGenerateImagePromptArea;
      LinearLayoutCompat linearLayoutGenerateImagePromptArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGenerateImagePromptArea == null) {
        break missingId;
      }

      id = R.id.progressBarGenerateImageButton;
      ProgressBar progressBarGenerateImageButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGenerateImageButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewGenerateAspectRatio;
      RecyclerView recyclerViewGenerateAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGenerateAspectRatio == null) {
        break missingId;
      }

      id = R.id.recyclerViewGenerateAttachedImageFile;
      RecyclerView recyclerViewGenerateAttachedImageFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGenerateAttachedImageFile == null) {
        break missingId;
      }

      // The second snake_case id. It is stored under the field name
      // recyclerViewGenerateImageCreationImageStyle.
      id = R.id.recycler_view_generate_image_creation_image_style;
      RecyclerView recyclerViewGenerateImageCreationImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGenerateImageCreationImageStyle == null) {
        break missingId;
      }

      id = R.id.recyclerViewGenerateImageOutputFormat;
      RecyclerView recyclerViewGenerateImageOutputFormat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGenerateImageOutputFormat == null) {
        break missingId;
      }

      id = R.id.textViewGenerateAspectRatioResolution;
      AppCompatTextView textViewGenerateAspectRatioResolution = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateAspectRatioResolution == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageAddImage;
      AppCompatTextView textViewGenerateImageAddImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageAddImage == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageCreditAmount;
      AppCompatTextView textViewGenerateImageCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageCreditAmount == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageNegativePromptAreaTitle;
      AppCompatTextView textViewGenerateImageNegativePromptAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageNegativePromptAreaTitle == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageNegativePromptRemainingCharacter;
      AppCompatTextView textViewGenerateImageNegativePromptRemainingCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageNegativePromptRemainingCharacter == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImagePromptAreaTitle;
      AppCompatTextView textViewGenerateImagePromptAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImagePromptAreaTitle == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImagePromptRemainingCharacter;
      AppCompatTextView textViewGenerateImagePromptRemainingCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImagePromptRemainingCharacter == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageSelectAiImageModelTitle;
      AppCompatTextView textViewGenerateImageSelectAiImageModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageSelectAiImageModelTitle == null) {
        break missingId;
      }

      id = R.id.textViewGenerateImageSelectedAiImageModel;
      AppCompatTextView textViewGenerateImageSelectedAiImageModel = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageSelectedAiImageModel == null) {
        break missingId;
      }

      // The last required id. Getting past this check means every lookup in the block returned a
      // view.
      id = R.id.textViewGenerateImageYourImagesTitle;
      AppCompatTextView textViewGenerateImageYourImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerateImageYourImagesTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the child lookups have already succeeded. The arguments
      // follow the constructor's parameter order exactly.
      return new FragmentGenerateImageBinding((ConstraintLayout) rootView, appCompatImageView4,
          buttonGenerateImage, buttonGenerateImageAddImage,
          buttonGenerateImageNegativePromptAreaClearText, buttonGenerateImageNegativePromptMic,
          buttonGenerateImagePromptAreaClearText, buttonGenerateImagePromptMic,
          buttonGenerateImagePromptRandom, buttonGenerateImageStyleSelectionSeeAll,
          constraintLayoutGenerateImageAddImageArea,
          constraintLayoutGenerateImageAspectRatioSelectionArea,
          constraintLayoutGenerateImageAspectRatioSelectionTitle, constraintLayoutGenerateImageButton,
          constraintLayoutGenerateImageGenerateButtonArea,
          constraintLayoutGenerateImageNegativePrompt,
          constraintLayoutGenerateImageNegativePromptAreaToolbar,
          constraintLayoutGenerateImageNegativePromptTitle,
          constraintLayoutGenerateImageOutputFormatSelectionArea,
          constraintLayoutGenerateImageOutputFormatSelectionTitle,
          constraintLayoutGenerateImagePromptArea, constraintLayoutGenerateImagePromptAreaTitle,
          constraintLayoutGenerateImagePromptAreaToolbar,
          constraintLayoutGenerateImageSelectAiImageModel,
          constraintLayoutGenerateImageSelectAiImageModelArea,
          constraintLayoutGenerateImageStyleSelectionArea,
          constraintLayoutGenerateImageStyleSelectionTitle,
          constraintLayoutGenerateImageUserImagesArea, editTextGenerateImageNegativePrompt,
          editTextGenerateImagePrompt, imageViewSelectAiImageModel, binding_includedVisualizationArea,
          linearLayoutGenerateImageButton, linearLayoutGenerateImageNegativePromptArea,
          linearLayoutGenerateImagePromptArea, progressBarGenerateImageButton,
          recyclerViewGenerateAspectRatio, recyclerViewGenerateAttachedImageFile,
          recyclerViewGenerateImageCreationImageStyle, recyclerViewGenerateImageOutputFormat,
          textViewGenerateAspectRatioResolution, textViewGenerateImageAddImage,
          textViewGenerateImageCreditAmount, textViewGenerateImageNegativePromptAreaTitle,
          textViewGenerateImageNegativePromptRemainingCharacter,
          textViewGenerateImagePromptAreaTitle, textViewGenerateImagePromptRemainingCharacter,
          textViewGenerateImageSelectAiImageModelTitle,
          textViewGenerateImageSelectedAiImageModel, textViewGenerateImageYourImagesTitle);
    }
    // getResourceName converts the numeric id held in id into its package:type/entry name. For
    // example, if textViewGenerateImageCreditAmount were absent, id would hold
    // R.id.textViewGenerateImageCreditAmount and the name would end in
    // :id/textViewGenerateImageCreditAmount.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. For the example above it
    // reads "Missing required view with ID: ", then the package, then
    // :id/textViewGenerateImageCreditAmount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
