/*
 * Runs a camera screen that captures or imports a photo, lets the user crop it, and then extracts
 * text, returns saved image paths to the hosting activity, or checks usage limits before handing
 * the crop to a background resize-and-process step. The mode comes from the arguments built by
 * newInstance: image-to-text, take-a-photo, or the default solve mode. Only solve mode shows a
 * horizontal subject picker, and its snapped item drives selectedSubSubject, limitName and the
 * resize height. CameraX is bound in startCamera once the provider future resolves. Photos from
 * takePhoto or the gallery launcher go into setCropImage, and the crop layout replaces the camera
 * layout until retake or onPause switches back. Temporary files tracked in savedUri and
 * savedCroppedCompressedImagePath are deleted by the retake, lifecycle and result paths, and the
 * prompt in messageText is kept in step with two edit texts and the saved instance state.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.CropImagePaddingAreaSizeType
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectEnum
import ai.chat.bot.gpt.chatai.data.enums.SubSubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.SubjectTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.WarningBottomSheetWhereToShowEnum
import ai.chat.bot.gpt.chatai.data.models.Subject
import ai.chat.bot.gpt.chatai.databinding.FragmentScanAndSolveBinding
import ai.chat.bot.gpt.chatai.helpers.LanguageList
import ai.chat.bot.gpt.chatai.helpers.SubjectList
import ai.chat.bot.gpt.chatai.ui.adapters.RecyclerViewCameraSubjectAdapter
import ai.chat.bot.gpt.chatai.ui.adapters.SubjectClickListener
import ai.chat.bot.gpt.chatai.ui.custom_views.BottomSheetReadyListener
import ai.chat.bot.gpt.chatai.ui.custom_views.LanguageDialog
import ai.chat.bot.gpt.chatai.ui.custom_views.StringClickListener
import ai.chat.bot.gpt.chatai.ui.custom_views.WarningBottomSheets
import ai.chat.bot.gpt.chatai.ui.custom_views.crop_view.CropImageView
import ai.chat.bot.gpt.chatai.ui.manager.CenterLinearLayoutManager
import ai.chat.bot.gpt.chatai.utils.AnalyticsHelper
import ai.chat.bot.gpt.chatai.utils.BitmapUtils
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import app.config.AppConfig
import app.limits.MessageLimitStore
import app.limits.MessageUsageTracker
import logging.AppLogger
import app.purchase.ProManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanAndSolveFragment : Fragment() {
    private var adapter: RecyclerViewCameraSubjectAdapter? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Index into subjects of the subject chosen in the picker. It starts at 1, so the filtered
     * camera-based list needs at least two entries before initRecyclerViewCameraBaseSubject reads
     * it. Item clicks and snap scrolling change it, and setTranslate forces it to 0. initViews
     * also reads it to decide which option cards start visible.
     */
    private var selectedPosition = 1
    /**
     * Display name of the chosen language as shown in the language card. It stays null until
     * setLanguage, saved state or a pick from the dialog fills it, and setLanguage never
     * overwrites a value that is already set.
     */
    internal var language: String? = null
    /**
     * Subject currently selected in the picker. It stays null in the image-to-text and
     * take-a-photo modes because the picker is never built there, which leaves limitName at its
     * previous value and the crop padding at NORMAL.
     */
    internal var selectedSubSubject: Subject? = null


    private var cropImageView: CropImageView? = null
    /**
     * Uri of the last photo written by takePhoto. Only camera captures set it, so images picked
     * from the gallery are never deleted through it.
     */
    private var savedUri: Uri? = null
    private var outputDirectory: File? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector? = null
    /**
     * Set from the arguments. In this mode the scan button reads "use", and the crop is saved and
     * returned as file paths instead of being processed.
     */
    private var isOpenCameraForTakeAPhoto = false
    /**
     * Path of the compressed crop written in the background;
     * deleteCroppedCompressedImageFromDevice clears it only after a successful delete.
     */
    internal var savedCroppedCompressedImagePath: String? = null
    private var bottomSheetLanguage: LanguageDialog? = null

    internal val modelName: String = AppConfig.visionModel

    // The limit identifiers for MessageUsageTracker
    internal var limitName: String = "default"

    /**
     * Maximum length applied through an InputFilter to both message fields in initViews.
     */
    private val maxCharacterCount: Int = AppConfig.inputCharacterLimit

    /** IO scope that is not tied to the fragment's lifecycle */
    internal var ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Prompt text shared by the main message field, the cropped-image message field and the saved
     * instance state. Every lifecycle path that finds it empty refills it with the
     * what_do_you_see_in_this_photo string.
     */
    private var messageText = ""
    /**
     * Upgrade action for the warning sheets. It opens the paywall and dismisses the sheet only
     * when the network is available; otherwise it shows a toast and leaves the sheet open.
     */
    private var warningBottomSheetListener = object : BottomSheetReadyListener {
        override fun onSheetReady(bottomSheet: BottomSheetDialog) {
            AnalyticsHelper.logEvent("clickScanAndSolveUpgrdToProInBottomSheet")
            if (ChatAppUtils.isNetworkAvailable(requireContext())) {
                ChatAppUtils.openPaywall(requireActivity())
                bottomSheet.dismiss()
            } else {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.network_connection_error)
                )
            }

        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires. A picked image goes straight into the crop view, and the
     * typed prompt is copied into the crop screen's message field.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick, or a result without a data Uri, is ignored.
                result.data?.data?.let { imageUri ->
                    setCropImage(imageUri)
                    updateCroppedImageMessageText()


                }
            }
        }


    /**
     * Backing list for the subject picker, refilled in place with camera-based sub-subjects by
     * initRecyclerViewCameraBaseSubject and setTranslate.
     */
    private val subjects: ArrayList<Subject> = ArrayList<Subject>()


    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK // ✳️ Kamerayı değiştirirken hangi yönde olduğunu belirler
    private var camera: Camera? = null // ✳️ Flaş, focus, zoom işlemleri için gerekli
    private var cameraController: LifecycleCameraController? = null // ✳️ CameraX'te preview, capture gibi bileşenleri yöneten ana sınıf
    /**
     * Image-to-text flag from the arguments. When it is set, the scan button runs on-device text
     * recognition and returns the text to the activity.
     */
    private var isForImageToText = false
    /**
     * Optional Uri string from the arguments; when it is present, onViewCreated opens that image
     * in the crop view straight away.
     */
    private var uriForImageToText: String? = null
    private var cameraExecutor: ExecutorService? = null
    private var snapHelper: SnapHelper? = null


    /**
     * Assigned in onCreateView. Code that runs before that throws on this lateinit, which is why
     * onSaveInstanceState wraps its access in try.
     */
    lateinit var binding: FragmentScanAndSolveBinding
    /**
     * True while the crop layout is showing; setCropImage sets it, and retake and onPause clear
     * it.
     */
    var isOpenedCroppedImageView = false


    /**
     * Picks the CameraX ratio nearest to the long side divided by the short side. Example:
     * 1080x1920 gives 1.78, which is 0.44 from 4:3 and 0 from 16:9, so RATIO_16_9 is returned;
     * 1080x1440 gives 1.33 and RATIO_4_3. Ties go to 4:3. If one side is 0 the ratio is Infinity
     * and the tie rule yields 4:3. If both sides are 0 the ratio is NaN, both comparisons fail and
     * 16:9 is returned.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * Builds a preview use case and an image-capture use case that share one resolution selector
     * and one rotation, then binds them to this fragment's lifecycle on the lens in lensFacing. It
     * reads the preview view's measured size and its display, so the view must already be laid out
     * and attached; startCamera runs it 200 ms after the provider is ready.
     */
    @SuppressLint("RestrictedApi")
    private fun bindCameraUserCases() {
        val height = binding.previewView.height
        val width = binding.previewView.width

        val aspectRatio =
            aspectRatio(width, height)


        var rotation: Int
        // The display is null while the view is detached, so reading its rotation throws, and both
        // use cases then fall back to ROTATION_0.
        try {
            rotation = this.binding.previewView.display.rotation
        } catch (_: Exception) {
            rotation = Surface.ROTATION_0
        }


        // FALLBACK_RULE_AUTO lets CameraX choose another ratio when the camera offers no output at
        // the preferred one. Passing the same selector to preview and capture gives both the same
        // ratio preference.
        val resolutionSelector: ResolutionSelector = ResolutionSelector.Builder().setAspectRatioStrategy(
            AspectRatioStrategy(aspectRatio, AspectRatioStrategy.FALLBACK_RULE_AUTO)
        ).build()

        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .setTargetRotation(rotation)
            .build()
        preview.surfaceProvider = binding.previewView.surfaceProvider

        // Latency-minimising capture. takePhoto reads imageCapture later and does nothing while it
        // is still null.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(resolutionSelector)
            .setTargetRotation(rotation)
            .build()

        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        try {
            // Clears any earlier binding, so a repeated call replaces the use cases instead of
            // adding to them. cameraProvider is null until startCamera's future completes; in that
            // case nothing is bound and camera keeps its old value.
            cameraProvider?.unbindAll()
            if (cameraSelector != null) {
                camera = cameraProvider?.bindToLifecycle(this, cameraSelector!!, preview, imageCapture)
            }

            // The zoom and focus handlers read the camera field at gesture time, so attaching them
            // right after binding gives them the new camera.
            setUpZoomAndFocus()
        } catch (ex: Exception) {
            // Bind failures, such as no camera matching the requested lens, are only logged, and
            // the preview stays empty.
            AppLogger.logError(ex)
        }
    }

    /**
     * Starts the camera when permission is already granted; otherwise it asks for permission with
     * request code 2 and starts nothing. Errors from startCamera are logged as a warning.
     */
    private fun checkPermissions() {
        if (ChatAppUtils.hasCameraPermission(requireContext())) {
            try {
                val throwable = runCatching {
                    startCamera()
                }.exceptionOrNull()
                throwable?.let {
                    AppLogger.logWarning("Camera Start Error : ${it.message}")

                }
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        } else {
            ChatAppUtils.requestCameraPermission(requireActivity(), 2)
        }
    }

    /**
     * Deletes the captured photo through the file path of savedUri. The field is cleared only when
     * the delete succeeds, so after a failure the Uri remains for the next attempt from retake,
     * onPause or onDestroy. Does nothing when no photo is pending.
     */
    internal fun deleteCameraImageFromDevice() {
        savedUri?.let {
            try {
                val file = File(it.path.toString())
                ChatAppUtils.deleteFile(file)
                AppLogger.logInfo("Saved Camera Image Deleted")
                savedUri = null
            } catch (e: Exception) {
                AnalyticsHelper.logEventWithParams(
                    "scanAndSolveDeleteCameraImageError",
                    Bundle().apply { putString("error_message", e.message) })
                AppLogger.logError(e)
            }

        }
    }

    /**
     * Same pattern for the compressed crop: the path is cleared only after a successful delete,
     * and a failure is logged to analytics with its message.
     */
    internal fun deleteCroppedCompressedImageFromDevice() {
        savedCroppedCompressedImagePath?.let {
            try {
                val file = File(it)
                ChatAppUtils.deleteFile(file)
                AppLogger.logInfo("Saved Cropped Image Deleted")
                savedCroppedCompressedImagePath = null
            } catch (e: Exception) {
                AnalyticsHelper.logEventWithParams(
                    "scanAndSolveDeleteCroppedImageError",
                    Bundle().apply { putString("error_message", e.message) })
                AppLogger.logError(e)
            }
        }
    }

    /**
     * Hands the compressed crop path and the photo path to the hosting activity in a RESULT_OK
     * intent and finishes the activity. The photo tracked in savedUri is deleted first. The two
     * passed files are kept on success because the caller receives their paths. Both are deleted
     * if building the result or finishing throws, or if the fragment has no activity, so no
     * unreferenced files remain.
     */
    internal fun deleteImagesAndFinishActivityForSavedImagePathResult(
        compressedImagePath: String,
        cameraImagePath: String
    ) {
        deleteCameraImageFromDevice()


        val activity = activity
        if (activity != null) {
            val throwable = kotlin.runCatching {
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "saved_compressed_crop_image_path_key",
                    compressedImagePath
                )
                resultIntent.putExtra("saved_cropped_image_path_key", cameraImagePath)

                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }.exceptionOrNull()

            throwable?.let {
                kotlin.runCatching {
                    ChatAppUtils.deleteFile(File(compressedImagePath))
                }
                kotlin.runCatching {
                    ChatAppUtils.deleteFile(File(cameraImagePath))
                }
                AppLogger.logWarning("error finish Activity for result message: $it")
            }

        } else {
            kotlin.runCatching { ChatAppUtils.deleteFile(File(compressedImagePath)) }
            kotlin.runCatching { ChatAppUtils.deleteFile(File(cameraImagePath)) }
        }
    }

    /**
     * Returns the recognised text to the hosting activity and finishes it, deleting both temporary
     * images first because the text is the only result. An empty string is passed when recognition
     * fails. Without an activity the files are still deleted and no result is delivered.
     */
    private fun deleteImagesAndFinishActivityForScanTextResult(scannedText: String) {
        deleteCroppedCompressedImageFromDevice()
        deleteCameraImageFromDevice()
        val activity = activity
        if (activity != null) {
            val throwable = kotlin.runCatching {
                val resultIntent = Intent()
                resultIntent.putExtra("text_from_image", scannedText)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }.exceptionOrNull()

            throwable?.let {
                AppLogger.logWarning("Error finish activity for result message: ${it.message}")
            }

        }
    }

    /**
     * Creates the language dialog once and reuses it across view recreation. It wires the card to
     * open the dialog and stores picks in language and in the label. setLanguage runs last, so a
     * default is chosen only when no language was restored.
     */
    private fun initLanguageBottomSheet() {
        if (bottomSheetLanguage == null) {
            bottomSheetLanguage = LanguageDialog(requireContext())
        }
        binding.cardViewScanAndSolveLanguages.setOnClickListener {
            AnalyticsHelper.logEvent("clickScanAndSolveLanguages")
            bottomSheetLanguage?.show()
            // Marks the current language in the dialog each time the dialog opens.
            language?.let { language ->
                bottomSheetLanguage?.selectLanguage(language)
            }

        }
        bottomSheetLanguage?.setListener(object : StringClickListener {
            override fun onClick(text: String) {
                language = text
                binding.textViewScanAndSolveLanguage.text = text
                bottomSheetLanguage?.selectLanguage(text)
                AnalyticsHelper.logEvent("scanAndSolveLanguageChanged")

            }
        })
        setLanguage()
    }

    /**
     * Sets up the horizontal subject picker with a centring layout manager and a LinearSnapHelper.
     * Both a tap and the item snapped to the centre select a subject. A selection updates the
     * adapter highlight, the subject icon, the option cards and selectedSubSubject. The list is
     * loaded after the listeners are attached, and then the initial selectedPosition is
     * highlighted, scrolled to and applied.
     */
    private fun initRecyclerViewCameraBaseSubject() {
        val recyclerView: RecyclerView = binding.recyclerViewCameraBaseSubject
        adapter = RecyclerViewCameraSubjectAdapter(requireContext(), subjects,
            object : SubjectClickListener {
                override fun onItemClick(subjectObj: Subject, position: Int) {
                    // On the tap path, selectedPosition is set before scrolling, so once the
                    // tapped item reaches the centre the scroll listener finds it already
                    // selected.
                    selectedPosition = position
                    adapter?.setSelectedItemPosition(selectedPosition)
                    adapter?.notifyDataSetChanged()
                    recyclerView.smoothScrollToPosition(position)

                    updateButtonImage(subjectObj)
                    updateUIBySubject(subjectObj)

                    selectedSubSubject = subjectObj
                }
            })

        val layoutManager = CenterLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        recyclerView.clipToPadding = false
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager


        snapHelper = LinearSnapHelper()
        snapHelper!!.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // findSnapView returns the child closest to the centre, so the selection follows
                // the item under the centre during the scroll, not only after it settles. Example:
                // dragging from item 1 toward item 3 selects 2 as it passes the centre, then 3.
                val centerView: View? = snapHelper?.findSnapView(recyclerView.layoutManager)
                if (centerView != null) {
                    val newPosition = recyclerView.layoutManager?.getPosition(centerView) ?: 0
                    if (selectedPosition != newPosition) {
                        val oldPosition = selectedPosition
                        AppLogger.logInfo("Scroll listener triggered oldPosition:$selectedPosition newPosition:$newPosition")

                        adapter?.setSelectedItemPosition(newPosition)

                        // The item notifications are posted rather than called directly because
                        // RecyclerView rejects adapter change notifications while it is scrolling
                        // or computing a layout. oldPosition is captured first because
                        // selectedPosition is overwritten below before the posts run.
                        recyclerView.post {
                            adapter?.notifyItemChanged(oldPosition)
                            AppLogger.logInfo("Scroll listener triggered oldPosition notifyItemChanged :$oldPosition ")
                        }
                        recyclerView.post {
                            adapter?.notifyItemChanged(newPosition)
                            AppLogger.logInfo("Scroll listener triggered newPosition notifyItemChanged :$newPosition ")

                        }
                        selectedPosition = newPosition

                        // newPosition comes from a laid-out child of this adapter, so it indexes
                        // into subjects.
                        updateButtonImage(subjects.get(selectedPosition))
                        updateUIBySubject(subjects.get(selectedPosition))

                        selectedSubSubject = subjects.get(selectedPosition)



                        AppLogger.logInfo("Selected Subject position: $newPosition")
                    }
                }
            }
        })

        // Refills the adapter's list in place with sub-subjects of camera-based type only. The
        // local val shadows the field, so this.subjects is the picker's list and subjects is the
        // global source.
        this.subjects.clear()
        val subjects = SubjectList.instance.subjects
        subjects.filter {
            it.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT && it.subSubjectTypeEnum == SubSubjectTypeEnum.CAMERA_BASED
        }.let {
            this.subjects.addAll(it)
        }
        adapter?.notifyDataSetChanged()



        // Initial selection. With the default of 1, the filtered list must hold at least two
        // entries; otherwise get throws IndexOutOfBoundsException and view setup fails.
        adapter?.setSelectedItemPosition(selectedPosition)


        recyclerView.scrollToPosition(selectedPosition)

        updateButtonImage(this.subjects.get(selectedPosition))
        selectedSubSubject = this.subjects.get(selectedPosition)
        updateUIBySubject(this.subjects.get(selectedPosition))




    }

    /**
     * Fills the initial UI state from fields and wires every button. It must run before
     * setCropImage because it is where cropImageView is assigned from the binding.
     */
    private fun initViews() {
        if (messageText.isEmpty()) messageText =
            resources.getString(R.string.what_do_you_see_in_this_photo)
        if (isOpenCameraForTakeAPhoto) {
            binding.textViewCameraCropScan.text = resources.getString(R.string.use)
        } else {
            binding.textViewCameraCropScan.text = resources.getString(R.string.scan)
        }

        binding.editTextScanAndSolveMessage.setText(messageText)
        cropImageView = binding.cropImageView

        // Initial card visibility by position: 0 shows the language card, 2 shows the message
        // card, and any other value hides both. Once the picker is set up, updateUIBySubject
        // applies visibility by subject instead.
        if (selectedPosition == 0) binding.cardViewScanAndSolveLanguages.visibility =
            View.VISIBLE
        else binding.cardViewScanAndSolveLanguages.visibility = View.GONE
        if (selectedPosition == 2) binding.cardViewScanAndSolveMessage.visibility =
            View.VISIBLE
        else binding.cardViewScanAndSolveMessage.visibility = View.GONE
        if (language != null) binding.textViewScanAndSolveLanguage.text = language
        binding.buttonOpenGallery.setOnClickListener {
            AnalyticsHelper.logEvent("clickScanAndSolveOpenGallery")
            // launch throws when no app handles ACTION_PICK for images, and runCatching turns that
            // into a toast.
            val openGalleryResult = runCatching {
                val galleryIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )

                pickImageLauncher.launch(galleryIntent)
            }

            openGalleryResult.onFailure {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.no_application_found_to_take_images)
                )
            }

        }
        binding.editTextScanAndSolveMessage.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    maxCharacterCount
                )
            )
        binding.editTextScanAndSolveCroppedImageMessage.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    maxCharacterCount
                )
            )
        // Typing in the crop screen's message field copies the text into messageText and into the
        // main message field. The main field has no watcher, so this one-way copy cannot loop.
        // updateCroppedImageMessageText copies in the other direction when a crop opens.
        binding.editTextScanAndSolveCroppedImageMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                messageText = s.toString()

                binding.editTextScanAndSolveMessage.setText(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Does nothing until a camera is bound.
        binding.buttonCameraFlashToggle.setOnClickListener {
            AnalyticsHelper.logEvent("clickScanAndSolveToggleFlash")
            camera?.let { it ->
                setFlashIcon(it)
            }
        }
        binding.buttonTakePhoto.setOnClickListener {
            AnalyticsHelper.logEvent("clickScanAndSolveTakePhoto")
            ChatAppUtils.hideSoftInput(requireContext(), binding.editTextScanAndSolveMessage)
            // The prompt is copied to the crop screen before capture starts, so it is already in
            // place when setCropImage shows the crop.
            updateCroppedImageMessageText()
            try {
                takePhoto()

            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
        binding.buttonRetakePhoto.setOnClickListener {
            AnalyticsHelper.logEvent("clickScanAndSolveRetakePhoto")
            returnToCameraAndDeleteCameraAndCroppedImages()
        }

        // Handles the crop screen's action in one of three modes: image-to-text, take-a-photo, or
        // solve. The progress bar is shown first, and each early return in the solve branch hides
        // it again.
        binding.buttonCameraCropScan.setOnClickListener {
            AnalyticsHelper.logEvent("clickScanAndSolveScan")
            binding.progressBarCamera.visibility = View.VISIBLE
            // limitName follows the selected subject. TRANSLATE, MATH and GENERAL map to their own
            // scan limits, and any other enum maps to MessageLimitStore.defaultLimitType. With no
            // selected subject, as in the other two modes, it keeps its previous value, which is
            // "default" at first.
            this.selectedSubSubject?.let {
                limitName = when (it.subSubjectEnum) {
                    SubSubjectEnum.TRANSLATE -> "translateScan"

                    SubSubjectEnum.MATH -> "mathScan"

                    SubSubjectEnum.GENERAL -> "generalScan"


                    else -> {
                        MessageLimitStore.defaultLimitType
                    }
                }

            }


            // croppedImage comes from the crop view's current selection; when it is null, nothing
            // below runs.
            val croppedImage = cropImageView?.croppedImage
            if (croppedImage != null) {
                if (isForImageToText) {
                    //Resimden metin alma
                    AnalyticsHelper.logEvent("clickScanAndSolveScanImageToText")
                    try {
                        // A new ML Kit Latin recognizer is created for each scan and closed in the
                        // completion listener, which runs after either success or failure.
                        val recognizer: TextRecognizer =
                            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                        val image: InputImage =
                            InputImage.fromBitmap(
                                croppedImage,
                                0
                            ) // 0 rotation corresponds to no rotation


                        // Process the image using the recognizer
                        recognizer.process(image)
                            .addOnSuccessListener { visionText ->
                                // Handle the result
                                AppLogger.logInfo("Resimden gelen text : " + visionText.getText())
                                // On success the full recognised text is returned; it may be empty
                                // when the image has no readable text.
                                deleteImagesAndFinishActivityForScanTextResult(visionText.getText())

                            }
                            .addOnFailureListener { e ->
                                // Handle errors
                                deleteImagesAndFinishActivityForScanTextResult("")
                                val errorMessage = e.message
                                AnalyticsHelper.logEventWithParams(
                                    "clickScanAndSolveScanImageToTextError",
                                    Bundle().apply { putString("error_message", errorMessage) })
                            }
                            .addOnCompleteListener { recognizer.close() }
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                        try {
                            deleteImagesAndFinishActivityForScanTextResult("")
                        } catch (e2: Exception) {
                            AppLogger.logError(e2)
                        }
                        AnalyticsHelper.logEventWithParams(
                            "clickScanAndSolveScanImageToTextError",
                            Bundle().apply { putString("error_message", e.message) })

                    }
                    // This runs right after the listeners are registered, so the bar is hidden
                    // while recognition is still running asynchronously.
                    binding.progressBarCamera.visibility = View.GONE
                } else if (isOpenCameraForTakeAPhoto) {
                    AnalyticsHelper.logEvent("clickScanAndSolveUseImageCamera")
                    // Millisecond timestamp plus .webp, formatted with Locale.US so the digits
                    // stay ASCII whatever the device locale.
                    val timeStamp = SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                    )
                        .format(System.currentTimeMillis()) + ".webp"

                    AppLogger.logInfo("Cropped Image height : " + croppedImage.getHeight())
                    var maxHeight = AppConfig.generalImageHeight


                    // Launched on IO in the view's lifecycle scope, so this save is cancelled if
                    // the view is destroyed. Unlike the solve branch, there are no network or
                    // limit checks here.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        resizeAndSaveCoroutine(
                            croppedImage,
                            timeStamp,
                            maxHeight
                        )
                    }


                } else {
                    AnalyticsHelper.logEvent("clickScanAndSolveScanImageCamera")

                    // Solve checks run in a fixed order: network first, then the hard limit for
                    // every user, then, for non-pro users only, the pro-only lock and the regular
                    // limit. Each failure hides the progress bar and returns before any file is
                    // written.
                    if (!ChatAppUtils.isNetworkAvailable(requireContext())) {
                        ChatAppUtils.showToast(
                            requireContext(),
                            resources.getString(R.string.network_connection_error)
                        )
                        binding.progressBarCamera.visibility = View.GONE
                        return@setOnClickListener
                    }

                    // Reaching the hard limit also discards the current photo and crop and returns
                    // to the camera. The later checks leave the crop on screen.
                    if (MessageUsageTracker.isHardLimitReached(requireContext(), limitName)) {
                        WarningBottomSheets.showHardLimitWarning(requireContext())
                        AnalyticsHelper.logEvent("hardLimitExceed_${ChatAppUtils.sanitizeFileName(modelName)}")
                        AnalyticsHelper.logEvent("hardLimitExceed_${ChatAppUtils.sanitizeFileName(limitName)}")
                        returnToCameraAndDeleteCameraAndCroppedImages()

                        binding.progressBarCamera.visibility = View.GONE
                        return@setOnClickListener
                    }


                    if (!ProManager.isProUser()) {
                        // CHECK IF MODEL IS LOCKED FOR FREE USERS (PRO ONLY)
                        if (MessageUsageTracker.isProOnly(requireContext(), limitName)) {
                            AnalyticsHelper.logEvent("isProFeature_${ChatAppUtils.sanitizeFileName(limitName)}")
                            WarningBottomSheets.showPremiumFeatureWarning(
                                requireContext(),
                                warningBottomSheetListener
                            )
                            binding.progressBarCamera.visibility = View.GONE
                            return@setOnClickListener
                        }
                        if (MessageUsageTracker.isLimitReached(requireContext(), limitName)) {
                            // When openingPremiumDialogEnabled is set, the limit sheet is shown;
                            // otherwise the paywall opens directly.
                            if (AppConfig.openingPremiumDialogEnabled) WarningBottomSheets.showLimitExceededWarning(
                                requireContext(),
                                limitName,
                                warningBottomSheetListener,
                                WarningBottomSheetWhereToShowEnum.CHAT
                            ) else {
                                ChatAppUtils.openPaywall(requireActivity())
                            }

                            binding.progressBarCamera.visibility = View.GONE

                            return@setOnClickListener
                        }
                    }


                    val timeStamp = SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
                    )
                        .format(System.currentTimeMillis()) + ".webp"

                    AppLogger.logInfo("Cropped Image height : " + croppedImage.getHeight())
                    // MATH crops are resized to mathImageHeight; TRANSLATE, GENERAL and any other
                    // subject use generalImageHeight.
                    var maxHeight = AppConfig.generalImageHeight
                    this.selectedSubSubject?.let {
                        when (it.subSubjectEnum) {
                            SubSubjectEnum.TRANSLATE -> {
                                maxHeight = AppConfig.generalImageHeight
                                AnalyticsHelper.logEvent("clickScanAndSolveScanTranslate")
                            }

                            SubSubjectEnum.MATH -> {
                                maxHeight = AppConfig.mathImageHeight
                                AnalyticsHelper.logEvent("clickScanAndSolveScanMath")
                            }

                            SubSubjectEnum.GENERAL -> {
                                maxHeight = AppConfig.generalImageHeight
                                AnalyticsHelper.logEvent("clickScanAndSolveScanGeneral")
                            }

                            else -> {

                            }
                        }
                    }

                    // Started in ioScope rather than the view's lifecycle scope, so this
                    // processing is not cancelled when the view is destroyed, unlike the save
                    // branch.
                    ioScope.launch {
                        resizeAndProcessCoroutine(
                            croppedImage,
                            timeStamp,
                            maxHeight
                        )
                    }

                }
            }
        }
    }


    /**
     * Loads the image at uri, scales it down if it is very large, shows it in the crop view and
     * switches from the camera layout to the crop layout. At most one bitmap, the one handed to
     * the crop view, is kept. The original is recycled only when a resized copy replaced it, and
     * on failure every bitmap created here is recycled. The finally block turns the torch off on
     * every exit, including the early return for an unreadable image.
     */
    private fun setCropImage(uri: Uri) {
        var originalBitmap: Bitmap? = null
        var bitmapToShow: Bitmap? = null
        var bitmapWasResized = false // Flag to track if a new bitmap was created

        try {
            try {

                // 1. Get the bitmap and handle exif data
                val loadedBitmap = BitmapUtils.getBitmapFromUri(
                    requireContext(), uri, AppConfig.maxInputTokens,
                    AppConfig.maxInputTokens
                ) // Limit max dimension
                originalBitmap = loadedBitmap // Store original for recycling check

                // Check if the initial bitmap load failed
                if (loadedBitmap == null) {
                    AppLogger.logWarning("ScanAndSolve Fragment Failed to get bitmap from UI")
                    return // Exit early
                }
                // byteCount is width times height times bytes per pixel. For example, 4000x3000 in
                // ARGB_8888 is 48,000,000 bytes, which the integer divisions log as 45 MB.
                val originalSize = loadedBitmap.byteCount
                AppLogger.logInfo("ScanAndSolve Original bitmap size: " + originalSize / 1024 / 1024 + " MB")

                ChatAppUtils.readExifInterface(requireContext(), uri)


                // 2. Resize if larger than 100 MB
                if (originalSize > 104857600) {
                    bitmapToShow = ChatAppUtils.resizeBitmap(loadedBitmap, 104857600)
                    // resizeBitmap may return the same instance, so a reference comparison decides
                    // whether the original must be recycled later.
                    if (bitmapToShow != loadedBitmap) {
                        bitmapWasResized = true // Mark that a new bitmap was created
                    }
                } else {
                    bitmapToShow = loadedBitmap // Use the original if it's small enough
                }

                // 3. Set the final bitmap to CropImage
                val croppedImagePaddingAreaSizeType: CropImagePaddingAreaSizeType = when (this.selectedSubSubject?.subSubjectEnum) {
                    SubSubjectEnum.TRANSLATE -> {
                        CropImagePaddingAreaSizeType.NORMAL


                    }

                    SubSubjectEnum.MATH -> {
                        CropImagePaddingAreaSizeType.MATH


                    }

                    SubSubjectEnum.GENERAL -> {
                        CropImagePaddingAreaSizeType.NORMAL

                    }

                    else -> {
                        CropImagePaddingAreaSizeType.NORMAL

                    }
                }



                cropImageView?.setCropImagePaddingAreaSizeType(croppedImagePaddingAreaSizeType)


                // The ratio constants from the companion object are applied before the bitmap is
                // set.
                cropImageView?.setAspectRatio(
                    DEFAULT_ASPECT_RATIO_VALUE_X,
                    DEFAULT_ASPECT_RATIO_VALUE_Y
                )
                cropImageView?.setImageBitmap(bitmapToShow)
                cropImageView?.setGuidelines(2)
                cropImageView?.setFixedAspectRatio(false) // Allow free-form cropping initially

                // 4. Update UI
                binding.constraintLayoutCamera.visibility = View.GONE
                binding.constraintLayoutCrop.visibility = View.VISIBLE
                isOpenedCroppedImageView = true
                // In the crop layout, only a selected GENERAL subject shows the message field.
                // With no selected subject, the field's visibility is left as it is.
                this.selectedSubSubject?.let { updateEditTextMessageVisibilityInCroppedImage(it) }

                // 5. Recycle the original bitmap IF a new, resized bitmap was created
                if (bitmapWasResized && originalBitmap != null && !originalBitmap.isRecycled) {
                    AppLogger.logInfo("ScanAndSolve Recycling the original bitmap now.")

                    originalBitmap.recycle()
                }
                AnalyticsHelper.logEvent("scanAndSolveSetCropImageSucceed")
            } catch (exception: Exception) {
                ChatAppUtils.showToast(
                    requireContext(),
                    resources.getString(R.string.image_could_not_be_captured_for_cropping_please_try_again)
                )

                AnalyticsHelper.logEventWithParams(
                    "scanAndSolveSetCropImageError",
                    Bundle().apply { putString("error_message", exception.message) })


                // Recycle the potentially partially modified bitmap if it's different from the original
                if (bitmapToShow != null && bitmapToShow !== originalBitmap && !bitmapToShow.isRecycled) {
                    bitmapToShow.recycle()
                }

                // Recycle the original bitmap if it exists and hasn't been handled
                if (originalBitmap != null && !originalBitmap.isRecycled) {
                    originalBitmap.recycle()
                }

                AppLogger.logError(exception)
            }
        } finally {
            // 6. Final cleanup (flash)
            camera?.let { closeFlashIfOpen(it) }
        }
    }

    /**
     * Shows the camera layout and hides the crop layout; the files and isOpenedCroppedImageView
     * are left to the caller.
     */
    internal fun returnToCameraPrepareUI() {
        binding.constraintLayoutCamera.visibility = View.VISIBLE
        binding.constraintLayoutCrop.visibility = View.GONE
    }

    /**
     * Full retake: returns to the camera layout, deletes the captured photo and the compressed
     * crop, and marks the crop view closed. Used by the retake button and when the hard limit is
     * reached.
     */
    private fun returnToCameraAndDeleteCameraAndCroppedImages() {
        returnToCameraPrepareUI()
        deleteCameraImageFromDevice()
        deleteCroppedCompressedImageFromDevice()
        isOpenedCroppedImageView = false
    }

    /**
     * Toggles the torch. A torch state of 0 turns it on and shows the on icon. Any other value,
     * including null before the state is known, turns it off. Devices without a flash get a toast.
     * Errors are swallowed and leave the icon unchanged.
     */
    private fun setFlashIcon(camera: Camera) {
        try {
            if (camera.cameraInfo.hasFlashUnit()) {
                val flashState = camera.cameraInfo.torchState.value
                if (flashState == 0) {
                    camera.cameraControl.enableTorch(true)
                    binding.buttonCameraFlashToggle.setImageResource(R.drawable.ic_flash_on)
                } else {
                    camera.cameraControl.enableTorch(false)
                    binding.buttonCameraFlashToggle.setImageResource(R.drawable.ic_flash_off)
                }
            } else {
                ChatAppUtils.showToast(requireContext(), resources.getString(R.string.flash_is_not_available))
            }
        } catch (e: Throwable) {
        }
    }


    /**
     * Chooses a default language only when none is set. The device locale is joined as
     * language-country, so de_DE gives de-DE, and matched case-insensitively against each
     * languageCode. The first match supplies the display name; otherwise English is used. A locale
     * with no country gives a trailing dash such as de-, which matches only a code written that
     * way.
     */
    private fun setLanguage() {
        if (language != null) return

        val languageList = LanguageList.instance.languages
        val deviceLocale = Locale.getDefault()
        val deviceLanguageCode = "${deviceLocale.language}-${deviceLocale.country}"

        val matchingLanguage =
            languageList.firstOrNull { it.languageCode.equals(deviceLanguageCode, ignoreCase = true) }
        if (matchingLanguage != null) {
            language = matchingLanguage.languageName
            bottomSheetLanguage?.selectLanguage(language!!)
            binding.textViewScanAndSolveLanguage.text = language
        } else {
            language = "English"
            bottomSheetLanguage?.selectLanguage("English")
            binding.textViewScanAndSolveLanguage.text = language
        }
    }

    /**
     * Attaches pinch-to-zoom and tap-to-focus to the preview. Zoom multiplies the current ratio by
     * the gesture's scale factor; for example, 2.0 times 1.1 requests 2.2, and with no zoom state
     * yet it starts from 1. A touch-down starts an autofocus-only metering action at the touched
     * point that cancels itself after 2 seconds. The listener returns true, so it consumes every
     * touch, and it calls performClick on touch-down.
     */
    private fun setUpZoomAndFocus() {
        val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                try {
                    val currentZoomRatio = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1f
                    val delta = detector.scaleFactor
                    camera?.cameraControl?.setZoomRatio(currentZoomRatio * delta)
                } catch (e: Throwable) {
                }
                return true
            }
        }

        val scaleGestureDetector = ScaleGestureDetector(requireContext(), scaleListener)

        binding.previewView.setOnTouchListener { view, motionEvent ->
            scaleGestureDetector.onTouchEvent(motionEvent)
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                try {
                    val factory = binding.previewView.meteringPointFactory
                    val point = factory.createPoint(motionEvent.x, motionEvent.y)
                    val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(2, TimeUnit.SECONDS)
                        .build()
                    camera?.cameraControl?.startFocusAndMetering(action)
                } catch (e: Throwable) {

                }
                view.performClick()
            }
            true
        }
    }


    /**
     * Shows the limit warning sheet for limitName and opens the paywall instead if the sheet
     * cannot be shown.
     */
    private fun showWarningBottomSheetForLimitExceed(errorMessage: String, limitName: String) {
        try {
            WarningBottomSheets.showLimitExceededWarning(
                requireContext(),
                limitName,
                warningBottomSheetListener,
                WarningBottomSheetWhereToShowEnum.CHAT
            )

        } catch (e: Exception) {
            ChatAppUtils.openPaywall(requireActivity())
            AppLogger.logError(e)
        }


    }


    /**
     * Requests the process camera provider asynchronously. Once the provider is ready on the main
     * executor, it is stored and the use cases are bound 200 ms later on the main looper. If the
     * fragment is detached by then, requireContext inside the bind throws, and runCatching logs it
     * as a warning.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(
            requireContext()
        )
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    val throwable = runCatching {
                        bindCameraUserCases()
                    }.exceptionOrNull()

                    throwable?.let {
                        AppLogger.logWarning(it.message)
                    }
                }, 200)
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Captures a JPEG into the app media directory and opens it in the crop view. The capture
     * button stays disabled and the progress bar visible until a callback runs, so a second tap
     * cannot start a parallel capture. The callbacks run on the main executor, so they can touch
     * views directly. Nothing happens until bindCameraUserCases has created imageCapture.
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return
        binding.buttonTakePhoto.isEnabled = false
        binding.progressBarCamera.visibility = View.VISIBLE

        // Create output file to hold the image
        outputDirectory = ImageFileHelper.getAppMediaDir(requireActivity())
        // Millisecond timestamp names with Locale.US keep file names ASCII and make collisions
        // between captures unlikely.
        val photoFile = File(
            outputDirectory,
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS", Locale.US
            )
                .format(System.currentTimeMillis()) + ".jpg"
        )
        val outputOptions =
            ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    binding.buttonTakePhoto.isEnabled = true
                    binding.progressBarCamera.visibility = View.GONE
                    AppLogger.logWarning("Photo saved error : $exc")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // savedUri is recorded before cropping, so retake, onPause and onDestroy can
                    // delete this file. A null Uri shows no crop, but the button and progress bar
                    // are still reset.
                    savedUri = output.savedUri
                    AppLogger.logInfo("Photo saved location : " + savedUri.toString())

                    // Handle the case where savedUri is null
                    if (savedUri != null) {
                        setCropImage(savedUri!!)
                    }
                    binding.buttonTakePhoto.isEnabled = true
                    binding.progressBarCamera.visibility = View.GONE
                }
            })
    }

    /**
     * Copies the main prompt into the crop screen's message field; an empty prompt clears the
     * field through setText(null). Setting that field also fires its watcher, which writes the
     * same text, or an empty string, back into messageText and the main field.
     */
    private fun updateCroppedImageMessageText() {
        val currentMessage: String = binding.editTextScanAndSolveMessage.text.toString()

        if (currentMessage.length > 0) {
            binding.editTextScanAndSolveCroppedImageMessage.setText(currentMessage)
        } else {
            binding.editTextScanAndSolveCroppedImageMessage.setText(null)
        }
    }

    private fun updateEditTextMessageVisibilityInCroppedImage(it: Subject) {
        if (it.subSubjectEnum == SubSubjectEnum.GENERAL) {
            binding.cardViewScanAndSolveCroppedImageMessage.visibility = View.VISIBLE
        } else {
            binding.cardViewScanAndSolveCroppedImageMessage.visibility = View.GONE
        }
    }

    /**
     * Shows the language card for TRANSLATE, the message card for GENERAL, and hides both for any
     * other subject. === on enum constants compares the same single instances that == would.
     */
    private fun updateUIBySubject(subjectObj: Subject) {
        if (subjectObj.subSubjectEnum === SubSubjectEnum.TRANSLATE) {
            binding.cardViewScanAndSolveLanguages.visibility = View.VISIBLE
            binding.cardViewScanAndSolveMessage.visibility = View.GONE
        } else if (subjectObj.subSubjectEnum === SubSubjectEnum.GENERAL) {
            binding.cardViewScanAndSolveLanguages.visibility = View.GONE
            binding.cardViewScanAndSolveMessage.visibility = View.VISIBLE
        } else {
            binding.cardViewScanAndSolveLanguages.visibility = View.GONE
            binding.cardViewScanAndSolveMessage.visibility = View.GONE
        }
    }

    /**
     * Alternative camera setup: a LifecycleCameraController bound to this fragment on the default
     * back camera and attached to the preview view.
     */
    fun executeCamera() {
        val previewView = binding.previewView
        cameraController = LifecycleCameraController(requireContext())
        cameraController!!.bindToLifecycle(this)
        cameraController?.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        previewView.controller = cameraController
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppLogger.logInfo("ScanAndSolve onAttach")

    }

    /**
     * Reads the three mode arguments written by newInstance, so the keys must match the
     * companion's. Missing arguments leave both flags false and the Uri null, which selects solve
     * mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments

        if (arguments != null) {
            isForImageToText = arguments.getBoolean("is_for_camera_to_text")
            uriForImageToText = arguments.getString("uri_for_image_to_text")
            isOpenCameraForTakeAPhoto =
                arguments.getBoolean("is_open_camera_for_take_a_photo_key")
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the binding and restores language and the prompt from saved state, falling back
        // to the default prompt string.
        binding = FragmentScanAndSolveBinding.inflate(layoutInflater)
        val savedLanguage = savedInstanceState?.getString("language")
        val newStateMessageText = savedInstanceState?.getString("SCAN_AND_SOLVE_MESSAGE_TEXT")

        if (savedLanguage != null) {
            language = savedLanguage
        }
        if (newStateMessageText.isNullOrEmpty()) {
            messageText =
                resources.getString(R.string.what_do_you_see_in_this_photo)
        } else {
            messageText = newStateMessageText
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the executor and deletes any captured photo that is still pending.
        cameraExecutor?.shutdown()
        deleteCameraImageFromDevice()
    }

    @Deprecated("Deprecated in Java")
    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        AppLogger.logInfo("ScanAndSolve onDestroyOptionsMenu")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.logInfo("ScanAndSolve onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        AppLogger.logInfo("ScanAndSolve onDetach")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.logInfo("ScanAndSolve onLowMemory")

    }

    /**
     * Leaving the screen discards the current capture: the photo file is deleted and the camera
     * layout shown again, so the fragment resumes on the camera layout.
     */
    override fun onPause() {
        super.onPause()
        try {
            deleteCameraImageFromDevice()
            returnToCameraPrepareUI()
            isOpenedCroppedImageView = false
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
        AppLogger.logInfo("ScanAndSolve OnPause")

    }

    override fun onResume() {
        super.onResume()

        // Refills the main prompt field only when it is empty, using messageText or, when that is
        // empty too, the default string.
        if (binding.editTextScanAndSolveMessage.text == null || binding.editTextScanAndSolveMessage.text!!.isEmpty())
            if (messageText.length > 0) binding.editTextScanAndSolveMessage.setText(messageText)
            else {
                messageText =
                    resources.getString(R.string.what_do_you_see_in_this_photo)
                binding.editTextScanAndSolveMessage.setText(messageText)
            }



        AppLogger.logInfo("ScanAndSolve OnResume")
    }

    /**
     * Saves language and the prompt; the field's current text replaces messageText only when it is
     * non-empty. If binding was never initialised, the lateinit access throws and is logged, and
     * the prompt is not saved.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("language", language)
        try {
            if (!binding.editTextScanAndSolveMessage.text.isNullOrEmpty()) {
                messageText = binding.editTextScanAndSolveMessage.text.toString()
            }
            savedInstanceState.putString("SCAN_AND_SOLVE_MESSAGE_TEXT", messageText)
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    override fun onStart() {
        super.onStart()
        AppLogger.logInfo("ScanAndSolve onStart")

    }

    /**
     * Restores saved state, builds the UI, then opens any Uri passed in the arguments in the crop
     * view. That step must follow initViews because cropImageView is assigned there. The subject
     * picker is built only in solve mode, so selectedSubSubject stays null in the other two. The
     * permission check and camera start come after the initial crop is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val savedLanguage = savedInstanceState?.getString("language")
        val newStateMessageText = savedInstanceState?.getString("SCAN_AND_SOLVE_MESSAGE_TEXT")
        if (savedLanguage != null) {
            language = savedLanguage
        }
        if (messageText.isEmpty()) {
            if (newStateMessageText.isNullOrEmpty()) {
                messageText =
                    resources.getString(R.string.what_do_you_see_in_this_photo)
            } else {
                messageText = newStateMessageText
            }
        }

        initViews()
        uriForImageToText?.let { setCropImage(uriForImageToText!!.toUri()) }


        checkPermissions()
        initLanguageBottomSheet()

        if (!isForImageToText && !isOpenCameraForTakeAPhoto) {
            initRecyclerViewCameraBaseSubject()
        }

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * Runs the retake button's listener, including its analytics event, for callers outside the
     * fragment.
     */
    fun performRetakeButton() {
        binding.buttonRetakePhoto.performClick()
    }

    /**
     * After 500 ms, loads the subject list if it is still empty and selects position 0, then
     * scrolls to it and applies its icon, cards and selectedSubSubject. The adapter is updated
     * before the isAdded check, but views are touched only while the fragment is attached. An
     * empty filtered list makes get(0) throw, which is caught and logged.
     */
    fun setTranslate() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (subjects.isEmpty()) {
                val subjects = SubjectList.instance.subjects
                subjects.filter {
                    it.subjectTypeEnum == SubjectTypeEnum.SUB_SUBJECT && it.subSubjectTypeEnum == SubSubjectTypeEnum.CAMERA_BASED
                }.let {
                    this.subjects.clear()
                    this.subjects.addAll(it)
                    adapter?.notifyDataSetChanged()
                }
            }

            selectedPosition = 0
            adapter?.setSelectedItemPosition(selectedPosition)
            adapter?.notifyDataSetChanged()

            if (!isAdded) {
                return@postDelayed
            }
            try {
                binding.recyclerViewCameraBaseSubject.scrollToPosition(selectedPosition)

                updateButtonImage(
                    subjects.get(
                        selectedPosition
                    )
                )
                selectedSubSubject = subjects.get(selectedPosition)
                updateUIBySubject(
                    subjects.get(
                        selectedPosition
                    )
                )
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }, 500)
    }

    /**
     * Shows the selected subject's icon: TRANSLATE always uses ic_camera_translate, and other
     * subjects use their drawableRes. Nothing changes when the subject has no sub-subject enum or
     * no drawable.
     */
    fun updateButtonImage(subject: Subject) {
        if (subject.subSubjectEnum != null) {
            val imageResource = subject.drawableRes

            if (imageResource != null) {
                if (subject.subSubjectEnum == SubSubjectEnum.TRANSLATE) {
                    binding.imageViewCameraSelectedSubject.setImageResource(R.drawable.ic_camera_translate)

                } else {
                    binding.imageViewCameraSelectedSubject.setImageResource(imageResource)
                }
            }
        }
    }

    /**
     * Turns the torch off and resets the icon only when a flash exists and its state is not 0;
     * errors are swallowed. setCropImage calls it from its finally block, so it runs whenever an
     * image is opened for cropping.
     */
    private fun closeFlashIfOpen(camera: Camera) {
        try {
            if (camera.cameraInfo.hasFlashUnit()) {
                val flashState = camera.cameraInfo.torchState.value
                if (flashState == 0) {
                    return
                } else {
                    camera.cameraControl.enableTorch(false)
                    binding.buttonCameraFlashToggle.setImageResource(R.drawable.ic_flash_off)
                }
            } else {
                return
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Runs after onViewCreated and after the edit texts have restored their own view state.
     * messageText is refilled from saved state or the default string only if it is empty. The main
     * field receives messageText only when it is still empty.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        try {
            val newStateMessageText = savedInstanceState?.getString("SCAN_AND_SOLVE_MESSAGE_TEXT")
            if (messageText.isEmpty()) {
                if (newStateMessageText.isNullOrEmpty()) {
                    messageText =
                        resources.getString(R.string.what_do_you_see_in_this_photo)
                } else {
                    messageText = newStateMessageText
                }
            }

            if (!binding.editTextScanAndSolveMessage.text.isNullOrEmpty()) {
                return
            }
            binding.editTextScanAndSolveMessage.setText(messageText)

        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    companion object {
        /**
         * Default crop aspect ratio, 4 wide to 2 high, passed to setAspectRatio in setCropImage.
         */
        private const val DEFAULT_ASPECT_RATIO_VALUE_X = 4
        private const val DEFAULT_ASPECT_RATIO_VALUE_Y = 2


        /**
         * Factory method for creating a new instance.
         */
        @JvmStatic
        fun newInstance(
            isForCameraToText: Boolean,
            uriForImageToTextString: String?,
            isOpenCameraForTakeAPhoto: Boolean
        ): ScanAndSolveFragment {
            // These Bundle keys are the ones onCreate reads; a null Uri string means no image is
            // preloaded into the crop view.
            val fragment = ScanAndSolveFragment()
            val args = Bundle()
            args.putBoolean("is_for_camera_to_text", isForCameraToText)
            args.putString("uri_for_image_to_text", uriForImageToTextString)
            args.putBoolean("is_open_camera_for_take_a_photo_key", isOpenCameraForTakeAPhoto)
            fragment.arguments = args
            return fragment
        }
    }
}
