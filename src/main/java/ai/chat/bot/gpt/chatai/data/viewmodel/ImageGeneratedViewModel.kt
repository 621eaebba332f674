/*
 * Backs a screen for a single image generation record. It loads the record by id off the main
 * thread and publishes it through LiveData on the main thread, together with its AI image model,
 * the first assistant message's response state and that message's first image content.
 * Regenerating reserves credits using the AI image model that a previous load published, so
 * loadGenerateModelByGenerateId must have finished first; otherwise the credit amount is null and
 * the state becomes ERROR. Cancel, delete and rename change the record through AiImageHelper and
 * then post RefreshGenerateItemsEvent so other subscribers can reload.
 */
package ai.chat.bot.gpt.chatai.data.viewmodel

import ai.chat.bot.gpt.chatai.MyApplication
import ai.chat.bot.gpt.chatai.data.enums.ContentTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageGenerateAiTypeEnum
import ai.chat.bot.gpt.chatai.data.enums.ImageMessageStateEnum
import ai.chat.bot.gpt.chatai.data.enums.ReserveCreditUIStateEnum
import ai.chat.bot.gpt.chatai.data.enums.RoleEnum
import ai.chat.bot.gpt.chatai.data.models.ReserveCreditUIState
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.AiImageResponse
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageContentModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageGenerateModel
import ai.chat.bot.gpt.chatai.data.models.ai_image.ImageMessageModel
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageHelper
import ai.chat.bot.gpt.chatai.helpers.ai_image.AiImageModelRepository
import ai.chat.bot.gpt.chatai.helpers.credits.CreditOperationResult
import ai.chat.bot.gpt.chatai.helpers.credits.CreditsDataSource
import ai.chat.bot.gpt.chatai.utils.ChatAppUtils
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import events.RefreshGenerateItemsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ImageGeneratedViewModel(internal val application: Application) : AndroidViewModel(application) {





	/**
	 * The cast requires the running Application to be MyApplication; any other Application
	 * subclass throws ClassCastException when this view model is constructed.
	 */
	private val creditManager: CreditsDataSource = (application as MyApplication).creditManager
	internal val _generateModel = MutableLiveData<ImageGenerateModel>()
	val generateModel: LiveData<ImageGenerateModel> = _generateModel

	internal val _response = MutableLiveData<AiImageResponse>()
	val response: LiveData<AiImageResponse> = _response

	internal val _assistantImageContentModelList = MutableLiveData<List<ImageContentModel>>()
	val assistantImageContentModelList: LiveData<List<ImageContentModel>> = _assistantImageContentModelList

	internal val _userImageContentModelList = MutableLiveData<List<ImageContentModel>>()
	val userImageContentModelModelList: LiveData<List<ImageContentModel>> = _userImageContentModelList

	internal val _selectedImageContentModel = MutableLiveData<ImageContentModel?>()
	val selectedImageContentModel: LiveData<ImageContentModel?> = _selectedImageContentModel


	internal val _reserveCreditUIState = MutableLiveData<ReserveCreditUIState>()
	val reserveCreditUIState: LiveData<ReserveCreditUIState> = _reserveCreditUIState


	private val _apiLogString = MutableLiveData<String>()
	val apiLogString: LiveData<String> = _apiLogString
	internal val _generatedImageAiImageModel = MutableLiveData<AiImageModel>()
	val generatedImageAiImageModel: LiveData<AiImageModel> = _generatedImageAiImageModel



	/**
	 * Runs in a standalone IO scope rather than viewModelScope, so it is not cancelled when the
	 * view model is cleared. If the record or its assistant message is missing, only the queued
	 * work is cancelled.
	 */
	fun cancelByGenerateId(generateId: Long) {
		CoroutineScope(Dispatchers.IO).launch {
			val workManager = WorkManager.getInstance(application.applicationContext)
			// Only work tagged with this exact string is cancelled, e.g. generateId 42 gives the
			// tag "generate_42".
			workManager.cancelAllWorkByTag("generate_$generateId")
			val model = AiImageHelper.getImageGenerateModelById(application.applicationContext, generateId)
			model?.let { generateModel ->
				val assistantMessage: ImageMessageModel? = generateModel.messages.firstOrNull { message ->
					message.roleEnum == RoleEnum.ASSISTANT
				}
				assistantMessage?.let {
					AiImageHelper.cancelAssistantMessage(application.applicationContext,assistantMessage.id)
					// The reload launches its own coroutine and returns at once, so the refresh
					// event may be posted before the reloaded values are published.
					loadGenerateModelByGenerateId(generateId)
					EventBus.getDefault().post(RefreshGenerateItemsEvent())
				}
			}
		}
	}


	fun deleteGenerateById(generateId: Long) {
		CoroutineScope(Dispatchers.IO).launch {
			AiImageHelper.deleteImageGenerateById(application.applicationContext, generateId)
			EventBus.getDefault().post(RefreshGenerateItemsEvent())
		}
	}
	fun loadGenerateModelByGenerateId(generateId: Long) {

		CoroutineScope(Dispatchers.IO).launch {


			// When no record exists, nothing is published and observers keep their earlier values.
			val model = AiImageHelper.getImageGenerateModelById(application.applicationContext, generateId) ?: return@launch
			// Each publish switches to Main because LiveData.value may only be set on the main
			// thread.
			withContext(Dispatchers.Main) {
				_generateModel.value = model
			}
			val aiImageModel = AiImageModelRepository.findModelByName(model.modelName)
			withContext(Dispatchers.Main) {
				_generatedImageAiImageModel.value = aiImageModel
			}

			// Only the first assistant message is used, both for the response and for the selected
			// content.
			val assistantMessage = model.messages.firstOrNull {
				it.roleEnum == RoleEnum.ASSISTANT
			}
			// This is null when the assistant message has no IMAGE content, and that null clears
			// the current selection below.
			val assistantContent = assistantMessage?.contents?.firstOrNull {
				it.contentTypeEnum == ContentTypeEnum.IMAGE
			}

			// Update AI response if available
			assistantMessage?.let {
				// The response carries all of the message's contents, not only the image ones.
				val response = AiImageResponse(

					imageContentList = it.contents,
					imageMessageStateEnum = it.messageState,
					responseMessage = "",
				)
				withContext(Dispatchers.Main) {
					_response.value = response
				}
			}

			withContext(Dispatchers.Main) {
				_selectedImageContentModel.value = assistantContent
			}

			// Enqueue image generation work if needed
			val hasNotGenerated = model.messages.any { it.messageState == ImageMessageStateEnum.NOT_GENERATED }
			// Every load re-enqueues generation while any message is still NOT_GENERATED, which is
			// how regenerate restarts work after emptying the assistant message.
			if (hasNotGenerated) {
				AiImageHelper.enqueueImageGenerateWork(application.applicationContext, generateId)
			}
		}
	}



	fun regenerateByGenerateId(generateId: Long) {
		// A single state object is mutated and reassigned at each step, so every observer receives
		// the same instance, and a held reference reflects later changes.
		val reserveCreditModel = ReserveCreditUIState(
			reserveCreditUIStateEnum = ReserveCreditUIStateEnum.CREDIT_RESERVE_STARTED,
			message = "",
		)
		CoroutineScope(Dispatchers.IO).launch {
			withContext(Dispatchers.Main) {
				_reserveCreditUIState.value = reserveCreditModel
			}
			try {
				// Get the device ID
				val deviceId = ChatAppUtils.getAndroidId(application.applicationContext)
				// Without a device id, no credit is deducted and the flow stops with ERROR
				// "deviceIdNull".
				if (deviceId == null) {
					reserveCreditModel.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
					reserveCreditModel.message = "deviceIdNull"
					withContext(Dispatchers.Main) {

						_reserveCreditUIState.value = reserveCreditModel
					}
					return@launch
				}

				val model = AiImageHelper.getImageGenerateModelById(application.applicationContext, generateId)
				val assistantMessage: ImageMessageModel? = model?.messages?.firstOrNull { message ->
					message.roleEnum == RoleEnum.ASSISTANT
				}

				if (assistantMessage == null) {
					reserveCreditModel.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
					reserveCreditModel.message = "firstAssistantMessageNull"
					withContext(Dispatchers.Main) {
						_reserveCreditUIState.value = reserveCreditModel
					}
					return@launch
				}

				// The amount is read from the previously published AI image model, e.g. a
				// TEXT_TO_IMAGE message whose model has text2ImageCreditAmount 5 deducts 5.
				val creditAmount: Int? = when (assistantMessage.imageGenerateAiTypeEnum) {
					ImageGenerateAiTypeEnum.IMAGE_TO_IMAGE -> generatedImageAiImageModel.value?.image2ImageCreditAmount
					ImageGenerateAiTypeEnum.TEXT_TO_IMAGE -> generatedImageAiImageModel.value?.text2ImageCreditAmount

				}

				if (creditAmount == null) {
					reserveCreditModel.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
					reserveCreditModel.message = "creditAmountNull"
					withContext(Dispatchers.Main) {
						_reserveCreditUIState.value = reserveCreditModel
					}
					return@launch
				}

				// Every ErrorResult is reported as NO_ENOUGH_CREDIT, whatever its cause.
				when (val reserveResult = creditManager.deductCredits(deviceId, creditAmount.toLong())) {
					is CreditOperationResult.ErrorResult -> {
						reserveCreditModel.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.NO_ENOUGH_CREDIT
						reserveCreditModel.message = "noEnoughCredit"
						withContext(Dispatchers.Main) {
							_reserveCreditUIState.value = reserveCreditModel
						}
						return@launch
					}
					is CreditOperationResult.Success -> {
						// Credits are already deducted at this point, so a throw while emptying or
						// reloading reaches the catch block and reports ERROR after the deduction.
						reserveCreditModel.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.CREDIT_RESERVED
						reserveCreditModel.message = "creditReserved"
						withContext(Dispatchers.Main) {
							_reserveCreditUIState.value = reserveCreditModel
						}

						// Empty the assistant message
						AiImageHelper.emptyAssistantImageMessage(application.applicationContext, assistantMessage.id)

						// Reload the generate model with the updated message
						loadGenerateModelByGenerateId(generateId)
					}
				}
			} catch (e: Throwable) {
				// Catching Throwable also catches coroutine cancellation, and a null exception
				// message becomes the string "null".
				reserveCreditModel.reserveCreditUIStateEnum = ReserveCreditUIStateEnum.ERROR
				reserveCreditModel.message = e.message.toString()
				withContext(Dispatchers.Main) {
					_reserveCreditUIState.value = reserveCreditModel
				}
			}
		}
	}


	/**
	 * Unlike the methods above, this runs in viewModelScope, so it is cancelled when the view
	 * model is cleared.
	 */
	fun renameGenerateNameByGenerateId(generateId: Long, generateName: String) {
		viewModelScope.launch(Dispatchers.IO){
			// The rename helper takes the generate id as its imageGenerateId.
			val result = AiImageHelper.renameImageMessages(application.applicationContext,imageGenerateId = generateId, newName = generateName)
			// On success, the record is reloaded and the refresh event is posted before the toast.
			// On failure, only the failure toast is shown.
			if (result){
				loadGenerateModelByGenerateId(generateId)
				EventBus.getDefault().post(RefreshGenerateItemsEvent())
				withContext(Dispatchers.Main){
					Toast.makeText(application, "Name changed", Toast.LENGTH_SHORT).show()
				}

			}
			else{
				withContext(Dispatchers.Main) {
					Toast.makeText(application, "Name change failed", Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
	/**
	 * viewModelScope launches on the main dispatcher by default, so setting value directly is
	 * allowed here.
	 */
	fun updateAiResponseValue(aiResponse: AiImageResponse) {
		viewModelScope.launch{
			_response.value = aiResponse
		}
	}

	/**
	 * postValue hands the value to the main thread; if several posts arrive before it runs, only
	 * the last list is delivered.
	 */
	fun updateAssistantContentModelList(assistantContentModelList: List<ImageContentModel>) {
		viewModelScope.launch(Dispatchers.IO){
			_assistantImageContentModelList.postValue(assistantContentModelList)
		}
	}

	fun updateUserImageContentModelList(userContentModelList: List<ImageContentModel>) {
		viewModelScope.launch(Dispatchers.IO){
			_userImageContentModelList.postValue(userContentModelList)
		}
	}

	/**
	 * Even on Main, postValue delivers on a later main-loop pass instead of immediately, and
	 * passing null clears the selection.
	 */
	fun updateSelectedContentModel(model: ImageContentModel?) {
		viewModelScope.launch {
			withContext(Dispatchers.Main){
				_selectedImageContentModel.postValue(model)
			}
		}
	}



}
