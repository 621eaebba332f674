/*
 * Gives typed access to the views of the fragment_main_page_chat layout, so callers never look
 * children up themselves. Both inflate overloads build the view tree and then pass its root to
 * bind; code that already holds an inflated root can call bind directly. bind finds every required
 * child by resource id in a fixed order and calls the private constructor only if all of them
 * exist. If an id is absent, the search stops at that id and an exception names its resource. The
 * included visualization area is wrapped in its own VisualizationViewBinding, and getRoot returns
 * the top ConstraintLayout.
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
 * Implementing ViewBinding lets generic code reach the layout root through getRoot alone. The
 * constructor is private, so bind is the only way to get an instance. bind rejects any missing
 * child, which means every public field is set exactly once to a non-null view and stays fixed for
 * the life of the object.
 */
public final class FragmentMainPageChatBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout. If the layout's top element were
   * some other class, that cast would throw ClassCastException, and it would do so only after
   * every child lookup had already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name follows the layout id exactly, like every field here, which is why it differs
   * in style from its neighbours.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final CardView buttonMainChatGenerateImageOpen;

  @NonNull
  public final CardView buttonMainChatMessageAddOptions;

  @NonNull
  public final AppCompatImageView buttonMainChatMic;

  @NonNull
  public final AppCompatImageView buttonMainChatToolbarSend;

  @NonNull
  public final LinearLayoutCompat buttonMainPageAssistantsSeeAll;

  @NonNull
  public final CardView cardViewMainChatGenerateImage;

  @NonNull
  public final CardView cardViewMainPageSelectedAiModel;

  @NonNull
  public final ConstraintLayout constraintLayoutMainChatAssistants;

  @NonNull
  public final ConstraintLayout constraintLayoutMainChatAssistantsTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutMainChatSendToolbar;

  @NonNull
  public final ConstraintLayout constraintLayoutMainPageSelectAiModel;

  @NonNull
  public final ConstraintLayout constraintLayoutTextArea;

  /**
   * The eighteen topic fields come from nine topic names, each with a variant 1 and a variant 2.
   * They all have the same type, AppCompatTextView, and are mixed alphabetically among the other
   * fields rather than grouped together.
   */
  @NonNull
  public final AppCompatTextView cultureAndArt1Question;

  @NonNull
  public final AppCompatTextView cultureAndArt2Question;

  @NonNull
  public final AppCompatTextView economyAndBusiness1Question;

  @NonNull
  public final AppCompatTextView economyAndBusiness2Question;

  /**
   * This is the only editable text widget the binding exposes, typed AppCompatEditText, so callers
   * can read and set its text without casting.
   */
  @NonNull
  public final AppCompatEditText editTextMainChatSendToolbar;

  @NonNull
  public final AppCompatTextView educationAndLearning1Question;

  @NonNull
  public final AppCompatTextView educationAndLearning2Question;

  @NonNull
  public final AppCompatTextView historyAndArchaeology1Question;

  @NonNull
  public final AppCompatTextView historyAndArchaeology2Question;

  @NonNull
  public final AppCompatTextView hobbiesAndEntertainment1Question;

  @NonNull
  public final AppCompatTextView hobbiesAndEntertainment2Question;

  @NonNull
  public final AppCompatImageView imageViewSelectedAiModelIcon;

  /**
   * Unlike the other fields, this holds a nested binding object instead of a view. Widgets inside
   * the included area are reached through that object's own fields, not through this class.
   */
  @NonNull
  public final VisualizationViewBinding includedVisualizationArea;

  @NonNull
  public final LinearLayoutCompat linearLayoutTextArea;

  @NonNull
  public final AppCompatTextView musicAndCinema1Question;

  @NonNull
  public final AppCompatTextView musicAndCinema2Question;

  /**
   * Typed as ProgressBar, so callers can change its visibility or progress directly on the field
   * without casting.
   */
  @NonNull
  public final ProgressBar progressBarMainChatToolbarSend;

  @NonNull
  public final RecyclerView recyclerViewMainChatAssistants;

  @NonNull
  public final RecyclerView recyclerViewMainChatMessageAreaFiles;

  @NonNull
  public final RecyclerView recyclerViewMainChatMessageAreaImages;

  @NonNull
  public final AppCompatTextView scienceAndDiscoveries1Question;

  @NonNull
  public final AppCompatTextView scienceAndDiscoveries2Question;

  /**
   * Declared as a plain View, so the layout can use any view class for this id without breaking
   * the lookup in bind.
   */
  @NonNull
  public final View separatorMainChatSendToolbar;

  @NonNull
  public final AppCompatTextView sportsAndHealthy1Question;

  @NonNull
  public final AppCompatTextView sportsAndHealthy2Question;

  @NonNull
  public final AppCompatTextView textViewMainChatImageGenerateTitle;

  @NonNull
  public final AppCompatTextView textViewMainPageSelectedAiModelName;

  @NonNull
  public final AppCompatTextView travelAndCultures1Question;

  @NonNull
  public final AppCompatTextView travelAndCultures2Question;

  /**
   * Takes the root plus one argument per field, in the same alphabetical order that bind uses for
   * its lookups. The arguments are positional and long runs of them share a type, such as the
   * AppCompatTextView topic fields. Swapping two arguments of the same type would still compile
   * but would silently attach the wrong widget to a field.
   */
  private FragmentMainPageChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull CardView buttonMainChatGenerateImageOpen,
      @NonNull CardView buttonMainChatMessageAddOptions,
      @NonNull AppCompatImageView buttonMainChatMic,
      @NonNull AppCompatImageView buttonMainChatToolbarSend,
      @NonNull LinearLayoutCompat buttonMainPageAssistantsSeeAll,
      @NonNull CardView cardViewMainChatGenerateImage, @NonNull CardView cardViewMainPageSelectedAiModel,
      @NonNull ConstraintLayout constraintLayoutMainChatAssistants,
      @NonNull ConstraintLayout constraintLayoutMainChatAssistantsTitle,
      @NonNull ConstraintLayout constraintLayoutMainChatSendToolbar,
      @NonNull ConstraintLayout constraintLayoutMainPageSelectAiModel,
      @NonNull ConstraintLayout constraintLayoutTextArea,
      @NonNull AppCompatTextView cultureAndArt1Question,
      @NonNull AppCompatTextView cultureAndArt2Question,
      @NonNull AppCompatTextView economyAndBusiness1Question,
      @NonNull AppCompatTextView economyAndBusiness2Question,
      @NonNull AppCompatEditText editTextMainChatSendToolbar,
      @NonNull AppCompatTextView educationAndLearning1Question,
      @NonNull AppCompatTextView educationAndLearning2Question,
      @NonNull AppCompatTextView historyAndArchaeology1Question,
      @NonNull AppCompatTextView historyAndArchaeology2Question,
      @NonNull AppCompatTextView hobbiesAndEntertainment1Question,
      @NonNull AppCompatTextView hobbiesAndEntertainment2Question,
      @NonNull AppCompatImageView imageViewSelectedAiModelIcon,
      @NonNull VisualizationViewBinding includedVisualizationArea,
      @NonNull LinearLayoutCompat linearLayoutTextArea, @NonNull AppCompatTextView musicAndCinema1Question,
      @NonNull AppCompatTextView musicAndCinema2Question,
      @NonNull ProgressBar progressBarMainChatToolbarSend,
      @NonNull RecyclerView recyclerViewMainChatAssistants,
      @NonNull RecyclerView recyclerViewMainChatMessageAreaFiles,
      @NonNull RecyclerView recyclerViewMainChatMessageAreaImages,
      @NonNull AppCompatTextView scienceAndDiscoveries1Question,
      @NonNull AppCompatTextView scienceAndDiscoveries2Question, @NonNull View separatorMainChatSendToolbar,
      @NonNull AppCompatTextView sportsAndHealthy1Question,
      @NonNull AppCompatTextView sportsAndHealthy2Question,
      @NonNull AppCompatTextView textViewMainChatImageGenerateTitle,
      @NonNull AppCompatTextView textViewMainPageSelectedAiModelName,
      @NonNull AppCompatTextView travelAndCultures1Question,
      @NonNull AppCompatTextView travelAndCultures2Question) {
    // Each assignment copies the reference bind found. No view is created or altered here, so the
    // fields point into the same tree that getRoot returns.
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.buttonMainChatGenerateImageOpen = buttonMainChatGenerateImageOpen;
    this.buttonMainChatMessageAddOptions = buttonMainChatMessageAddOptions;
    this.buttonMainChatMic = buttonMainChatMic;
    this.buttonMainChatToolbarSend = buttonMainChatToolbarSend;
    this.buttonMainPageAssistantsSeeAll = buttonMainPageAssistantsSeeAll;
    this.cardViewMainChatGenerateImage = cardViewMainChatGenerateImage;
    this.cardViewMainPageSelectedAiModel = cardViewMainPageSelectedAiModel;
    this.constraintLayoutMainChatAssistants = constraintLayoutMainChatAssistants;
    this.constraintLayoutMainChatAssistantsTitle = constraintLayoutMainChatAssistantsTitle;
    this.constraintLayoutMainChatSendToolbar = constraintLayoutMainChatSendToolbar;
    this.constraintLayoutMainPageSelectAiModel = constraintLayoutMainPageSelectAiModel;
    this.constraintLayoutTextArea = constraintLayoutTextArea;
    this.cultureAndArt1Question = cultureAndArt1Question;
    this.cultureAndArt2Question = cultureAndArt2Question;
    this.economyAndBusiness1Question = economyAndBusiness1Question;
    this.economyAndBusiness2Question = economyAndBusiness2Question;
    this.editTextMainChatSendToolbar = editTextMainChatSendToolbar;
    this.educationAndLearning1Question = educationAndLearning1Question;
    this.educationAndLearning2Question = educationAndLearning2Question;
    this.historyAndArchaeology1Question = historyAndArchaeology1Question;
    this.historyAndArchaeology2Question = historyAndArchaeology2Question;
    this.hobbiesAndEntertainment1Question = hobbiesAndEntertainment1Question;
    this.hobbiesAndEntertainment2Question = hobbiesAndEntertainment2Question;
    this.imageViewSelectedAiModelIcon = imageViewSelectedAiModelIcon;
    this.includedVisualizationArea = includedVisualizationArea;
    this.linearLayoutTextArea = linearLayoutTextArea;
    this.musicAndCinema1Question = musicAndCinema1Question;
    this.musicAndCinema2Question = musicAndCinema2Question;
    this.progressBarMainChatToolbarSend = progressBarMainChatToolbarSend;
    this.recyclerViewMainChatAssistants = recyclerViewMainChatAssistants;
    this.recyclerViewMainChatMessageAreaFiles = recyclerViewMainChatMessageAreaFiles;
    this.recyclerViewMainChatMessageAreaImages = recyclerViewMainChatMessageAreaImages;
    this.scienceAndDiscoveries1Question = scienceAndDiscoveries1Question;
    this.scienceAndDiscoveries2Question = scienceAndDiscoveries2Question;
    this.separatorMainChatSendToolbar = separatorMainChatSendToolbar;
    this.sportsAndHealthy1Question = sportsAndHealthy1Question;
    this.sportsAndHealthy2Question = sportsAndHealthy2Question;
    this.textViewMainChatImageGenerateTitle = textViewMainChatImageGenerateTitle;
    this.textViewMainPageSelectedAiModelName = textViewMainPageSelectedAiModelName;
    this.travelAndCultures1Question = travelAndCultures1Question;
    this.travelAndCultures2Question = travelAndCultures2Question;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root reference on every call, because the field is final and set once in
    // the constructor.
    return rootView;
  }

  @NonNull
  public static FragmentMainPageChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot produce
    // layout params from a container, so the root's layout_ attributes are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. This makes
    // LayoutInflater return the layout's own root, not the parent, and that root is what bind
    // needs. The parent is still passed in so the root's layout params are generated for that
    // container type.
    View root = inflater.inflate(R.layout.fragment_main_page_chat, parent, false);
    // If attachToParent is true but parent is null, the call to addView throws
    // NullPointerException. The attach happens before bind runs, so the root is already a child of
    // the parent even if bind then throws for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same checks for missing views apply no matter how
    // the tree was built.
    return bind(root);
  }

  /**
   * Accepts any view, but the view must be the top of this layout, or at least an ancestor that
   * contains every required id, and it must be a ConstraintLayout for the final cast to succeed.
   * It returns a complete binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentMainPageChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block replaces a chain of nested ifs. Any break missingId jumps past the return to
    // the exception code after the block, so the code after the block runs only when a lookup has
    // failed.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still holds the id that
      // failed. For example, if the first lookup fails, the exception names appCompatImageView3
      // and no later ids are checked.
      id = R.id.appCompatImageView3;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its result is cast to the declared local type, so a view that has the right id but
      // the wrong class causes ClassCastException here instead of a null.
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.buttonMainChatGenerateImageOpen;
      CardView buttonMainChatGenerateImageOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainChatGenerateImageOpen == null) {
        break missingId;
      }

      id = R.id.buttonMainChatMessageAddOptions;
      CardView buttonMainChatMessageAddOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainChatMessageAddOptions == null) {
        break missingId;
      }

      id = R.id.buttonMainChatMic;
      AppCompatImageView buttonMainChatMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainChatMic == null) {
        break missingId;
      }

      id = R.id.buttonMainChatToolbarSend;
      AppCompatImageView buttonMainChatToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainChatToolbarSend == null) {
        break missingId;
      }

      id = R.id.buttonMainPageAssistantsSeeAll;
      LinearLayoutCompat buttonMainPageAssistantsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainPageAssistantsSeeAll == null) {
        break missingId;
      }

      id = R.id.cardViewMainChatGenerateImage;
      CardView cardViewMainChatGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMainChatGenerateImage == null) {
        break missingId;
      }

      id = R.id.cardViewMainPageSelectedAiModel;
      CardView cardViewMainPageSelectedAiModel = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMainPageSelectedAiModel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMainChatAssistants;
      ConstraintLayout constraintLayoutMainChatAssistants = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMainChatAssistants == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMainChatAssistantsTitle;
      ConstraintLayout constraintLayoutMainChatAssistantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMainChatAssistantsTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMainChatSendToolbar;
      ConstraintLayout constraintLayoutMainChatSendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMainChatSendToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMainPageSelectAiModel;
      ConstraintLayout constraintLayoutMainPageSelectAiModel = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMainPageSelectAiModel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTextArea;
      ConstraintLayout constraintLayoutTextArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTextArea == null) {
        break missingId;
      }

      // Ids from this point mix naming styles: the topic ids use snake_case in R.id, while their
      // fields and locals use camelCase. Renaming an id in the layout means changing the R.id
      // constant used here.
      id = R.id.culture_and_art_1_question;
      AppCompatTextView cultureAndArt1Question = ViewBindings.findChildViewById(rootView, id);
      if (cultureAndArt1Question == null) {
        break missingId;
      }

      id = R.id.culture_and_art_2_question;
      AppCompatTextView cultureAndArt2Question = ViewBindings.findChildViewById(rootView, id);
      if (cultureAndArt2Question == null) {
        break missingId;
      }

      id = R.id.economy_and_business_1_question;
      AppCompatTextView economyAndBusiness1Question = ViewBindings.findChildViewById(rootView, id);
      if (economyAndBusiness1Question == null) {
        break missingId;
      }

      id = R.id.economy_and_business_2_question;
      AppCompatTextView economyAndBusiness2Question = ViewBindings.findChildViewById(rootView, id);
      if (economyAndBusiness2Question == null) {
        break missingId;
      }

      // The edit text sits alphabetically among the topic lookups. The order of lookups matters
      // only for which missing id gets reported first, not for whether the binding succeeds.
      id = R.id.editTextMainChatSendToolbar;
      AppCompatEditText editTextMainChatSendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editTextMainChatSendToolbar == null) {
        break missingId;
      }

      id = R.id.education_and_learning_1_question;
      AppCompatTextView educationAndLearning1Question = ViewBindings.findChildViewById(rootView, id);
      if (educationAndLearning1Question == null) {
        break missingId;
      }

      id = R.id.education_and_learning_2_question;
      AppCompatTextView educationAndLearning2Question = ViewBindings.findChildViewById(rootView, id);
      if (educationAndLearning2Question == null) {
        break missingId;
      }

      id = R.id.history_and_archaeology_1_question;
      AppCompatTextView historyAndArchaeology1Question = ViewBindings.findChildViewById(rootView, id);
      if (historyAndArchaeology1Question == null) {
        break missingId;
      }

      id = R.id.history_and_archaeology_2_question;
      AppCompatTextView historyAndArchaeology2Question = ViewBindings.findChildViewById(rootView, id);
      if (historyAndArchaeology2Question == null) {
        break missingId;
      }

      id = R.id.hobbies_and_entertainment_1_question;
      AppCompatTextView hobbiesAndEntertainment1Question = ViewBindings.findChildViewById(rootView, id);
      if (hobbiesAndEntertainment1Question == null) {
        break missingId;
      }

      id = R.id.hobbies_and_entertainment_2_question;
      AppCompatTextView hobbiesAndEntertainment2Question = ViewBindings.findChildViewById(rootView, id);
      if (hobbiesAndEntertainment2Question == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedAiModelIcon;
      AppCompatImageView imageViewSelectedAiModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedAiModelIcon == null) {
        break missingId;
      }

      // Looked up as a plain View because only its existence is checked here. The widgets inside
      // it are resolved by the nested binding on the next step.
      id = R.id.includedVisualizationArea;
      View includedVisualizationArea = ViewBindings.findChildViewById(rootView, id);
      if (includedVisualizationArea == null) {
        break missingId;
      }
      // Runs the nested binding on the included subtree before the remaining lookups continue. The
      // nested binding object, not the raw included view, is what goes to the constructor and
      // becomes the includedVisualizationArea field.
      VisualizationViewBinding binding_includedVisualizationArea = VisualizationViewBinding.bind(includedVisualizationArea);

      id = R.id.linearLayoutTextArea;
      LinearLayoutCompat linearLayoutTextArea = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTextArea == null) {
        break missingId;
      }

      id = R.id.music_and_cinema_1_question;
      AppCompatTextView musicAndCinema1Question = ViewBindings.findChildViewById(rootView, id);
      if (musicAndCinema1Question == null) {
        break missingId;
      }

      id = R.id.music_and_cinema_2_question;
      AppCompatTextView musicAndCinema2Question = ViewBindings.findChildViewById(rootView, id);
      if (musicAndCinema2Question == null) {
        break missingId;
      }

      // The progress bar is found the same way as the other widgets. Nothing here links its state
      // to the send button or the edit text; callers must handle that themselves.
      id = R.id.progressBarMainChatToolbarSend;
      ProgressBar progressBarMainChatToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMainChatToolbarSend == null) {
        break missingId;
      }

      // The three RecyclerView lookups return bare list views with no adapter or layout manager
      // attached. Callers must supply both before the lists show any items.
      id = R.id.recyclerViewMainChatAssistants;
      RecyclerView recyclerViewMainChatAssistants = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMainChatAssistants == null) {
        break missingId;
      }

      id = R.id.recyclerViewMainChatMessageAreaFiles;
      RecyclerView recyclerViewMainChatMessageAreaFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMainChatMessageAreaFiles == null) {
        break missingId;
      }

      id = R.id.recyclerViewMainChatMessageAreaImages;
      RecyclerView recyclerViewMainChatMessageAreaImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMainChatMessageAreaImages == null) {
        break missingId;
      }

      id = R.id.science_and_discoveries_1_question;
      AppCompatTextView scienceAndDiscoveries1Question = ViewBindings.findChildViewById(rootView, id);
      if (scienceAndDiscoveries1Question == null) {
        break missingId;
      }

      id = R.id.science_and_discoveries_2_question;
      AppCompatTextView scienceAndDiscoveries2Question = ViewBindings.findChildViewById(rootView, id);
      if (scienceAndDiscoveries2Question == null) {
        break missingId;
      }

      // Because the local variable is a plain View, this lookup cannot fail on the view's class,
      // only on a missing id.
      id = R.id.separatorMainChatSendToolbar;
      View separatorMainChatSendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (separatorMainChatSendToolbar == null) {
        break missingId;
      }

      id = R.id.sports_and_healthy_1_question;
      AppCompatTextView sportsAndHealthy1Question = ViewBindings.findChildViewById(rootView, id);
      if (sportsAndHealthy1Question == null) {
        break missingId;
      }

      id = R.id.sports_and_healthy_2_question;
      AppCompatTextView sportsAndHealthy2Question = ViewBindings.findChildViewById(rootView, id);
      if (sportsAndHealthy2Question == null) {
        break missingId;
      }

      id = R.id.textViewMainChatImageGenerateTitle;
      AppCompatTextView textViewMainChatImageGenerateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainChatImageGenerateTitle == null) {
        break missingId;
      }

      id = R.id.textViewMainPageSelectedAiModelName;
      AppCompatTextView textViewMainPageSelectedAiModelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMainPageSelectedAiModelName == null) {
        break missingId;
      }

      id = R.id.travel_and_cultures_1_question;
      AppCompatTextView travelAndCultures1Question = ViewBindings.findChildViewById(rootView, id);
      if (travelAndCultures1Question == null) {
        break missingId;
      }

      // This is the last required lookup. Once it passes, all ids have been found and control
      // reaches the return inside the labeled block.
      id = R.id.travel_and_cultures_2_question;
      AppCompatTextView travelAndCultures2Question = ViewBindings.findChildViewById(rootView, id);
      if (travelAndCultures2Question == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens here, only after every child has been
      // found. This is also the only path that produces an instance.
      return new FragmentMainPageChatBinding((ConstraintLayout) rootView, appCompatImageView3,
          buttonMainChatGenerateImageOpen, buttonMainChatMessageAddOptions, buttonMainChatMic,
          buttonMainChatToolbarSend, buttonMainPageAssistantsSeeAll, cardViewMainChatGenerateImage,
          cardViewMainPageSelectedAiModel, constraintLayoutMainChatAssistants,
          constraintLayoutMainChatAssistantsTitle, constraintLayoutMainChatSendToolbar,
          constraintLayoutMainPageSelectAiModel, constraintLayoutTextArea, cultureAndArt1Question,
          cultureAndArt2Question, economyAndBusiness1Question, economyAndBusiness2Question,
          editTextMainChatSendToolbar, educationAndLearning1Question, educationAndLearning2Question,
          historyAndArchaeology1Question, historyAndArchaeology2Question,
          hobbiesAndEntertainment1Question, hobbiesAndEntertainment2Question,
          imageViewSelectedAiModelIcon, binding_includedVisualizationArea, linearLayoutTextArea,
          musicAndCinema1Question, musicAndCinema2Question, progressBarMainChatToolbarSend,
          recyclerViewMainChatAssistants, recyclerViewMainChatMessageAreaFiles, recyclerViewMainChatMessageAreaImages,
          scienceAndDiscoveries1Question, scienceAndDiscoveries2Question, separatorMainChatSendToolbar,
          sportsAndHealthy1Question, sportsAndHealthy2Question, textViewMainChatImageGenerateTitle,
          textViewMainPageSelectedAiModelName, travelAndCultures1Question, travelAndCultures2Question);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName turns that
    // integer into a readable name ending in id/ plus the entry name. For example, a missing mic
    // button ends the name in id/buttonMainChatMic.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // message names exactly one view, the first one missing in lookup order, even if several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
