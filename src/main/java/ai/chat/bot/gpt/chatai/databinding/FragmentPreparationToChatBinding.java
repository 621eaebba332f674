/*
 * Wraps the view tree of R.layout.fragment_preparation_to_chat, whose root is a ConstraintLayout,
 * and exposes fifty-four views inside it through public final fields. Both inflate overloads build
 * the tree with LayoutInflater and hand the root to bind, which can also be called directly on a
 * tree inflated elsewhere. bind looks up every child by resource ID, one after another, and calls
 * the private constructor only when the last lookup has succeeded. Fields, constructor parameters
 * and lookups all follow the same alphabetical order of field name, and no method writes a field
 * after construction.
 */
package ai.chat.bot.gpt.chatai.databinding;

import ai.chat.bot.gpt.chatai.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.fragment_preparation_to_chat, found once by bind. Every public field
 * is non-null once a binding exists, because bind throws instead of building one with gaps.
 */
public final class FragmentPreparationToChatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, only cast to ConstraintLayout, so
   * the binding and its caller share one view tree and see each other's changes to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat. bind assigns the looked-up view to a local of this type, so a
   * view of another class under this ID fails with ClassCastException inside bind rather than
   * reaching callers with the wrong type. The same holds for every typed field below.
   */
  @NonNull
  public final LinearLayoutCompat buttonPreparationToChatAddFile;

  @NonNull
  public final AppCompatImageView buttonPreparationToChatCameraScan;

  /**
   * The one CardView field. Changing the element class for this ID in the layout also means
   * changing this field, the matching constructor parameter and the local in bind, which must stay
   * in step.
   */
  @NonNull
  public final CardView buttonPreparationToChatGenerateButton;

  /**
   * First of eleven ConstraintLayout fields whose suffix reappears in one LinearLayoutCompat field
   * and one AppCompatTextView field further down. bind looks up each member of such a triple on
   * its own, so removing one from the layout makes bind throw even though its partners are still
   * present.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatBlogTone;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatDifficulty;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatEmotion;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatEssayType;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatImproveAudience;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatImproveStyle;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatImproveTone;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatLanguage;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatLanguageLevel;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatRhyme;

  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatTargetAudience;

  /**
   * The only ConstraintLayout field whose suffix matches no LinearLayoutCompat or
   * AppCompatTextView field. bind still requires it, and it is checked last among the
   * ConstraintLayout lookups because of where its name sorts.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPreparationToChatWarning;

  /**
   * First of four AppCompatEditText fields. Three of them share a suffix with a LinearLayoutCompat
   * field instead of a ConstraintLayout field, and editTextPreparationToChatMain has no partner of
   * either kind.
   */
  @NonNull
  public final AppCompatEditText editTextPreparationToChatLyricsStyle;

  @NonNull
  public final AppCompatEditText editTextPreparationToChatMain;

  @NonNull
  public final AppCompatEditText editTextPreparationToChatProgrammingLanguage;

  @NonNull
  public final AppCompatEditText editTextPreparationToChatVoiceTone;

  @NonNull
  public final AppCompatImageView imageViewPreparationToChatAddFile;

  @NonNull
  public final AppCompatImageView imageViewPreparationToChatToolbarIcon;

  /**
   * First of sixteen consecutive LinearLayoutCompat fields. This one and
   * linearLayoutRemainingMessage lack the PreparationToChat part of the name, so alphabetical
   * order puts this one before all the others and that one after them, which is also where bind
   * checks them.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutPremiumAccount;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatBlogTone;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatDifficulty;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatEmotion;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatEssayType;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatImproveAudience;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatImproveStyle;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatImproveTone;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatLanguage;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatLanguageLevel;

  /**
   * This field, linearLayoutPreparationToChatProgrammingLanguage and
   * linearLayoutPreparationToChatVoiceTone pair with AppCompatEditText fields of the same suffix
   * rather than with a ConstraintLayout and a text view.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatLyricsStyle;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatProgrammingLanguage;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatRhyme;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatTargetAudience;

  @NonNull
  public final LinearLayoutCompat linearLayoutPreparationToChatVoiceTone;

  /**
   * Checked last among the LinearLayoutCompat views in bind, for the sorting reason given at
   * linearLayoutPremiumAccount.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutRemainingMessage;

  /**
   * Held only as a reference; the binding sets no title, menu or navigation on it. bind finds it
   * by ID beneath the root like any other child, so the toolbar may sit at any depth in the
   * layout.
   */
  @NonNull
  public final MaterialToolbar materialToolbarPreparationToChat;

  /**
   * The binding adds no tabs and no listener to this view. It only keeps the reference that bind
   * found under tabLayoutPreparationToChatTrivia.
   */
  @NonNull
  public final TabLayout tabLayoutPreparationToChatTrivia;

  /**
   * Fifteen AppCompatTextView fields run from here to the end of the list. Eleven of them are the
   * third member of the triples that start at constraintLayoutPreparationToChatBlogTone.
   */
  @NonNull
  public final AppCompatTextView textViewPreparationToChatAddFile;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatBlogTone;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatDifficulty;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatEmotion;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatEssayType;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatImproveAudience;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatImproveStyle;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatImproveTone;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatLanguage;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatLanguageLevel;

  /**
   * No container field shares this suffix, and the same is true of textViewPreparationToChatTitle
   * and textViewPreparationToChatToolbarTitle below.
   */
  @NonNull
  public final AppCompatTextView textViewPreparationToChatMaxCharacter;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatRhyme;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatTargetAudience;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatTitle;

  @NonNull
  public final AppCompatTextView textViewPreparationToChatToolbarTitle;

  /**
   * Private, so bind is the only route to an instance, and it calls this constructor once, after
   * every lookup. Parameters come in the same alphabetical order as the fields. Many share a type,
   * so swapping two arguments of one type still compiles and binds a field to the wrong view. Any
   * added field has to go into the field list, this signature, the assignments and the call in
   * bind at the same position.
   */
  private FragmentPreparationToChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonPreparationToChatAddFile,
      @NonNull AppCompatImageView buttonPreparationToChatCameraScan,
      @NonNull CardView buttonPreparationToChatGenerateButton,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatBlogTone,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatDifficulty,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatEmotion,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatEssayType,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatImproveAudience,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatImproveStyle,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatImproveTone,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatLanguage,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatLanguageLevel,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatRhyme,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatTargetAudience,
      @NonNull ConstraintLayout constraintLayoutPreparationToChatWarning,
      @NonNull AppCompatEditText editTextPreparationToChatLyricsStyle,
      @NonNull AppCompatEditText editTextPreparationToChatMain,
      @NonNull AppCompatEditText editTextPreparationToChatProgrammingLanguage,
      @NonNull AppCompatEditText editTextPreparationToChatVoiceTone,
      @NonNull AppCompatImageView imageViewPreparationToChatAddFile,
      @NonNull AppCompatImageView imageViewPreparationToChatToolbarIcon,
      @NonNull LinearLayoutCompat linearLayoutPremiumAccount,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatBlogTone,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatDifficulty,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatEmotion,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatEssayType,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatImproveAudience,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatImproveStyle,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatImproveTone,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatLanguage,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatLanguageLevel,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatLyricsStyle,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatProgrammingLanguage,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatRhyme,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatTargetAudience,
      @NonNull LinearLayoutCompat linearLayoutPreparationToChatVoiceTone,
      @NonNull LinearLayoutCompat linearLayoutRemainingMessage,
      @NonNull MaterialToolbar materialToolbarPreparationToChat,
      @NonNull TabLayout tabLayoutPreparationToChatTrivia,
      @NonNull AppCompatTextView textViewPreparationToChatAddFile,
      @NonNull AppCompatTextView textViewPreparationToChatBlogTone,
      @NonNull AppCompatTextView textViewPreparationToChatDifficulty,
      @NonNull AppCompatTextView textViewPreparationToChatEmotion,
      @NonNull AppCompatTextView textViewPreparationToChatEssayType,
      @NonNull AppCompatTextView textViewPreparationToChatImproveAudience,
      @NonNull AppCompatTextView textViewPreparationToChatImproveStyle,
      @NonNull AppCompatTextView textViewPreparationToChatImproveTone,
      @NonNull AppCompatTextView textViewPreparationToChatLanguage,
      @NonNull AppCompatTextView textViewPreparationToChatLanguageLevel,
      @NonNull AppCompatTextView textViewPreparationToChatMaxCharacter,
      @NonNull AppCompatTextView textViewPreparationToChatRhyme,
      @NonNull AppCompatTextView textViewPreparationToChatTargetAudience,
      @NonNull AppCompatTextView textViewPreparationToChatTitle,
      @NonNull AppCompatTextView textViewPreparationToChatToolbarTitle) {
    // Stores each argument as given, with no checks of its own. The guarantee that none is null
    // comes entirely from bind, which never reaches this constructor when a lookup fails.
    this.rootView = rootView;
    this.buttonPreparationToChatAddFile = buttonPreparationToChatAddFile;
    this.buttonPreparationToChatCameraScan = buttonPreparationToChatCameraScan;
    this.buttonPreparationToChatGenerateButton = buttonPreparationToChatGenerateButton;
    this.constraintLayoutPreparationToChatBlogTone = constraintLayoutPreparationToChatBlogTone;
    this.constraintLayoutPreparationToChatDifficulty = constraintLayoutPreparationToChatDifficulty;
    this.constraintLayoutPreparationToChatEmotion = constraintLayoutPreparationToChatEmotion;
    this.constraintLayoutPreparationToChatEssayType = constraintLayoutPreparationToChatEssayType;
    this.constraintLayoutPreparationToChatImproveAudience = constraintLayoutPreparationToChatImproveAudience;
    this.constraintLayoutPreparationToChatImproveStyle = constraintLayoutPreparationToChatImproveStyle;
    this.constraintLayoutPreparationToChatImproveTone = constraintLayoutPreparationToChatImproveTone;
    this.constraintLayoutPreparationToChatLanguage = constraintLayoutPreparationToChatLanguage;
    this.constraintLayoutPreparationToChatLanguageLevel = constraintLayoutPreparationToChatLanguageLevel;
    this.constraintLayoutPreparationToChatRhyme = constraintLayoutPreparationToChatRhyme;
    this.constraintLayoutPreparationToChatTargetAudience = constraintLayoutPreparationToChatTargetAudience;
    this.constraintLayoutPreparationToChatWarning = constraintLayoutPreparationToChatWarning;
    this.editTextPreparationToChatLyricsStyle = editTextPreparationToChatLyricsStyle;
    this.editTextPreparationToChatMain = editTextPreparationToChatMain;
    this.editTextPreparationToChatProgrammingLanguage = editTextPreparationToChatProgrammingLanguage;
    this.editTextPreparationToChatVoiceTone = editTextPreparationToChatVoiceTone;
    this.imageViewPreparationToChatAddFile = imageViewPreparationToChatAddFile;
    this.imageViewPreparationToChatToolbarIcon = imageViewPreparationToChatToolbarIcon;
    this.linearLayoutPremiumAccount = linearLayoutPremiumAccount;
    this.linearLayoutPreparationToChatBlogTone = linearLayoutPreparationToChatBlogTone;
    this.linearLayoutPreparationToChatDifficulty = linearLayoutPreparationToChatDifficulty;
    this.linearLayoutPreparationToChatEmotion = linearLayoutPreparationToChatEmotion;
    this.linearLayoutPreparationToChatEssayType = linearLayoutPreparationToChatEssayType;
    this.linearLayoutPreparationToChatImproveAudience = linearLayoutPreparationToChatImproveAudience;
    this.linearLayoutPreparationToChatImproveStyle = linearLayoutPreparationToChatImproveStyle;
    this.linearLayoutPreparationToChatImproveTone = linearLayoutPreparationToChatImproveTone;
    this.linearLayoutPreparationToChatLanguage = linearLayoutPreparationToChatLanguage;
    this.linearLayoutPreparationToChatLanguageLevel = linearLayoutPreparationToChatLanguageLevel;
    this.linearLayoutPreparationToChatLyricsStyle = linearLayoutPreparationToChatLyricsStyle;
    this.linearLayoutPreparationToChatProgrammingLanguage = linearLayoutPreparationToChatProgrammingLanguage;
    this.linearLayoutPreparationToChatRhyme = linearLayoutPreparationToChatRhyme;
    this.linearLayoutPreparationToChatTargetAudience = linearLayoutPreparationToChatTargetAudience;
    this.linearLayoutPreparationToChatVoiceTone = linearLayoutPreparationToChatVoiceTone;
    this.linearLayoutRemainingMessage = linearLayoutRemainingMessage;
    this.materialToolbarPreparationToChat = materialToolbarPreparationToChat;
    this.tabLayoutPreparationToChatTrivia = tabLayoutPreparationToChatTrivia;
    this.textViewPreparationToChatAddFile = textViewPreparationToChatAddFile;
    this.textViewPreparationToChatBlogTone = textViewPreparationToChatBlogTone;
    this.textViewPreparationToChatDifficulty = textViewPreparationToChatDifficulty;
    this.textViewPreparationToChatEmotion = textViewPreparationToChatEmotion;
    this.textViewPreparationToChatEssayType = textViewPreparationToChatEssayType;
    this.textViewPreparationToChatImproveAudience = textViewPreparationToChatImproveAudience;
    this.textViewPreparationToChatImproveStyle = textViewPreparationToChatImproveStyle;
    this.textViewPreparationToChatImproveTone = textViewPreparationToChatImproveTone;
    this.textViewPreparationToChatLanguage = textViewPreparationToChatLanguage;
    this.textViewPreparationToChatLanguageLevel = textViewPreparationToChatLanguageLevel;
    this.textViewPreparationToChatMaxCharacter = textViewPreparationToChatMaxCharacter;
    this.textViewPreparationToChatRhyme = textViewPreparationToChatRhyme;
    this.textViewPreparationToChatTargetAudience = textViewPreparationToChatTargetAudience;
    this.textViewPreparationToChatTitle = textViewPreparationToChatTitle;
    this.textViewPreparationToChatToolbarTitle = textViewPreparationToChatToolbarTitle;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers that
   * need ConstraintLayout methods on the root get them without a cast. Every call returns the same
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreparationToChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout parameters from, so the root
    // keeps none until someone adds it to a parent. The false flag means it is never attached
    // here.
    return inflate(inflater, null, false);
  }

  /**
   * Overload for callers that supply a parent. With attachToParent false, the root is returned
   * unattached but already carries layout parameters built from parent.
   */
  @NonNull
  public static FragmentPreparationToChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is non-null, LayoutInflater still uses it to
    // create layout parameters for the root from the layout's attributes. Attaching, if wanted, is
    // done by addView below instead of by the inflater.
    View root = inflater.inflate(R.layout.fragment_preparation_to_chat, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. With attachToParent true and a view missing from the layout,
    // the root is already a child of parent when bind throws, and no binding is returned to remove
    // it.
    return bind(root);
  }

  /**
   * Checks views in the order below and throws a NullPointerException naming the first missing ID.
   */
  @NonNull
  public static FragmentPreparationToChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Every successful lookup falls through to the next one. Only reaching the return at the end
    // builds a binding, while any break jumps past it straight to the lines that build the error
    // message.
    missingId: {
      id = R.id.buttonPreparationToChatAddFile;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. If rootView is not a
      // ViewGroup, it returns null at once, so this first lookup fails and the message names
      // buttonPreparationToChatAddFile.
      LinearLayoutCompat buttonPreparationToChatAddFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreparationToChatAddFile == null) {
        break missingId;
      }

      // Worked case: if buttonPreparationToChatAddFile was found but this view is absent, id now
      // holds R.id.buttonPreparationToChatCameraScan, and the break leaves the block with that
      // value, so the message names this entry. Lookups after the first failure never run, so only
      // one missing view is reported per call.
      id = R.id.buttonPreparationToChatCameraScan;
      AppCompatImageView buttonPreparationToChatCameraScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreparationToChatCameraScan == null) {
        break missingId;
      }

      id = R.id.buttonPreparationToChatGenerateButton;
      // If the layout holds a view of another class under this ID, the assignment to this CardView
      // local throws ClassCastException before the null check, and the message below is never
      // built.
      CardView buttonPreparationToChatGenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreparationToChatGenerateButton == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatBlogTone;
      ConstraintLayout constraintLayoutPreparationToChatBlogTone = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatBlogTone == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatDifficulty;
      ConstraintLayout constraintLayoutPreparationToChatDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatDifficulty == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatEmotion;
      ConstraintLayout constraintLayoutPreparationToChatEmotion = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatEmotion == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatEssayType;
      ConstraintLayout constraintLayoutPreparationToChatEssayType = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatEssayType == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatImproveAudience;
      ConstraintLayout constraintLayoutPreparationToChatImproveAudience = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatImproveAudience == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatImproveStyle;
      ConstraintLayout constraintLayoutPreparationToChatImproveStyle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatImproveStyle == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatImproveTone;
      ConstraintLayout constraintLayoutPreparationToChatImproveTone = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatImproveTone == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatLanguage;
      ConstraintLayout constraintLayoutPreparationToChatLanguage = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatLanguage == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatLanguageLevel;
      ConstraintLayout constraintLayoutPreparationToChatLanguageLevel = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatLanguageLevel == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatRhyme;
      ConstraintLayout constraintLayoutPreparationToChatRhyme = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatRhyme == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPreparationToChatTargetAudience;
      ConstraintLayout constraintLayoutPreparationToChatTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatTargetAudience == null) {
        break missingId;
      }

      // Lookups do not depend on one another. This one comes after
      // constraintLayoutPreparationToChatTargetAudience only because Warning sorts after
      // TargetAudience, and reordering the checks would change only which missing ID is reported
      // first.
      id = R.id.constraintLayoutPreparationToChatWarning;
      ConstraintLayout constraintLayoutPreparationToChatWarning = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPreparationToChatWarning == null) {
        break missingId;
      }

      // The four AppCompatEditText lookups follow. editTextPreparationToChatMain has no partner
      // container, but it is as required as the rest.
      id = R.id.editTextPreparationToChatLyricsStyle;
      AppCompatEditText editTextPreparationToChatLyricsStyle = ViewBindings.findChildViewById(rootView, id);
      if (editTextPreparationToChatLyricsStyle == null) {
        break missingId;
      }

      id = R.id.editTextPreparationToChatMain;
      AppCompatEditText editTextPreparationToChatMain = ViewBindings.findChildViewById(rootView, id);
      if (editTextPreparationToChatMain == null) {
        break missingId;
      }

      id = R.id.editTextPreparationToChatProgrammingLanguage;
      AppCompatEditText editTextPreparationToChatProgrammingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (editTextPreparationToChatProgrammingLanguage == null) {
        break missingId;
      }

      id = R.id.editTextPreparationToChatVoiceTone;
      AppCompatEditText editTextPreparationToChatVoiceTone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPreparationToChatVoiceTone == null) {
        break missingId;
      }

      id = R.id.imageViewPreparationToChatAddFile;
      AppCompatImageView imageViewPreparationToChatAddFile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreparationToChatAddFile == null) {
        break missingId;
      }

      id = R.id.imageViewPreparationToChatToolbarIcon;
      AppCompatImageView imageViewPreparationToChatToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreparationToChatToolbarIcon == null) {
        break missingId;
      }

      // Checked first among the LinearLayoutCompat views, since PremiumAccount sorts before
      // PreparationToChat. linearLayoutRemainingMessage, checked at the end of this run, sorts
      // after all of them.
      id = R.id.linearLayoutPremiumAccount;
      LinearLayoutCompat linearLayoutPremiumAccount = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPremiumAccount == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatBlogTone;
      LinearLayoutCompat linearLayoutPreparationToChatBlogTone = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatBlogTone == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatDifficulty;
      LinearLayoutCompat linearLayoutPreparationToChatDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatDifficulty == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatEmotion;
      LinearLayoutCompat linearLayoutPreparationToChatEmotion = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatEmotion == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatEssayType;
      LinearLayoutCompat linearLayoutPreparationToChatEssayType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatEssayType == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatImproveAudience;
      LinearLayoutCompat linearLayoutPreparationToChatImproveAudience = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatImproveAudience == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatImproveStyle;
      LinearLayoutCompat linearLayoutPreparationToChatImproveStyle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatImproveStyle == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatImproveTone;
      LinearLayoutCompat linearLayoutPreparationToChatImproveTone = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatImproveTone == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatLanguage;
      LinearLayoutCompat linearLayoutPreparationToChatLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatLanguage == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatLanguageLevel;
      LinearLayoutCompat linearLayoutPreparationToChatLanguageLevel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatLanguageLevel == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatLyricsStyle;
      LinearLayoutCompat linearLayoutPreparationToChatLyricsStyle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatLyricsStyle == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatProgrammingLanguage;
      LinearLayoutCompat linearLayoutPreparationToChatProgrammingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatProgrammingLanguage == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatRhyme;
      LinearLayoutCompat linearLayoutPreparationToChatRhyme = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatRhyme == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatTargetAudience;
      LinearLayoutCompat linearLayoutPreparationToChatTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatTargetAudience == null) {
        break missingId;
      }

      id = R.id.linearLayoutPreparationToChatVoiceTone;
      LinearLayoutCompat linearLayoutPreparationToChatVoiceTone = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPreparationToChatVoiceTone == null) {
        break missingId;
      }

      id = R.id.linearLayoutRemainingMessage;
      LinearLayoutCompat linearLayoutRemainingMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRemainingMessage == null) {
        break missingId;
      }

      // The toolbar is looked up like any other child; bind treats widgets from the Material
      // library the same as the AppCompat ones.
      id = R.id.materialToolbarPreparationToChat;
      MaterialToolbar materialToolbarPreparationToChat = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarPreparationToChat == null) {
        break missingId;
      }

      // Sits between the LinearLayoutCompat and the AppCompatTextView lookups purely by name
      // order, as the toolbar lookup does.
      id = R.id.tabLayoutPreparationToChatTrivia;
      TabLayout tabLayoutPreparationToChatTrivia = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPreparationToChatTrivia == null) {
        break missingId;
      }

      // The fifteen AppCompatTextView lookups start here and end with the last check in the block.
      id = R.id.textViewPreparationToChatAddFile;
      AppCompatTextView textViewPreparationToChatAddFile = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatAddFile == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatBlogTone;
      AppCompatTextView textViewPreparationToChatBlogTone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatBlogTone == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatDifficulty;
      AppCompatTextView textViewPreparationToChatDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatDifficulty == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatEmotion;
      AppCompatTextView textViewPreparationToChatEmotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatEmotion == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatEssayType;
      AppCompatTextView textViewPreparationToChatEssayType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatEssayType == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatImproveAudience;
      AppCompatTextView textViewPreparationToChatImproveAudience = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatImproveAudience == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatImproveStyle;
      AppCompatTextView textViewPreparationToChatImproveStyle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatImproveStyle == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatImproveTone;
      AppCompatTextView textViewPreparationToChatImproveTone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatImproveTone == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatLanguage;
      AppCompatTextView textViewPreparationToChatLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatLanguage == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatLanguageLevel;
      AppCompatTextView textViewPreparationToChatLanguageLevel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatLanguageLevel == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatMaxCharacter;
      AppCompatTextView textViewPreparationToChatMaxCharacter = ViewBindings.findChildViewById(rootView, id);
      // Like every other lookup, a null here aborts the whole bind; no view in this layout is
      // treated as optional.
      if (textViewPreparationToChatMaxCharacter == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatRhyme;
      AppCompatTextView textViewPreparationToChatRhyme = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatRhyme == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatTargetAudience;
      AppCompatTextView textViewPreparationToChatTargetAudience = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatTargetAudience == null) {
        break missingId;
      }

      id = R.id.textViewPreparationToChatTitle;
      AppCompatTextView textViewPreparationToChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatTitle == null) {
        break missingId;
      }

      // Last lookup. When it succeeds, every local declared in the block is non-null, and control
      // reaches the constructor call with all of them.
      id = R.id.textViewPreparationToChatToolbarTitle;
      AppCompatTextView textViewPreparationToChatToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreparationToChatToolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a ViewGroup root of another class
      // passes all the checks and then fails here with ClassCastException, not with the
      // NullPointerException below. Arguments are listed in the constructor's parameter order.
      return new FragmentPreparationToChatBinding((ConstraintLayout) rootView,
          buttonPreparationToChatAddFile, buttonPreparationToChatCameraScan,
          buttonPreparationToChatGenerateButton, constraintLayoutPreparationToChatBlogTone,
          constraintLayoutPreparationToChatDifficulty, constraintLayoutPreparationToChatEmotion,
          constraintLayoutPreparationToChatEssayType,
          constraintLayoutPreparationToChatImproveAudience,
          constraintLayoutPreparationToChatImproveStyle,
          constraintLayoutPreparationToChatImproveTone, constraintLayoutPreparationToChatLanguage,
          constraintLayoutPreparationToChatLanguageLevel, constraintLayoutPreparationToChatRhyme,
          constraintLayoutPreparationToChatTargetAudience, constraintLayoutPreparationToChatWarning,
          editTextPreparationToChatLyricsStyle, editTextPreparationToChatMain,
          editTextPreparationToChatProgrammingLanguage, editTextPreparationToChatVoiceTone,
          imageViewPreparationToChatAddFile, imageViewPreparationToChatToolbarIcon,
          linearLayoutPremiumAccount, linearLayoutPreparationToChatBlogTone,
          linearLayoutPreparationToChatDifficulty, linearLayoutPreparationToChatEmotion,
          linearLayoutPreparationToChatEssayType, linearLayoutPreparationToChatImproveAudience,
          linearLayoutPreparationToChatImproveStyle, linearLayoutPreparationToChatImproveTone,
          linearLayoutPreparationToChatLanguage, linearLayoutPreparationToChatLanguageLevel,
          linearLayoutPreparationToChatLyricsStyle,
          linearLayoutPreparationToChatProgrammingLanguage, linearLayoutPreparationToChatRhyme,
          linearLayoutPreparationToChatTargetAudience, linearLayoutPreparationToChatVoiceTone,
          linearLayoutRemainingMessage, materialToolbarPreparationToChat,
          tabLayoutPreparationToChatTrivia, textViewPreparationToChatAddFile,
          textViewPreparationToChatBlogTone, textViewPreparationToChatDifficulty,
          textViewPreparationToChatEmotion, textViewPreparationToChatEssayType,
          textViewPreparationToChatImproveAudience, textViewPreparationToChatImproveStyle,
          textViewPreparationToChatImproveTone, textViewPreparationToChatLanguage,
          textViewPreparationToChatLanguageLevel, textViewPreparationToChatMaxCharacter,
          textViewPreparationToChatRhyme, textViewPreparationToChatTargetAudience,
          textViewPreparationToChatTitle, textViewPreparationToChatToolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, so the message identifies the view by its layout ID. If the resources do
    // not know the id, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports a layout that lacks a view this class requires, not a
    // null argument. Its message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
