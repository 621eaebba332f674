/*
 * Prepares the input screen that comes before a chat for one sub-subject, then builds a prompt and
 * opens the chat. onCreate reads the sub-subject id from the arguments. onViewCreated resolves the
 * matching Subject and calls initViews, initToolbar and initEditTextArea in that order. initViews
 * sets the usage-limit key and shows only the input sections that sub-subject needs. The chosen
 * options live in private string fields, filled by the shared LanguageSheet callback, by text
 * watchers and by the defaults of each section. The user's text can be typed, recognized from a
 * camera or gallery photo, or read from a PDF. On generate, prepareAndOpenChat checks network,
 * limits and required fields, then creates the chat and opens it on a background coroutine.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.TriviaAnswerEnum
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.data.models.ChatContent
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.BottomSheetScanPhotoBinding
import ai.chat.bot.gpt.chatai.databinding.FragmentPreparationToChatBinding
import ai.chat.bot.gpt.chatai.helpers.ChatRepository
import ai.chat.bot.gpt.chatai.helpers.LanguageList
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.helpers.ThemeHelper
import ai.chat.bot.gpt.chatai.ui.activities.AppCameraActivity
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.LanguageSheet
import ai.chat.bot.gpt.chatai.ui.custom_views.ProgressDialog
import ai.chat.bot.gpt.chatai.ui.custom_views.TripleStringCallback
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import ai.chat.bot.gpt.chatai.utils.truncateTo40
import app.config.AppConfig
import app.limits.MessageUsageTracker
import logging.AppLogger
import app.purchase.ProManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.net.URLDecoder
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PreparationToChatFragment
 *
 * Sohbet ekranına geçmeden önce seçilen alt konuya göre giriş alanlarını hazırlayan ekrandır.
 *
 * Özellikler:
 * - Alt konuya göre ilgili seçim alanlarını (dil, ton, zorluk vb.) görünür yapar.
 * - Kullanıcının girdiği metin ve seçimlerden istemi oluşturur, yeni sohbeti kaydedip sohbet ekranını açar.
 */
class PreparationToChatFragment : Fragment() {
    /**
     * Factory that packs the sub-subject id into the fragment's arguments, so the id is restored
     * when the fragment is recreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(subSubjectId: Int): PreparationToChatFragment {
            val preparationToChatFragment = PreparationToChatFragment()
            val args = Bundle()
            // The key must match the one read in onCreate; with a different key the id would not
            // be found and the screen would stay empty.
            args.putInt("sub_subject_id", subSubjectId)
            preparationToChatFragment.arguments = args
            return preparationToChatFragment
        }
    }
    
    /**
     * Created lazily on the main thread the first time a PDF is read, then reused for later reads.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException. CharacterCountWatcher also reaches it through its
     * fragment reference.
     */
    private lateinit var binding: FragmentPreparationToChatBinding
    /**
     * Only the most recent PDF read is kept here, and onDestroy cancels that one.
     */
    private var readPdfJob: Job? = null
    /**
     * Stays -1 only when the fragment has no arguments, and onViewCreated then stops before
     * building any views. A bundle without the key makes getInt return 0 instead.
     */
    private var subSubjectEnumId: Int = -1
    /**
     * The first SUB_SUBJECT entry from SubjectList that matches the enum. The trivia tab listener
     * writes triviaAnswerEnum onto this same object before it is handed to
     * ChatRepository.createNewChat.
     */
    private var subSubject: Subject? = null
    /**
     * Becomes true once a PDF has been read and goes back to false when the add-file button is
     * pressed again. It decides whether prepareAndOpenChat keeps textArea or reads the edit text.
     */
    var isFileAdded = false
    /**
     * One sheet serves every list picker. The type tag passed to showLanguages tells the callback
     * in initViews which field the selection belongs to.
     */
    private var selectItemBottomSheet: LanguageSheet? = null
    /**
     * Overwritten by prepareSectionOfLanguages whenever the language section is shown.
     */
    private var language = "English"
    /**
     * The text placed after the title in the prompt. readPdf fills it with the file name plus the
     * extracted text. Otherwise prepareAndOpenChat copies the edit box into it at generate time.
     */
    var textArea = ""
    private var textTriviaType = ""
    /**
     * The list-backed fields below start empty and take the first array item when their section is
     * prepared. voiceTone, lyricsStyle and programingLanguage only change through their text
     * watchers and stay empty until the user types.
     */
    private var difficulty = ""
    private var essayType = ""
    private var rhyme = ""
    private var emotion = ""
    private var languageLevel = ""
    private var blogTone = ""
    private var targetAudience = ""
    private var voiceTone = ""
    private var lyricsStyle = ""
    private var programingLanguage = ""
    private var improveStyle = ""
    private var improveTone = ""
    private var improveAudience = ""
    /**
     * This scope is not tied to the fragment lifecycle. Its coroutines keep running after the view
     * is gone, except readPdfJob, which onDestroy cancels.
     */
    private var ioScope = CoroutineScope(Dispatchers.IO)
	
    /**
     * Read once when the fragment is constructed. Passed to createNewChat and openChat, and used
     * in an analytics event name.
     */
    private var modelName = AppConfig.textModel
    /**
     * Key passed to MessageUsageTracker for the hard-limit, pro-only and soft-limit checks.
     * initViews replaces it, and it stays "default" for sub-subjects that reach the empty else
     * branch there.
     */
    private var limitName = "default"

