/*
 * Shows generated images for one message role in a full-height bottom sheet that pages through
 * them. A tap shares the current image and a long press saves it to the device gallery. The start
 * page and role name are read from the arguments in onCreate. onViewCreated then wires the back
 * button and binds to the activity-scoped ImageGeneratedViewModel, whose role-specific LiveData
 * list feeds the pager. The pager and its dots indicator are built once, from the first non-empty
 * list. An empty list, or the "SYSTEM" role, shows a toast and closes the sheet 700 ms later.
 */
package ai.chat.bot.gpt.chatai.ui.fragments.bottomsheets

import logging.AppLogger
import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.viewmodel.ImageGeneratedViewModel
import ai.chat.bot.gpt.chatai.databinding.FragmentLargeImageGenerateBinding
import ai.chat.bot.gpt.chatai.ui.adapters.ImageContentActionListener
import ai.chat.bot.gpt.chatai.ui.adapters.ViewPagerShowLargeImageAdapter
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LargeImageGeneratedBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentLargeImageGenerateBinding
    /**
     * Stays null until the first non-empty list arrives, and also serves as the flag that the
     * pager has already been built.
     */
    private var adapter: ViewPagerShowLargeImageAdapter? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the hosting activity
     * and its other fragments see, not one owned by this sheet.
     */
    var generatedViewModel: ImageGeneratedViewModel? = null
    private var initialPosition: Int = 0
    /**
     * Must equal "USER", "ASSISTANT" or "SYSTEM" exactly. Any other value, including the default
     * empty string, matches no branch, so nothing is observed and the sheet stays blank.
     */
    private var roleName: String = ""

    companion object {

        const val TAG: String = "LargeImageBottomSheetDialogFragment"
        private const val ARG_INITIAL_POSITION = "initial_position"

        private const val ARG_ROLE_NAME = "arg_role_name"
        /**
         * The values travel in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(initialPosition: Int, roleName: String) =
            LargeImageGeneratedBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_INITIAL_POSITION, initialPosition)
                    putString(ARG_ROLE_NAME, roleName)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialPosition = it.getInt(ARG_INITIAL_POSITION, 0)
            // The default only applies when the key is absent, so a missing role becomes "" and
            // observeLiveData then does nothing.
            roleName = it.getString(ARG_ROLE_NAME, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the sheet at full height and keep it from being dragged closed
        dialog.setOnShowListener {
            val d = it as BottomSheetDialog
            // This is the Material container that hosts the content; if it is not found, the sheet
            // keeps its default height and drag behaviour.
            val sheet: View? = d.findViewById(MaterialR.id.design_bottom_sheet)
            sheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // The modified params are assigned back so the view requests a new layout with the
                // full height.
                it.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLargeImageGenerateBinding.inflate(layoutInflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs after the view exists, because observeLiveData registers observers on
        // viewLifecycleOwner, which is only available once the view is created.
        initViewModel()
    }

    private fun initViews() {
        binding.buttonShowImagesBack.setOnClickListener {
            dismiss()
        }
    }

    private fun initViewModel() {

        generatedViewModel = ViewModelProvider(requireActivity())[ImageGeneratedViewModel::class.java]

        observeLiveData()

    }

    private fun observeLiveData() {

        when (roleName) {
            "USER" -> {
                // Tied to the view lifecycle, so the observer is removed when the sheet's view is
                // destroyed.
                generatedViewModel?.userImageContentModelModelList?.observe(viewLifecycleOwner) {

                    if (it.isNotEmpty()) {
                        // Later emissions with a non-empty list do not rebuild the pager and are
                        // not passed to it. Only an empty emission has an effect, which is to
                        // close the sheet.
                        if (adapter == null) {
                            initViewPager(it)
                            initDotsIndicator()

                        }
                    } else {
                        ChatAppUtils.showToastWithDuration(
                            requireActivity(),
                            resources.getString(R.string.no_images_found_to_display),
                            Toast.LENGTH_SHORT

                        )
                        // The dismiss is posted on the main looper 700 ms after the toast, so the
                        // message appears while the sheet is still open.
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismiss()
                        }, 700)
                    }

                }
            }

            "ASSISTANT" -> {
                // Same handling as the user branch, but reading the assistant's list.
                generatedViewModel?.assistantImageContentModelList?.observe(viewLifecycleOwner) {

                    if (it.isNotEmpty()) {
                        if (adapter == null) {
                            initViewPager(it)
                            initDotsIndicator()
                        }
                    } else {

                        ChatAppUtils.showToastWithDuration(
                            requireActivity(),
                            resources.getString(R.string.no_images_found_to_display),
                            Toast.LENGTH_SHORT

                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            dismiss()
                        }, 700)
                    }

                }

            }

            "SYSTEM" -> {

                // No list is observed for this role; the sheet always closes after the toast.
                ChatAppUtils.showToastWithDuration(
                    requireActivity(),
                    resources.getString(R.string.no_images_found_to_display),
                    Toast.LENGTH_SHORT

                )
                Handler(Looper.getMainLooper()).postDelayed({
                    dismiss()
                }, 700)
            }
        }

    }

    private fun initViewPager(list: List<ImageContentModel>) {
        // Wires the two gestures: a tap shares the image and a long press saves it to the gallery.
        adapter = ViewPagerShowLargeImageAdapter(
            requireContext(),
            list,
            object :ImageContentActionListener{
                override fun onItemClick(
                    contentModel: ImageContentModel,
                    position: Int,
                    view: View
                ) {
                    shareCurrentImage(contentModel)
                }

                override fun onItemLongClick(
                    contentModel: ImageContentModel,
                    position: Int,
                    view: View
                ) {
                    downloadCurrentImage(contentModel,view)
                }
            }
        )
        binding.viewPagerLargeImages.adapter = adapter
        // Called after the adapter is attached, so the position is applied against the new item
        // count; passing false jumps there without a scroll animation.
        binding.viewPagerLargeImages.setCurrentItem(initialPosition,false)

    }

    private fun initDotsIndicator() {
        // Called only after initViewPager, so the indicator is attached to a pager that already
        // has its pages.
        binding.dotsIndicatorLargeImages.attachTo(
            binding.viewPagerLargeImages
        )
    }

    private fun downloadCurrentImage(
        imageContentModel: ImageContentModel,
        view: View
    ) {
        // Disabling the pressed view blocks repeated long presses while a save is running. It is
        // re-enabled at the end of the coroutine on every path: a null path, a missing file,
        // success, failure or an exception.
        view.isEnabled = false
        // File copying runs on the IO dispatcher, and each toast is switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val url = imageContentModel.path
            if (url != null) {
                try {
                    val file = File(url)
                    // If the file no longer exists, nothing is saved and no toast is shown; only
                    // the view is re-enabled.
                    if (file.exists()) {

                        // The first text of the user's message is used to build the saved file's name
                        val userPrompt = generatedViewModel?.generateModel?.value?.messages?.firstOrNull {
                            it.roleEnum == RoleEnum.USER
                        }?.contents?.firstOrNull {
                            it.contentTypeEnum == ContentTypeEnum.TEXT
                        }?.text

                        // userPrompt may be null when the model, the user message or its text
                        // content is absent; buildFileName receives it as is.
                        val fileNameToSave = ImageFileHelper.buildFileName(url, userPrompt)

                        // The application context is used because the coroutine can outlive this
                        // fragment, after which requireContext would throw.
                        val context = MyApplication.instance.applicationContext

                        // The returned flag selects the success or failure toast; exceptions
                        // thrown during the save go to the catch block instead.
                        val success = ImageFileHelper.saveImageToGallery(
                            context = context,
                            sourceFilePath = url,
                            displayName = fileNameToSave,
                            appSubFolderName = "Ai Photo Generator"
                        )

                        withContext(Dispatchers.Main) {
                            if (success) {
                                ChatAppUtils.showToast(
                                    context,
                                    context.getString(R.string.image_added_to_gallery)
                                )
                                AppLogger.i("Görsel galeriye başarıyla eklendi. Dosya yolu: $url dosya ismi : $fileNameToSave")
                            } else {
                                ChatAppUtils.showToast(
                                    context,
                                    context.getString(R.string.could_not_add_image_to_gallery)
                                )
                                AppLogger.e("Görsel Galeriye eklenirken hata alındı. Dosya yolu: $url dosya ismi : $fileNameToSave")
                            }
                        }

                    }


                } catch (e: Throwable) {
                    // Any Throwable raised while saving is caught, so the coroutine continues and
                    // still reaches the re-enable step below.
                    withContext(Dispatchers.Main) {
                        ChatAppUtils.showToast(
                            MyApplication.instance.applicationContext,
                            MyApplication.instance.applicationContext.getString(R.string.could_not_add_image_to_gallery)
                        )
                    }
                    AppLogger.e("Görsel Galeriye eklenirken hata alındı. Dosya yolu: $url Hata: ${e.message}")
                }
            }
            withContext(Dispatchers.Main) {
                view.isEnabled = true
            }

        }

    }

    private fun shareCurrentImage(
        imageContentModel: ImageContentModel
    ) {
        // A null path means there is nothing to share. runCatching discards any exception, such as
        // requireContext throwing after the fragment is detached.
        imageContentModel.path?.let { path ->
            runCatching {
                ChatAppUtils.shareImageFiles(requireContext(),listOf(path))
            }
        }

    }


}
