/*
 * Submit handler for the circle form, called with the form fields. It first copies any chosen
 * image into a new cache file, then edits the existing circle or creates a new one through the
 * view model, depending on isEditable. The image file, file size and created-name holders are
 * shared Compose state, read or written at call time.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.feature.circles.create_your_own_circle.CreateYourOwnCircleViewModel
import java.io.File
import java.io.FileOutputStream

internal class CreateOrEditCircleAction(
    private val isEditable: Boolean,
    private val circleData: CircleDetailsArgumentsData,
    private val createYourOwnCircleViewModel: CreateYourOwnCircleViewModel,
    private val circleImgFile: MutableState<File?>,
    private val context: Context,
    private val fileSize: MutableLongState,
    private val createdCircleName: MutableState<String>,
) : (String, String, String, String, String, List<String>) -> Unit {
    override fun invoke(
        name: String,
        description: String,
        subscriptionType: String,
        startDate: String,
        circleImg: String,
        subscriptionPlanIds: List<String>,
    ) {
        // Copies the selected image into a fresh cache file before it is sent
        val file = if (circleImg.isNotEmpty()) {
            // No copy is made when the image string is empty, when no file is held in state, or
            // when the resolver returns no stream, and in each case file stays null.
            circleImgFile.value?.let { tempFile ->
                val tempImageUri = Uri.fromFile(tempFile)
                context.contentResolver.openInputStream(tempImageUri)?.use { inputStream ->
                    val file = File.createTempFile(
                        "temp_image",
                        ".jpg",
                        context.cacheDir,
                    )
                    // createTempFile picks a unique name on every call, so each submit writes its
                    // own copy rather than overwriting an earlier one.
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    file
                }
            }
        } else {
            null
        }
        // Edit sends only id, name, description, image and size, while subscription type, start
        // date and plan ids are used only when creating.
        if (isEditable) {
            val circleId = circleData.circleId
            val fileSizeValue = fileSize.longValue
            createYourOwnCircleViewModel.editCircle(
                circleId,
                name,
                description,
                file,
                fileSizeValue,
            )
        } else {
            // Only the create path records the submitted name, and editing leaves this state
            // unchanged.
            createdCircleName.value = name
            createYourOwnCircleViewModel.createCircle(
                name,
                description,
                subscriptionType,
                startDate,
                file ?: File(""),
                subscriptionPlanIds,
                fileSize.longValue,
            )
        }
    }
}