    /**
     * The system content picker, launched with the "application/pdf" MIME type from
     * prepareSectionAddFile. A cancelled pick delivers null and does nothing.
     */
    private val resultForGetContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
				// Each pick starts a new read and replaces the stored job reference, so only the
				// latest read can be cancelled.
				readPdfJob = ioScope.launch { readPdf(uri) }
        }
    }

	/**
	 * Handles a gallery pick: it decodes the chosen image and runs on-device Latin text
	 * recognition, then puts the result in the main edit box.
	 */
	private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == AppCompatActivity.RESULT_OK) {
			val data = result.data
			val imageUri: Uri? = data?.data
			imageUri?.let { uri ->
				try {
					// use closes the input stream once the bitmap has been decoded, whether or not
					// decoding succeeds.
					val bitmap = requireContext().contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
					// The bitmap is passed with a rotation of 0 degrees.
					val image = InputImage.fromBitmap(bitmap, 0)
					// A new recognizer is created for each image and closed in the complete
					// listener, which runs after either success or failure.
					val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

					// Recognition runs asynchronously, so the success event is logged in the
					// success listener, once recognition completes. Only exceptions thrown
					// while decoding or starting the request reach the catch block.
					recognizer.process(image).addOnSuccessListener { visionText ->
						AnalyticsHelper.logEvent("prepToChatImageToTextSucceed")
						val detectedText = visionText.text
						AppLogger.debug("Resimden gelen text : $detectedText")
						// When nothing is recognized, a toast is shown and the current input is
						// left unchanged.
						if (detectedText.isNotEmpty()) {
							// setText goes through the LengthFilter set in initEditTextArea, so
							// long recognized text is cut to the character limit. It also fires
							// CharacterCountWatcher, which updates the counter and the button
							// color.
							binding.editTextPreparationToChatMain.setText(detectedText)
						} else {
							ChatAppUtils.showToast(requireContext(), resources.getString(R.string.no_text_from_image_desc))
						}
					}.addOnFailureListener { e ->
						AnalyticsHelper.logEventWithParams("prepToChatImageToTextError", Bundle().apply { putString("error_message", e.message) })
						AppLogger.error(e)
						// The failure callback can arrive after the fragment has detached, so
						// context is read null-safely here instead of with requireContext.
						context?.let { ChatAppUtils.showToast(it, it.resources.getString(R.string.something_went_wrong_please_try_again_later)) }
					}.addOnCompleteListener { recognizer.close() }
				} catch (e: Exception) {
					// Only failures thrown synchronously reach this block, for example while
					// opening the stream or building the InputImage. No toast is shown here.
					AnalyticsHelper.logEventWithParams("prepToChatImageToTextError", Bundle().apply { putString("error_message", e.message) })
					AppLogger.error(e)
				}
			}
		}
	}
	/**
	 * Handles the result from AppCameraActivity. The string extra read here is put straight into
	 * the main edit box; an empty or missing value shows a toast instead.
	 */
	private val getContent =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == AppCompatActivity.RESULT_OK) {
			val data = result.data
			val imageUri: String? = data?.getStringExtra("text_from_image")
			if (!imageUri.isNullOrEmpty()) {
				binding.editTextPreparationToChatMain.setText(imageUri)
			} else {
				ChatAppUtils.showToast(requireContext(), resources.getString(R.string.no_text_from_image_desc))
			}
		}
	}
	/**
	 * Shared by the premium-feature and limit-exceeded sheets. The paywall opens only when the
	 * network is available, and the sheet is dismissed only in that case; offline, the sheet stays
	 * open behind a toast.
	 */
	private val warningBottomSheetListener = object : BottomSheetReadyListener {
		override fun onSheetReady(bottomSheet: BottomSheetDialog) {
			AnalyticsHelper.logEvent("clickPrepToChatUpgradeToProInBottomSheet")
			if (ChatAppUtils.isNetworkAvailable(requireContext())) {
				ChatAppUtils.openPaywall(requireActivity())
				bottomSheet.dismiss()
			} else {
				ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
			}
		}
	}

    /**
     * Sets up the character counter and length cap on the main input. onViewCreated calls it after
     * initViews.
     */
    private fun initEditTextArea() {
        val inputCharacterLimit = AppConfig.inputCharacterLimit

        // The counter starts at zero; with a limit of 500 it reads "0/500".
        var charLimitText = "0/$inputCharacterLimit"
        binding.textViewPreparationToChatMaxCharacter.text = charLimitText

        // LengthFilter caps typed, pasted and programmatically set text at the same limit shown in
        // the counter.
        binding.editTextPreparationToChatMain.filters = arrayOf(InputFilter.LengthFilter(inputCharacterLimit))

        // The ObjectRef wrapper holds the counter string so the watcher can rewrite it. The
        // fragment reference lets the watcher reach the binding and updateGenerateButtonActive.
        binding.editTextPreparationToChatMain.addTextChangedListener(
            CharacterCountWatcher(
                Ref.ObjectRef<String>().apply { element = charLimitText },
                inputCharacterLimit,
                this
            ))
    }

    /**
     * Shows the sub-subject's title and optional icon in the toolbar.
     */
    private fun initToolbar(subSubject: Subject) {
        binding.textViewPreparationToChatToolbarTitle.setText(subSubject.titleResId)
        // drawableRes is nullable; when it is null, the icon view keeps whatever the layout sets.
        subSubject.drawableRes?.let { binding.imageViewPreparationToChatToolbarIcon.setImageResource(it.toInt()) }
        // Back is routed through onBackPressedDispatcher, so any registered back callbacks run
        // before the default back handling.
        binding.materialToolbarPreparationToChat.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Each initViewSubject method sets the heading above the input, and prepareAndOpenChat later
     * reads that heading back as the prompt's leading label. Each one also makes visible the
     * option sections for its sub-subject.
     */
    private fun initViewSubjectAsk() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.question)
        prepareSectionOfLanguages()
    }

    private fun initViewSubjectBlog() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.topic)
        prepareSectionOfLanguages()
        prepareSectionBlogTone()
        prepareSectionTargetAudience()
        prepareSectionLanguageLevel()
    }

    /**
     * No language section here, which matches the prompt for this case: the title and the text
     * only.
     */
    private fun initViewSubjectCheckCode() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.code)
    }

    private fun initViewSubjectContinueWriting() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
        prepareSectionOfLanguages()
    }

    private fun initViewSubjectEssay() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.topic)
        prepareSectionOfLanguages()
        prepareSectionOfEssayType()
    }

    /**
     * Adds the PDF attachment button as well as the language picker; summarize text, summarize
     * book and simplify do the same.
     */
    private fun initViewSubjectExplain() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.topic)
        prepareSectionOfLanguages()
        prepareSectionAddFile()
    }

    private fun initViewSubjectExplainCode() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.code)
        prepareSectionOfLanguages()
    }

    /**
     * Only the heading is set; the prompt for this case joins the title and the text with no space
     * after the colon.
     */
    private fun initViewSubjectExtractKeywords() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
    }

    private fun initViewSubjectGrammar() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
        prepareSectionOfLanguages()
    }

    private fun initViewSubjectImprove() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
        prepareSectionOfLanguages()
        prepareSectionImproveStyle()
        prepareSectionImproveTone()
        prepareSectionImproveAudience()
    }

    private fun initViewSubjectImproveEmail() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.what_is_the_email_about)
        prepareSectionOfLanguages()
    }

    private fun initViewSubjectLyrics() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.about_the_song)
        prepareSectionOfLanguages()
        prepareSectionLyricsStyle()
    }

    /**
     * Like check code, no option sections, and the prompt carries only the title and the text.
     */
    private fun initViewSubjectOptimizeCode() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.code)
    }

    private fun initViewSubjectPoem() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.topic)
        prepareSectionOfLanguages()
        prepareSectionRhyme()
        prepareSectionEmotion()
        prepareSectionLanguageLevel()
    }

    private fun initViewSubjectShorten() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
        prepareSectionOfLanguages()
    }

    private fun initViewSubjectSimplify() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
        prepareSectionOfLanguages()
        prepareSectionAddFile()
    }

    private fun initViewSubjectStory() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.about_the_story)
        prepareSectionOfLanguages()
    }

    private fun initViewSubjectSummarizeBook() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.title)
        prepareSectionOfLanguages()
        prepareSectionAddFile()
    }

    private fun initViewSubjectSummarizeText() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.text)
        prepareSectionOfLanguages()
        prepareSectionAddFile()
    }

    /**
     * Trivia adds the answer-mode tabs and a difficulty list. Only difficulty and language appear
     * in the prompt text; the tab choice reaches the chat through subSubject.triviaAnswerEnum.
     */
    private fun initViewSubjectTrivia() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.topic)
        prepareSectionOfLanguages()
        prepareSectionTriviaTypeSelectionTab()
        prepareSectionOfDifficulty()
    }

    /**
     * Write code shows a free-text programming-language field instead of the language list.
     * prepareAndOpenChat refuses to continue while that field is empty.
     */
    private fun initViewSubjectWriteCode() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.code_purpose)
        prepareSectionProgramingLanguage()
    }

    /**
     * The three email and paragraph writers share a free-text voice tone field, which must be
     * non-empty before generating.
     */
    private fun initViewSubjectWriteEmail() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.what_is_the_email_about)
        prepareSectionOfLanguages()
        prepareSectionVoiceTone()
    }

    private fun initViewSubjectWriteEmailSubject() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.what_is_the_email_about)
        prepareSectionOfLanguages()
        prepareSectionVoiceTone()
    }

    private fun initViewSubjectWriteParagraph() {
        binding.textViewPreparationToChatTitle.text = resources.getString(R.string.topic)
        prepareSectionOfLanguages()
        prepareSectionVoiceTone()
    }

    /**
     * Wires the paywall shortcuts and the shared picker sheet. It then prepares the sections for
     * the sub-subject, sets limitName and attaches the generate action.
     */
    private fun initViews(subject: Subject) {
        // Both paywall entry points need the network; only this one logs an analytics event first.
        binding.linearLayoutRemainingMessage.setOnClickListener {
            AnalyticsHelper.logEvent("clickPrepToChatPaywall")
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(activity)
            } else {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            }
        }
        binding.linearLayoutPremiumAccount.setOnClickListener {
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(activity)
            } else {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
            }
        }
        // The sheet is assigned before the prepareSection calls below, so their click handlers
        // find it through selectItemBottomSheet.
        val sheet = LanguageSheet(requireContext())
        selectItemBottomSheet = sheet
        sheet.setOnItemSelectedListener(object : TripleStringCallback {
            override fun onResult(selected: String, selectedId: String?, type: String?) {
                // A result without an id or type is ignored and changes no field.
                if(selectedId == null || type == null) {
                    return
                }
                // The type must match the tag passed by the prepareSection method that opened the
                // sheet; for example "blog_tone" updates blogTone and its label. An unknown tag is
                // ignored because there is no else branch.
                when (type) {
                    "language" -> {
                        language = selected
                        binding.textViewPreparationToChatLanguage.text = language
                    }
                    "difficulty" -> {
                        difficulty = selected
                        binding.textViewPreparationToChatDifficulty.text = difficulty
                    }
                    "essay_type" -> {
                        essayType = selected
                        binding.textViewPreparationToChatEssayType.text = essayType
                    }
                    "rhyme" -> {
                        rhyme = selected
                        binding.textViewPreparationToChatRhyme.text = rhyme
                    }
                    "emotion" -> {
                        emotion = selected
                        binding.textViewPreparationToChatEmotion.text = emotion
                    }
                    "language_level" -> {
                        languageLevel = selected
                        binding.textViewPreparationToChatLanguageLevel.text = languageLevel
                    }
                    "blog_tone" -> {
                        blogTone = selected
                        binding.textViewPreparationToChatBlogTone.text = blogTone
                    }
                    "target_audience" -> {
                        targetAudience = selected
                        binding.textViewPreparationToChatTargetAudience.text = targetAudience
                    }
                    "improve_style" -> {
                        improveStyle = selected
                        binding.textViewPreparationToChatImproveStyle.text = improveStyle
                    }
                    "improve_tone" -> {
                        improveTone = selected
                        binding.textViewPreparationToChatImproveTone.text = improveTone
                    }

                    "improve_audience" -> {
                        improveAudience = selected
                        binding.textViewPreparationToChatImproveAudience.text = improveAudience
                    }
                }
            }
        })

        AppLogger.debug("Sohbete hazırlık için ekrandaki öğeler hazırlanıyor")

        // The scan button is wired for every sub-subject, including those without option sections.
        prepareSectionScanImage()

        // The limit key strings chosen here are what MessageUsageTracker receives. TRANSLATE, MATH
        // and GENERAL only set the key and show no option sections.
        when (subject.subSubjectEnum) {
            SubSubjectEnum.ASK -> {
                initViewSubjectAsk()
                limitName = "ask"
            }
            SubSubjectEnum.EXPLAIN -> {
                initViewSubjectExplain()
                limitName = "explain"
            }
            SubSubjectEnum.TRIVIA -> {
                initViewSubjectTrivia()
                limitName = "trivia"
            }
            SubSubjectEnum.ESSAY -> {
                initViewSubjectEssay()
                limitName = "essay"
            }
            SubSubjectEnum.POEM -> {
                initViewSubjectPoem()
                limitName = "poem"
            }
            SubSubjectEnum.BLOG -> {
                initViewSubjectBlog()
                limitName = "blog"
            }
            SubSubjectEnum.WRITE_PARAGRAPH -> {
                initViewSubjectWriteParagraph()
                limitName = "write_paragraph"
            }
            SubSubjectEnum.LYRICS -> {
                initViewSubjectLyrics()
                limitName = "lyrics"
            }
            SubSubjectEnum.STORY -> {
                initViewSubjectStory()
                limitName = "story"
            }
            SubSubjectEnum.WRITE_EMAIL -> {
                initViewSubjectWriteEmail()
                limitName = "write_email"
            }
            SubSubjectEnum.WRITE_EMAIL_SUBJECT -> {
                initViewSubjectWriteEmailSubject()
                limitName = "write_email_subject"
            }
            SubSubjectEnum.IMPROVE_EMAIL -> {
                initViewSubjectImproveEmail()
                limitName = "improve_email"
            }
            SubSubjectEnum.WRITE_CODE -> {
                initViewSubjectWriteCode()
                limitName = "write_code"
            }
            SubSubjectEnum.EXPLAIN_CODE -> {
                initViewSubjectExplainCode()
                limitName = "explain_code"
            }
            SubSubjectEnum.CHECK_CODE -> {
                initViewSubjectCheckCode()
                limitName = "check_code"
            }
            SubSubjectEnum.OPTIMIZE_CODE -> {
                initViewSubjectOptimizeCode()
                limitName = "optimize_code"
            }
            SubSubjectEnum.SIMPLIFY -> {
                initViewSubjectSimplify()
                limitName = "simplify"
            }
            SubSubjectEnum.IMPROVE -> {
                initViewSubjectImprove()
                limitName = "improve"
            }
            SubSubjectEnum.CONTINUE_WRITING -> {
                initViewSubjectContinueWriting()
                limitName = "continue_writing"
            }
            SubSubjectEnum.SHORTEN -> {
                initViewSubjectShorten()
                limitName = "shorten"
            }
			SubSubjectEnum.GRAMMAR -> {
				initViewSubjectGrammar()
				limitName = "grammar"
			}
			SubSubjectEnum.TRANSLATE -> {
				limitName = "translateScan"
			}
			SubSubjectEnum.SUMMARIZE_TEXT -> {
				initViewSubjectSummarizeText()
				limitName = "summarize_text"
			}
			SubSubjectEnum.SUMMARIZE_BOOK -> {
				initViewSubjectSummarizeBook()
				limitName = "summarize_book"
			}
			SubSubjectEnum.EXTRACT_KEYWORDS -> {
				initViewSubjectExtractKeywords()
				limitName = "extract_keywords"
			}
			SubSubjectEnum.MATH -> {
				limitName = "mathScan"
			}
			SubSubjectEnum.GENERAL -> {
				limitName = "generalScan"
			}
            else -> {}
        }

        // Generating goes through prepareAndOpenChat, which runs every check again on each click.
        binding.buttonPreparationToChatGenerateButton.setOnClickListener {
            AnalyticsHelper.logEvent("clickPrepToChatGenerateButton")
            prepareAndOpenChat(subject)
        }

        AppLogger.debug("Sohbete hazırlık için ekrandaki öğeler hazırlandı")
    }

    /**
     * Shows or hides only the warning layout over the input. readPdf calls it with true after a
     * file is read, and the add-file button calls it with false when the file is removed.
     */
    fun lockEditTextArea(locked: Boolean) {
        if (locked) {
            binding.constraintLayoutPreparationToChatWarning.visibility = View.VISIBLE
        } else {
            binding.constraintLayoutPreparationToChatWarning.visibility = View.GONE
        }
    }

	/**
	 * Checks run in this order: network, hard limit, then, for non-pro users only, pro-only and
	 * soft limit. Next come the text check and the required free-text fields. Any failure shows
	 * feedback and returns before a chat is created.
	 */
	private fun prepareAndOpenChat(subject: Subject) {
		if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
			ChatAppUtils.showToast(requireContext(), resources.getString(R.string.network_connection_error))
			return
		}
		// The hard limit is checked before pro status, so it blocks pro users as well.
		if (MessageUsageTracker.isHardLimitReached(requireContext(), limitName)) {
			AnalyticsHelper.logEvent("hardLimitExceed_${ChatAppUtils.sanitizeFileName(limitName)}")
			WarningBottomSheets.showHardLimitWarning(requireContext())
			return
		}
		if (!ProManager.isProUser()) {
			if (MessageUsageTracker.isProOnly(requireContext(), limitName)) {
				AnalyticsHelper.logEvent("isProFeature_${ChatAppUtils.sanitizeFileName(limitName)}")
				WarningBottomSheets.showPremiumFeatureWarning(requireContext(), warningBottomSheetListener)
				return
			} else if (MessageUsageTracker.isLimitReached(requireContext(), limitName)) {
				AnalyticsHelper.logEvent("limitExceed_${ChatAppUtils.sanitizeFileName(limitName)}")
				if (AppConfig.openingPremiumDialogEnabled) WarningBottomSheets.showLimitExceededWarning(requireContext(), limitName, warningBottomSheetListener, WarningBottomSheetWhereToShowEnum.CHAT)
				else ChatAppUtils.openPaywall(requireActivity())
				return
			}
		}

		// Filled inside the coroutine, so it stays empty until the background work runs.
		var chatPrompt = ""

		// Dosya eklendiyse dosyadan okunan metin korunur, boşsa metin alanı kullanılır
		textArea = if (isFileAdded) {
			// When a file is attached but textArea is empty, the edit box is used. Without a file,
			// the edit box always replaces whatever textArea held before.
			if (textArea.isEmpty()) binding.editTextPreparationToChatMain.text.toString() else textArea
		} else binding.editTextPreparationToChatMain.text.toString()

		// Only an empty string is rejected, so input made only of spaces passes this check.
		if (textArea.isEmpty()) {
			ChatAppUtils.showToast(requireContext(), resources.getString(R.string.the_text_field_cannot_be_left_blank))
			return
		}
		// Only the free-text options need this check. The list-backed options always hold their
		// first item from the moment their section is prepared.
		when (subject.subSubjectEnum) {
			SubSubjectEnum.WRITE_PARAGRAPH, SubSubjectEnum.WRITE_EMAIL, SubSubjectEnum.WRITE_EMAIL_SUBJECT -> {
				if (voiceTone.isEmpty()) {
					ChatAppUtils.showToast(requireContext(), "${resources.getString(R.string.voice_tone)} : ${resources.getString(R.string.the_text_field_cannot_be_left_blank)} ")
					return
				}
			}
			SubSubjectEnum.LYRICS -> {
				if (lyricsStyle.isEmpty()) {
					ChatAppUtils.showToast(requireContext(), "${resources.getString(R.string.style)} : ${resources.getString(R.string.the_text_field_cannot_be_left_blank)} ")
					return
				}
			}
			SubSubjectEnum.WRITE_CODE -> {
				if (programingLanguage.isEmpty()) {
					ChatAppUtils.showToast(requireContext(), "${resources.getString(R.string.programming_language)} : ${resources.getString(R.string.the_text_field_cannot_be_left_blank)} ")
					return
				}
			}
			else -> {}
		}

		// The heading text is read on the main thread before launching, because views must not be
		// touched from the IO dispatcher.
		val title = binding.textViewPreparationToChatTitle.text.toString()

		// The application context and resources are captured here, so the coroutine does not need
		// the fragment to stay attached.
		val appContext = requireContext().applicationContext
		val resources = this.resources
		ioScope.launch {
			appContext?.let { applicationContext ->

				chatPrompt = when (subject.subSubjectEnum) {
					SubSubjectEnum.ASK -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.EXPLAIN -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.TRIVIA -> "$title: $textArea\n\n" + "${resources.getString(R.string.difficulty)}: $difficulty\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.ESSAY -> "$title: $textArea\n\n" + "${resources.getString(R.string.essay_type)}: $essayType\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.POEM -> "$title: $textArea\n\n" + "${resources.getString(R.string.rhyme)}: $rhyme\n\n" + "${resources.getString(R.string.emotion)}: $emotion\n\n" + "${resources.getString(R.string.language)}: $language\n\n" + "${resources.getString(R.string.language_level)}: $languageLevel"
					SubSubjectEnum.BLOG -> "$title: $textArea\n\n" + "${resources.getString(R.string.tone)}: $blogTone\n\n" + "${resources.getString(R.string.target_audience)}: $targetAudience\n\n" + "${resources.getString(R.string.language)}: $language\n\n" + "${resources.getString(R.string.language_level)}: $languageLevel"
					SubSubjectEnum.WRITE_PARAGRAPH -> "$title: $textArea\n\n" + "${resources.getString(R.string.voice_tone)}: $voiceTone\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.LYRICS -> "$title: $textArea\n\n" + "${resources.getString(R.string.style)}: $lyricsStyle\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.STORY -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.WRITE_EMAIL -> "$title: $textArea\n\n" + "${resources.getString(R.string.voice_tone)}: $voiceTone\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.WRITE_EMAIL_SUBJECT -> "$title: $textArea\n\n" + "${resources.getString(R.string.voice_tone)}: $voiceTone\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.IMPROVE_EMAIL -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.WRITE_CODE -> "$title: $textArea\n\n" + "${resources.getString(R.string.programming_language)}: $programingLanguage"
					SubSubjectEnum.EXPLAIN_CODE -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.CHECK_CODE -> "$title: $textArea"
					SubSubjectEnum.OPTIMIZE_CODE -> "$title: $textArea"
					SubSubjectEnum.SIMPLIFY -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.IMPROVE -> "$title: $textArea\n\n" + "${resources.getString(R.string.style)}: $improveStyle\n\n" + "${resources.getString(R.string.tone)}: $improveTone\n\n" + "${resources.getString(R.string.audience)}: $improveAudience\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.CONTINUE_WRITING -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.SHORTEN -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.GRAMMAR -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.SUMMARIZE_TEXT -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.SUMMARIZE_BOOK -> "$title: $textArea\n\n" + "${resources.getString(R.string.language)}: $language"
					SubSubjectEnum.EXTRACT_KEYWORDS -> "$title:$textArea"
					else -> ""
				}
				// The prompt becomes a single TEXT item dated now, with 0L in the three leading
				// numeric arguments.
				val prompts = arrayListOf(ChatContent(0L, 0L, 0L, Date(), ContentTypeEnum.TEXT, chatPrompt))

				// A null id is treated as failure: an analytics event is logged and a toast is
				// shown on the main thread.
				val chatId = ChatRepository.createNewChat(applicationContext, subject, modelName, prompts, limitName)

				if (chatId != null) {
					// Event names are passed through truncateTo40 after sanitizing, so long
					// subject titles or model names are shortened.
					AnalyticsHelper.logEvent(truncateTo40("chatStartPrep_${ChatAppUtils.sanitizeFileName(resources.getString(subject.titleResId))}"))
					AnalyticsHelper.logEvent(truncateTo40("chatStartPrep_${ChatAppUtils.sanitizeFileName(modelName)}"))
					// Opened with the application context from the IO coroutine, using the same
					// model name and limit key that the chat was created with.
					ChatAppUtils.openChat(applicationContext, subSubjectEnumId, chatId, modelName, limitName)
				} else {
					AnalyticsHelper.logEventWithParams("prepToChatGenerateError", Bundle().apply { putString("error_message", "chatId is null") })
					// Toasts must run on the main thread; errorToast also skips the toast when the
					// fragment is no longer visible.
					withContext(Dispatchers.Main) { errorToast(applicationContext) }
				}
			}
		}
	}

    /**
     * The button toggles. With a file attached it clears the attachment: it empties textArea,
     * hides the warning, resets the label and icon, and sets the passive button color. Otherwise
     * it opens the picker for PDFs.
     */
    private fun prepareSectionAddFile() {

        binding.buttonPreparationToChatAddFile.visibility = View.VISIBLE

        binding.buttonPreparationToChatAddFile.setOnClickListener {
            if(isFileAdded) {
                isFileAdded = false
                textArea  = ""
                lockEditTextArea(false)
                updateFileAddedUI(isFileAdded, null)
                // The passive color stays until the next edit to the main input triggers
                // CharacterCountWatcher.
                updateGenerateButtonActive(isFileAdded)
            } else {
                resultForGetContent.launch("application/pdf")
            }
        }
    }

    /**
     * The list-backed sections all follow this pattern. Show the row, load a string array, open
     * the shared sheet with the current value and a type tag on click, and default to the first
     * item. The array must have at least one entry.
     */
    private fun prepareSectionBlogTone() {
        binding.linearLayoutPreparationToChatBlogTone.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.blog_tone)
        binding.constraintLayoutPreparationToChatBlogTone.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), blogTone, "blog_tone", resources.getString(R.string.tone))
            selectItemBottomSheet?.show()
        }
        // Label and field are set together, so the prompt uses exactly what the row shows even if
        // the user never opens the sheet.
        binding.textViewPreparationToChatBlogTone.text = items[0]
        blogTone = items[0]
    }

    /**
     * Emotion uses the "emotion" tag; the callback in initViews writes the selection back to the
     * emotion field.
     */
    private fun prepareSectionEmotion() {
        binding.linearLayoutPreparationToChatEmotion.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.emotion)
        binding.constraintLayoutPreparationToChatEmotion.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), emotion, "emotion", resources.getString(R.string.emotion))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatEmotion.text = items[0]
        emotion = items[0]
    }

    /**
     * The three improve sections each use their own tag and array, but share the single sheet
     * instance.
     */
    private fun prepareSectionImproveAudience() {
        binding.linearLayoutPreparationToChatImproveAudience.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.improve_audience)
        binding.constraintLayoutPreparationToChatImproveAudience.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), improveAudience, "improve_audience", resources.getString(R.string.audience))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatImproveAudience.text = items[0]
        improveAudience = items[0]
    }

    private fun prepareSectionImproveStyle() {
        binding.linearLayoutPreparationToChatImproveStyle.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.improve_style)
        binding.constraintLayoutPreparationToChatImproveStyle.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), improveStyle, "improve_style", resources.getString(R.string.style))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatImproveStyle.text = items[0]
        improveStyle = items[0]
    }

    private fun prepareSectionImproveTone() {
        binding.linearLayoutPreparationToChatImproveTone.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.improve_tone)
        binding.constraintLayoutPreparationToChatImproveTone.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), improveTone, "improve_tone", resources.getString(R.string.tone))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatImproveTone.text = items[0]
        improveTone = items[0]
    }

    /**
     * Shown for both poem and blog; both prompts include the language level pair.
     */
    private fun prepareSectionLanguageLevel() {
        binding.linearLayoutPreparationToChatLanguageLevel.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.language_level)
        binding.constraintLayoutPreparationToChatLanguageLevel.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), languageLevel, "language_level", resources.getString(R.string.language_level))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatLanguageLevel.text = items[0]
        languageLevel = items[0]
    }

    /**
     * Free-text style for lyrics. afterTextChanged stores the whole current text on every edit,
     * and prepareAndOpenChat requires it to be non-empty.
     */
    private fun prepareSectionLyricsStyle() {
        binding.linearLayoutPreparationToChatLyricsStyle.visibility = View.VISIBLE
        binding.editTextPreparationToChatLyricsStyle.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                lyricsStyle = p0.toString()
                AppLogger.debug("Edit Text Style: onTextChanged style : $lyricsStyle")
            }

        })
    }

    /**
     * Difficulty appears in the trivia prompt; its default is the first entry of the difficulty
     * array.
     */
    private fun prepareSectionOfDifficulty() {
        binding.linearLayoutPreparationToChatDifficulty.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.difficulty)
        binding.constraintLayoutPreparationToChatDifficulty.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), difficulty, "difficulty", resources.getString(R.string.difficulty))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatDifficulty.text = items[0]
        difficulty = items[0]
    }

    private fun prepareSectionOfEssayType() {
        binding.linearLayoutPreparationToChatEssayType.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.essay_type)
        binding.constraintLayoutPreparationToChatEssayType.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), essayType, "essay_type", resources.getString(R.string.essay_type))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatEssayType.text = items[0]
        essayType = items[0]
    }

    /**
     * Bu fonksiyon listeden uygun öğeyi buluyor.
     */
    private fun prepareSectionOfLanguages() {
        // Builds the picker from LanguageList's names and preselects the language whose code
        // matches the device locale.
        binding.linearLayoutPreparationToChatLanguage.visibility = View.VISIBLE
        val assetsLanguages = LanguageList.instance.languages
        val items = ArrayList<String>()

        for (item in assetsLanguages) {
            items.add(item.languageName)
        }

        val locale = Locale.getDefault()
        // The code is built as language-country. An English/US locale gives "en-US"; a locale
        // without a country gives "en-", which matches only a code written exactly that way.
        val localeStringPrefLang = locale.language + "-" + locale.country

        AppLogger.debug("Telefonun Yerel Dili : $localeStringPrefLang")

        // The match ignores case, so "EN-us" in the list would match "en-US". indexOfFirst returns
        // -1 when there is no match.
        val rowNumber = assetsLanguages.indexOfFirst { it.languageCode.equals(localeStringPrefLang, ignoreCase = true) }

        binding.constraintLayoutPreparationToChatLanguage.setOnClickListener {
            // The names list is passed as it is; the current language lets the sheet show the
            // active choice.
            selectItemBottomSheet?.showLanguages(items, language, "language", resources.getString(R.string.language))
            selectItemBottomSheet?.show()
        }

        // Telefonun dili listede yoksa 22. sıradaki dil seçilir
        if (rowNumber != -1) {
            binding.textViewPreparationToChatLanguage.text = items[rowNumber]
            language = items[rowNumber]
        } else {
            binding.textViewPreparationToChatLanguage.text = items[22]
            language = items[22]
        }

        // The list must have at least 23 entries, because index 22 is read here on every call, not
        // only in the fallback.
        AppLogger.debug("22. sıradaki dil ${items[22]}")
    }

    /**
     * Free-text programming language for write code. Its value is the only option added to that
     * prompt.
     */
    private fun prepareSectionProgramingLanguage() {
        binding.linearLayoutPreparationToChatProgrammingLanguage.visibility = View.VISIBLE
        binding.editTextPreparationToChatProgrammingLanguage.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                programingLanguage = p0.toString()
                AppLogger.debug("Edit Text Style: onTextChanged programingLanguage : $programingLanguage")
            }

        })
    }

    /**
     * Rhyme is one of the poem options and appears in the poem prompt.
     */
    private fun prepareSectionRhyme() {
        binding.linearLayoutPreparationToChatRhyme.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.rhyme)
        binding.constraintLayoutPreparationToChatRhyme.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), rhyme, "rhyme", resources.getString(R.string.rhyme))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatRhyme.text = items[0]
        rhyme = items[0]
    }

    /**
     * Opens the sheet that offers camera capture or a gallery import for text recognition.
     */
    private fun prepareSectionScanImage() {
        binding.buttonPreparationToChatCameraScan.setOnClickListener {
            AnalyticsHelper.logEvent("clickPrepToChatScanImageButton")
            showScanPhotoBottomSheet(requireContext())
        }
    }

    /**
     * Target audience appears only in the blog prompt.
     */
    private fun prepareSectionTargetAudience() {
        binding.linearLayoutPreparationToChatTargetAudience.visibility = View.VISIBLE
        val items = resources.getStringArray(R.array.target_audience)
        binding.constraintLayoutPreparationToChatTargetAudience.setOnClickListener {
            selectItemBottomSheet?.showLanguages(items.toCollection(ArrayList()), targetAudience, "target_audience", resources.getString(R.string.target_audience))
            selectItemBottomSheet?.show()
        }
        binding.textViewPreparationToChatTargetAudience.text = items[0]
        targetAudience = items[0]
    }

    /**
     * Adds two tabs and maps position 0 to the with-answers mode and position 1 to the
     * without-answers mode.
     */
    private fun prepareSectionTriviaTypeSelectionTab() {
        binding.tabLayoutPreparationToChatTrivia.visibility = View.VISIBLE

        binding.tabLayoutPreparationToChatTrivia.addTab(
            binding.tabLayoutPreparationToChatTrivia.newTab().apply {
                text = resources.getString(R.string.with_answers)
            })

        binding.tabLayoutPreparationToChatTrivia.addTab(
            binding.tabLayoutPreparationToChatTrivia.newTab().apply {
                text = resources.getString(R.string.i_will_answer)
            })

        binding.tabLayoutPreparationToChatTrivia.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        textTriviaType = resources.getString(R.string.with_answers)
                        // This writes onto the resolved Subject, which is the same object passed
                        // to createNewChat when generating.
                        subSubject?.triviaAnswerEnum = TriviaAnswerEnum.TRIVIA_WITH_ANSWER
                    }
                    1 -> {
                        textTriviaType = resources.getString(R.string.i_will_answer)
                        subSubject?.triviaAnswerEnum = TriviaAnswerEnum.TRIVIA_WITHOUT_ANSWER
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The first tab added to an empty TabLayout is already selected, so selecting it again
        // calls onTabReselected, which does nothing. The values therefore have to be set directly
        // below.
        binding.tabLayoutPreparationToChatTrivia.selectTab(
            binding.tabLayoutPreparationToChatTrivia.getTabAt(0))

        // This matches the label and answer mode to the first tab, which is selected just above.
        textTriviaType = resources.getString(R.string.with_answers)
        subSubject?.triviaAnswerEnum = TriviaAnswerEnum.TRIVIA_WITH_ANSWER
    }

    /**
     * Voice tone is free text kept up to date on every edit; three sub-subjects require it to be
     * non-empty.
     */
    private fun prepareSectionVoiceTone() {
        binding.linearLayoutPreparationToChatVoiceTone.visibility = View.VISIBLE
        binding.editTextPreparationToChatVoiceTone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {

                voiceTone = p0.toString()
                AppLogger.debug("Edit Text Voice Tone : onTextChanged voiceTone : $voiceTone")
            }

        })
    }

    /**
     * Shows a bottom sheet, fully expanded, that skips the collapsed state when dragged down. Each
     * option dismisses the sheet after trying to launch its activity.
     */
    private fun showScanPhotoBottomSheet(context: Context) {
        val bottomSheet = BottomSheetDialog(context)
        val sheetBinding = BottomSheetScanPhotoBinding.inflate(layoutInflater)
        bottomSheet.setContentView(sheetBinding.root)
        bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheet.behavior.skipCollapsed = true

        // Kamera ile yazıya dönüştürme butonuna tıklanınca
        sheetBinding.buttonScanPhotoTakePhoto.setOnClickListener {
            AnalyticsHelper.logEvent("clickPrepToChatScanPhotoToText")
            // A failure to launch the camera activity is caught by runCatching and shows no
            // message; the sheet is dismissed either way.
            runCatching {
                val cameraIntent = Intent(requireContext(), AppCameraActivity::class.java)
                cameraIntent.putExtra("is_for_camera_to_text", true)
                getContent.launch(cameraIntent)
            }
            bottomSheet.dismiss()
        }

        // Galeriden içe aktarma butonuna tıklanınca
        sheetBinding.buttonScanPhotoImportPhoto.setOnClickListener {
            AnalyticsHelper.logEvent("clickPrepToChatScanImageToText")
            // When no app can handle the gallery pick, launch throws, and the user gets a toast
            // while the message is logged as a warning.
            runCatching {
                val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickImageLauncher.launch(galleryIntent)
            }.onFailure {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.no_application_found_to_take_images))
                AppLogger.warn(it.message)
            }
            bottomSheet.dismiss()
        }

        // Kapatma butonu
        sheetBinding.buttonScanPhotoClose.setOnClickListener {
            bottomSheet.dismiss()
        }

        bottomSheet.show()
    }

    /**
     * With a file attached, the button shows the remove icon and the file size. When data is null,
     * the size label keeps its previous text. Without a file, it shows the add icon and the
     * add-file label.
     */
    fun updateFileAddedUI(fileAdded: Boolean, data: Uri?) {
        if (fileAdded) {
            binding.imageViewPreparationToChatAddFile.setImageResource(R.drawable.ic_remove)
            if(data != null) {
                // The length from ImageFileHelper is formatted for display by
                // ChatAppUtils.formatFileSize.
                val length = ImageFileHelper.getUriLength(requireContext(), data)
                binding.textViewPreparationToChatAddFile.text = ChatAppUtils.formatFileSize(length)
            }
        } else {
            binding.imageViewPreparationToChatAddFile.setImageResource(R.drawable.ic_add_file)
            binding.textViewPreparationToChatAddFile.text = resources.getString(R.string.add_file)
        }
    }

    /**
     * Picks the active or passive color attribute and resolves it against the current theme. If
     * resolveThemeColor returns null, the button keeps its current color.
     */
    fun updateGenerateButtonActive(isFileAdded:Boolean) {
        if(isFileAdded) {
            ChatAppUtils.resolveThemeColor(requireContext(), R.attr.colorButtonActive, ThemeHelper.getThemeResId(requireContext()))?.let {
                binding.buttonPreparationToChatGenerateButton.setCardBackgroundColor(it)
            }
        } else {
            ChatAppUtils.resolveThemeColor(requireContext(), R.attr.colorButtonPassive, ThemeHelper.getThemeResId(requireContext()))?.let {
                binding.buttonPreparationToChatGenerateButton.setCardBackgroundColor(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when the key is absent, so -1 remains only when arguments is null.
            subSubjectEnumId = it.getInt("sub_subject_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent; the framework attaches the returned root.
        binding = FragmentPreparationToChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the PDF read is cancelled; a chat-creation coroutine already running in ioScope
        // continues.
        readPdfJob?.cancel()
    }
    override fun onResume() {
        super.onResume()
        // Limits are re-evaluated each time the screen resumes, before the next generate click
        // checks them.
        MessageUsageTracker.checkAllLimits(requireContext())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.debug("Sohbete hazırlık sayfası hazırlanıyor")

        // Without an id, no views are set up and no event is logged.
        if(subSubjectEnumId == -1) {
            return
        }

        // fromId may return null for an unknown id; that case logs an error event.
        val subSubjectEnum = SubSubjectEnum.fromId(subSubjectEnumId)

        if(subSubjectEnum != null) {

            AppLogger.debug("Prepare views for ${subSubjectEnum.name}")

            val subjectList = SubjectList.instance.subjects

            // If no matching SUB_SUBJECT entry exists, nothing is initialized and no event is
            // logged.
            subSubject = subjectList.firstOrNull { it.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT && it.subSubjectEnum == subSubjectEnum }

            if (subSubject != null) {
                // initViews runs first so limitName and the sections are in place before the
                // toolbar and counter are set up.
                initViews(subSubject!!)
                initToolbar(subSubject!!)
                initEditTextArea()
                AnalyticsHelper.logEvent("openPrepToChat_${ChatAppUtils.sanitizeFileName(subSubjectEnum.name)}")
            }
        } else {
            AnalyticsHelper.logEventWithParams("openPrepToChatError", Bundle().apply { putString("error_message", "subSubject is null") })
        }
        AppLogger.debug("Sohbete hazırlık sayfası hazır")
    }

    /**
     * Shows progress, extracts the PDF text and derives a display name, then stores both in
     * textArea and marks the file as attached. UI updates run on Main only while the fragment is
     * added and visible.
     */
    private suspend fun readPdf(uri: Uri) {

        // Captured at the start so later steps use the application context rather than the
        // fragment's.
        val context = requireContext().applicationContext ?: return

        withContext(Dispatchers.Main) {
            if (isAdded && isVisible) {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(requireActivity())
                }
                progressDialog?.show(false)
            }

        }
        try {

            val decoded = URLDecoder.decode(uri.toString(), "UTF-8")
            val lastPathSegment = uri.lastPathSegment
            val fileNameWitDirectory = decoded.substringAfterLast("/")

            val pdfText = try {
                // Extraction is capped at the input character limit. A failure is logged and
                // yields null, so the file name can still be used.
                val text = ChatAppUtils.extractPdfText(context, uri,AppConfig.inputCharacterLimit)
                AnalyticsHelper.logEvent("prepToChatReadPDFSucceed")
                text
            } catch (e: Exception) {
                val params = Bundle()
                params.putString("error_message", e.message)
                AnalyticsHelper.logEventWithParams("prepToChatReadPDFError", params)
                AppLogger.recordException(e)
                null
            }

            val fileNameWithExtension = ChatAppUtils.getFileName(context, uri)
            // The resolver-provided name is preferred; the decoded path segment is the fallback.
            // substringBeforeLast removes only the last extension, so "a.b.pdf" becomes "a.b".
            val fileName = if (fileNameWithExtension.isNullOrEmpty()) {
                fileNameWitDirectory.substringBeforeLast(".")
            } else {
                fileNameWithExtension.substringBeforeLast(".")
            }
            AppLogger.info("Galeriden gelen uri değeri = $uri  last segment: $lastPathSegment decode: $decoded fileNameWithExt:$fileNameWitDirectory fileName : $fileName  pdfText: $pdfText")
            // With an empty name, nothing is stored and the UI is not updated; the finally block
            // still closes the dialog.
            if (!fileName.isEmpty()) {
                // The file name comes first, and the extracted text is appended directly after it.
                textArea = fileName
                if (pdfText != null) {
                    textArea += pdfText
                }
                // Set even when extraction returned null, so generating then uses the file name
                // alone.
                isFileAdded = true
                withContext(Dispatchers.Main) {
                    if (isAdded && isVisible) {
                        lockEditTextArea(true)
                        updateFileAddedUI(true, uri)
                        updateGenerateButtonActive(isFileAdded)
                        progressDialog?.dismiss()
                    }
                }
            }
        } catch (e: Exception) {
            // Failures outside the inner extraction, such as a malformed escape in URLDecoder, end
            // here with a toast.
            AppLogger.error("Dosya galeriden alınırken hata alındı. error : ${e.message}")
            withContext(Dispatchers.Main) {
                if (isAdded && isVisible) {
                    ChatAppUtils.showToast(context,resources.getString(R.string.the_file_could_not_be_found_please_try_again))
                    progressDialog?.dismiss()
                }
            }
        } finally {
            // The dialog is dismissed once more here, so it closes whichever path above ran, as
            // long as the fragment is still visible.
            withContext(Dispatchers.Main) {
                if (isAdded && isVisible) {
                    progressDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Updates the "length/max" counter and switches the generate button color as the main input
     * changes.
     */
    private class CharacterCountWatcher(
        private val characterCountRef: Ref.ObjectRef<String>,
        private val maxLength: Int,
        private val fragment: PreparationToChatFragment
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A null sequence counts as 0. For example, "hello" with a max of 500 shows "5/500"
            // and activates the button, while clearing the text shows "0/500" and makes it
            // passive.
            val length = s?.length ?: 0
            characterCountRef.element = "$length/$maxLength"
            fragment.binding.textViewPreparationToChatMaxCharacter.text =
                characterCountRef.element
            fragment.updateGenerateButtonActive(length > 0)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Skips the toast when the fragment is no longer added or visible, since the call may come
     * after the user has left the screen.
     */
    private fun errorToast(context: Context) {
        if (isAdded && isVisible) {
            ChatAppUtils.showToast(context,context.resources.getString(R.string.something_went_wrong_please_try_again_later))
        }
    }
}
