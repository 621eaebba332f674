/*
 * Builds the list of image-generation models from the JSON array in
 * AppConfig.imageGeneratorApisJson and answers lookups against it. loadModels parses the whole
 * array on every call and keeps no cache. As a result, findModelByName, getFallbackModel and
 * hasModel each parse it again, and getSelectedModel can parse it up to three times. Each model
 * entry is read under its own runCatching, and its aspect-ratio and output-format lists are read
 * under nested ones, so bad data shortens the result instead of ending it. The selected model
 * comes from the fallback, which is the first non-pro model in JSON order.
 */
package ai.chat.bot.gpt.chatai.helpers.ai_image

import ai.chat.bot.gpt.chatai.data.models.AspectRatioInfo
import ai.chat.bot.gpt.chatai.data.models.FileFormatInfo
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.utils.parseAspectRatio
import app.config.AppConfig
import logging.AppLogger
import org.json.JSONArray

object AiImageModelRepository {
        private const val TAG = "AiImageModelRepository"
        /**
         * Returns a new list on each call, in JSON order, so a caller that changes it does not
         * affect later calls.
         */
        fun loadModels() : ArrayList<AiImageModel> {
            val imageAiModelList = arrayListOf<AiImageModel>()
            val inputModelsJSON = AppConfig.imageGeneratorApisJson
            // A model entry that fails to parse is logged and skipped, and later models are still
            // read. JSON that cannot be read is logged and gives an
            // empty list.
            runCatching {
                val inputModelsJSONArray = JSONArray(inputModelsJSON)

                for (index in 0 until inputModelsJSONArray.length()) {
                    runCatching {
                    // getJSONObject throws if the element is not an object, which skips only this
                    // index.
                    val inputModelJSON = inputModelsJSONArray.getJSONObject(index)
                    val inputParametersJSON = inputModelJSON.getJSONObject("inputParameters")

                    val aspectRatioInfoList = ArrayList<AspectRatioInfo>()
                    // This read sits outside the inner runCatching, so a model without
                    // "aspectRatios" is skipped.
                    val aspectRatioListJSON = inputParametersJSON.getJSONArray("aspectRatios")
                    // A failure inside this loop keeps the ratios added before it, and the model
                    // is still built. Entries for which parseAspectRatio returns null are dropped
                    // without logging. For example, with ["1:1", "x", "16:9"], if the middle entry
                    // parses to null, the model gets two ratios.
                    runCatching {
                        for (aspectRatioIndex in 0 until aspectRatioListJSON.length()) {
                            val ratio = (
                                aspectRatioListJSON.getString(aspectRatioIndex)
                            ).parseAspectRatio()
                            ratio?.run {
                                aspectRatioInfoList.add(
                                    AspectRatioInfo(
                                        aspectRatio = this
                                    )
                                )
                            }
                        }
                    }.onFailure {
                        AppLogger.logError("$TAG get aspectRatioInfoList error : $it")
                    }

                    val outputFormatInfoList = ArrayList<FileFormatInfo>()
                    // Unlike aspect ratios, a missing "supportedOutputFormats" key is caught here,
                    // so the model is kept with an empty or partial format list. The strings are
                    // stored as given, with no check against known formats.
                    runCatching {
                        val outputFormatListJSON =
                            inputParametersJSON.getJSONArray("supportedOutputFormats")
                        for (outputFormatIndex in 0 until outputFormatListJSON.length()) {
                            outputFormatInfoList.add(
                                FileFormatInfo(
                                    format = outputFormatListJSON.getString(outputFormatIndex)
                                )
                            )
                        }
                    }.onFailure {
                        AppLogger.logError("$TAG get outputFormatInfoList error : $it")
                    }
                    // These getters throw on a missing or mistyped key, which skips this model. The
                    // opt fields fall back to their defaults instead.
                    val code = inputModelJSON.getString("code")
                    val label = inputModelJSON.getString("label")
                    val model = inputModelJSON.getString("model")
                    // The defaults are 1 output image, 1 input image, 0 MB total size, and
                    // AppConfig.inputCharacterLimit for prompt length. Each default applies when
                    // its key is absent or its value cannot be read as a number.
                    val maxSupportedOutputImageCount = inputModelJSON.optInt("maxSupportedOutputImageCount", 1)
                    val maxSupportedInputImageCount = inputModelJSON.optInt("maxSupportedInputImageCount", 1)
                    val maxTotalFileSizeImageMB = inputModelJSON.optInt("maxTotalFileSizeImageMB", 0)
                    val maxPromptCharacterInputLength = inputModelJSON.optInt("maxPromptCharacterInputLength", AppConfig.inputCharacterLimit)
                    val iconUrl = inputModelJSON.optString("iconUrl", "")
                    val isPro = inputModelJSON.optBoolean("isPro", false)
                    val supportImage2Image = inputModelJSON.getBoolean("supportImage2Image")
                    val supportText2Image = inputModelJSON.getBoolean("supportText2Image")
                    val text2ImageCreditAmount = inputModelJSON.getInt("text2ImageCreditAmount")
                    val image2ImageCreditAmount = inputModelJSON.getInt("image2ImageCreditAmount")

                    // Quality and input-format lists are always empty here, and
                    // isSupportedImageToImage always equals supportImage2Image.
                    imageAiModelList.add(
                        AiImageModel(
                            code = code,
                            label = label,
                            model = model,
                            supportImage2Image = supportImage2Image,
                            maxSupportedOutputImageCount = maxSupportedOutputImageCount,
                            maxSupportedInputImageCount = maxSupportedInputImageCount,
                            maxTotalFileSizeImageMB = maxTotalFileSizeImageMB,
                            maxPromptCharacterInputLength = maxPromptCharacterInputLength,
                            supportedQualities = arrayListOf(),
                            supportedOutputFormats = outputFormatInfoList,
                            supportedInputFormats = arrayListOf(),
                            supportedAspectRatios = aspectRatioInfoList,
                            iconUrl = iconUrl,
                            isPro = isPro,
                            isSupportedImageToImage = supportImage2Image,
                            supportText2Image = supportText2Image,
                            text2ImageCreditAmount = text2ImageCreditAmount,
                            image2ImageCreditAmount = image2ImageCreditAmount
                        )
                    )
                    }.onFailure {
                        // The index in the log message locates the skipped entry in the config.
                        // The loop then continues with the next index.
                        AppLogger.logError("$TAG parse model at index $index error : $it")
                    }
                }
            }.onFailure {
                AppLogger.logError("$TAG loadModels error : $it")
            }
            return imageAiModelList
        }
        /**
         * Looks up the name from getSelectedModelName and falls back again if no model carries it.
         * Example: with entries [pro A, free B], the name is B.model and B is returned. With only
         * pro models, the name is "gpt-image-1": a model with exactly that value is returned even
         * if it is pro, and otherwise the result is null.
         */
        fun getSelectedModel(): AiImageModel? {
            return findModelByName(
                modelName = getSelectedModelName()
            ) ?: getFallbackModel()
        }
        fun getSelectedModelName(): String {
            // The name always comes from the first non-pro model, not from a stored choice. The
            // literal is used when no such model exists.
            return runCatching {
                getFallbackModel()?.model ?: "gpt-image-1"
            }.getOrElse { "gpt-image-1" }
        }
        /**
         * Matches the model field exactly and case-sensitively, not code or label. If several
         * entries share a value, the first in JSON order wins.
         */
        fun findModelByName(modelName: String): AiImageModel? {
            return loadModels().find { imageModel ->
                imageModel.model == modelName
            }
        }
        fun getFallbackModel(): AiImageModel? {
            // Never returns a pro model. Null means the list is empty or every entry is pro.
            return runCatching {
                loadModels().find {
                    !it.isPro
                }
            }.getOrElse {
                null
            }
        }
        /**
         * Uses the same exact comparison as findModelByName but reports only whether a match
         * exists.
         */
        fun hasModel(modelName: String): Boolean {
            return loadModels().any {
                it.model == modelName
            }
        }
    }
