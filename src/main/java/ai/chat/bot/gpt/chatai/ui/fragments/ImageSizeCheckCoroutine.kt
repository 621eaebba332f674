/*
 * Checks a newly cropped image against the selected AI model's limits and, if it passes, attaches
 * it to the fragment's image list. The generate button is put into loading first, then the checks
 * run in order: a model is selected, the file count, the compressed file's own size, then the
 * combined size with the existing attachments. When a check fails, an error is shown (except when
 * there is no model), both the compressed and original crop files are deleted, and loading is
 * turned off. On success an AttachedFile is appended on Main and the UI state is refreshed.
 */
package ai.chat.bot.gpt.chatai.ui.fragments

import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.models.AttachedFile
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import ai.chat.bot.gpt.chatai.utils.ImageFileHelper
import logging.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must run inside a coroutine; only the UI calls are switched to Dispatchers.Main, while the size
 * reads and deletions run on the caller's dispatcher.
 */
suspend fun ImageSizeCheckCoroutine(
    fragment: GenerateImageFragment,
    savedCompressedCropImagePath: String,
    savedCroppedImagePath: String
) {
    val viewModelNew = fragment.imageGenerateViewModel
    // Read once as a snapshot; it is null when either the view model or its selected value is
    // null.
    val model = viewModelNew?.selectedAiModel?.value
    withContext(Dispatchers.Main) {
        // Loading is switched on before any check, so each failing branch below has to set it back
        // to false itself.
        SetGenerateButtonLoadingCoroutine(fragment)
    }
    // With no model there are no limits to check against, so both files are discarded without
    // showing the user an error.
    if (model == null) {
        try {
            // Each deletion has its own try, so a failure on the compressed copy still lets the
            // original be deleted.
            ImageFileHelper.instance.deleteFile(File(savedCompressedCropImagePath))
            AppLogger.logTree.info("Model Name olmadığı için foto başarıyla silindi. Path: $savedCompressedCropImagePath")
        } catch (e: Throwable) {
            AppLogger.logTree.error(
                "Model Name olmadığı için gelen foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCompressedCropImagePath hata: ${e.message}"
            )
        }
        try {
            ImageFileHelper.instance.deleteFile(File(savedCroppedImagePath))
            AppLogger.logTree.info("Model Name olmadığı için orijinal foto başarıyla silindi. Path: $savedCroppedImagePath")
        } catch (e: Throwable) {
            AppLogger.logTree.error(
                "Model Name olmadığı için gelen orijinal foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCroppedImagePath hata: ${e.message}"
            )
        }
        withContext(Dispatchers.Main) {
            fragment.updateGenerateButtonLoading(false)
        }
    } else {
        val modelMaxSizeMB = model.maxTotalFileSizeImageMB
        // The 1024L factors make the product a Long; for example, 20 MB becomes 20 * 1024 * 1024 =
        // 20,971,520 bytes.
        val modelMaxSizeBytes: Long = modelMaxSizeMB * 1024L * 1024L
        // The same byte limit serves both the single-file check and the combined-size check below.
        val totalSize: Long = modelMaxSizeBytes
        val maxFileCount = model.maxSupportedInputImageCount
        //Limit aşımını kontrol eder.
        val newTotalFileCount: Int = 1 + fragment.imageFileList.size
        if (newTotalFileCount > maxFileCount) {
            withContext(Dispatchers.Main) {
                // The trailing () invokes the value that ShowFileCountLimitError returns.
                ShowFileCountLimitError(fragment, fragment.requireContext(), maxFileCount)()
            }
            // runCatching swallows any failure, so the second deletion and the loading reset still
            // run.
            runCatching {
                // This branch deletes through ChatAppUtils, while the other branches use
                // ImageFileHelper.
                ChatAppUtils.deleteFile(File(savedCompressedCropImagePath))
                AppLogger.logTree.info("Max dosya sayısı geçildiği için foto başarıyla silindi. Path: $savedCompressedCropImagePath")
            }.onFailure { e ->
                AppLogger.logTree.error(
                    "Max dosya sayısı geçildiği için gelen foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCompressedCropImagePath hata: ${e.message}"
                )
            }
            runCatching {
                ChatAppUtils.deleteFile(File(savedCroppedImagePath))
                AppLogger.logTree.info("Max dosya sayısı geçildiği için orijinal foto başarıyla silindi. Path: $savedCroppedImagePath")
            }.onFailure { e ->
                AppLogger.logTree.error(
                    "Max dosya sayısı geçildiği için gelen orijinal foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCroppedImagePath hata: ${e.message}"
                )
            }
            withContext(Dispatchers.Main) {
                fragment.updateGenerateButtonLoading(false)
            }
        } else {
            //Eğer single file limit aşdıysa return yaparız.
            val fileSize: Long = ImageFileHelper.instance.getFileLength(savedCompressedCropImagePath)
            if (fileSize > totalSize) {
                withContext(Dispatchers.Main) {
                    ShowTotalFileSizeLimitError(fragment, fragment.requireContext(), modelMaxSizeMB)()
                }
                runCatching {
                    ImageFileHelper.instance.deleteFile(File(savedCompressedCropImagePath))
                    AppLogger.logTree.info("Dosya boyutu büyük olduğu için foto başarıyla silindi. Path: $savedCompressedCropImagePath")
                }.onFailure { e ->
                    AppLogger.logTree.error(
                        "Dosya boyutu büyük olduğu için foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCompressedCropImagePath hata: ${e.message}"
                    )
                }
                runCatching {
                    ImageFileHelper.instance.deleteFile(File(savedCroppedImagePath))
                    AppLogger.logTree.info("Dosya boyutu büyük olduğu için orijinal foto başarıyla silindi. Path: $savedCroppedImagePath")
                }.onFailure { e ->
                    AppLogger.logTree.error(
                        "Dosya boyutu büyük olduğu için orijinal foto foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCroppedImagePath hata: ${e.message}"
                    )
                }
                withContext(Dispatchers.Main) {
                    fragment.updateGenerateButtonLoading(false)
                }
            } else {

                // The running sum starts from the new image and then adds every existing
                // attachment.
                var currentTotalSize = 0L
                currentTotalSize += fileSize // 2. Seçilen fotoğrafın boyutunu ekle.
                //Limit aşımını kontrol ettik.
                for (existingItem in fragment.imageFileList) {
                    // If reading an item's size throws, that item adds nothing and the loop goes
                    // on to the next one.
                    runCatching {
                        currentTotalSize += when {
                            // A uri takes precedence over a path when both are set, and an item
                            // with neither adds 0.
                            existingItem.uri != null -> {
                                ImageFileHelper.instance.getUriLength(
                                    fragment.requireContext(),
                                    existingItem.uri
                                )
                            }

                            existingItem.path != null -> {
                                ImageFileHelper.instance.getFileLength(existingItem.path)
                            }

                            else -> 0L
                        }
                    }
                }

                // For example, with a 20 MB limit, a new 8 MB file plus existing 7 MB and 6 MB
                // files give 21 MB, which exceeds the limit and is rejected.
                if (currentTotalSize > totalSize) {
                    withContext(Dispatchers.Main) {
                        ShowTotalFileSizeLimitErrorAgain(fragment, fragment.requireContext(), modelMaxSizeMB)()
                    }
                    runCatching {
                        ImageFileHelper.instance.deleteFile(File(savedCompressedCropImagePath))
                        AppLogger.logTree.info("Toplam Dosya boyutu büyük olduğu için foto başarıyla silindi. Path: $savedCompressedCropImagePath")
                    }.onFailure { e ->
                        AppLogger.logTree.error(
                            "Toplam Dosya boyutu büyük olduğu için foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCompressedCropImagePath hata: ${e.message}"
                        )
                    }
                    runCatching {
                        ImageFileHelper.instance.deleteFile(File(savedCroppedImagePath))
                        AppLogger.logTree.info("Toplam Dosya boyutu büyük olduğu için orijinal foto başarıyla silindi. Path: $savedCroppedImagePath")
                    }.onFailure { e ->
                        AppLogger.logTree.error(
                            "Toplam Dosya boyutu büyük olduğu için orijinal foto foto silinmeye çalışıldı. Fakat hata alındı. Path: $savedCroppedImagePath hata: ${e.message}"
                        )
                    }
                    withContext(Dispatchers.Main) {
                        fragment.updateGenerateButtonLoading(false)
                    }
                } else {
                    //Limit aşımını kontrol ettik.
                    //Dosya liste boyutu kontrol edildi.
                    //Şuanlık hata yoktu. Başarıyla işlem yapılıyor.
                    withContext(Dispatchers.Main) {
                        // The original crop is stored as path and the compressed file as
                        // compressedPath; the list is changed on Main, together with the UI
                        // refresh.
                        fragment.imageFileList.add(
                            AttachedFile(
                                contentTypeEnum = ContentTypeEnum.IMAGE,
                                path = savedCroppedImagePath,
                                compressedPath = savedCompressedCropImagePath, uri = null, fileName = null
                            )
                        )
                        // Runs after the add, so the refreshed state includes the new attachment.
                        RefreshGenerateUiState(fragment)()
                    }
                }
            }
        }
    }
}
