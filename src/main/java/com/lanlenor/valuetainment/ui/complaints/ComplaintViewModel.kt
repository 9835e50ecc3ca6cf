/*
 * Files a complaint through FileComplaintUseCase on a background coroutine and reports the outcome
 * as a Boolean LiveData. The value is true only when the call succeeds and the response status
 * equals OperationResultType.SUCCESS.type.
 */
package com.lanlenor.valuetainment.ui.complaints

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.data.complaints.model.ComplaintEntity
import com.lanlenor.valuetainment.data.complaints.model.ComplaintResponse
import com.lanlenor.valuetainment.domain.FileComplaintUseCase
import kotlinx.coroutines.Dispatchers

class ComplaintViewModel(private val complaintUseCase: FileComplaintUseCase) : ViewModel() {

  private val _operationComplaintResult = MutableLiveData<Boolean>()
  /**
   * Exposed read-only so that only this class posts results.
   */
  val operationComplaintResult: LiveData<Boolean> = _operationComplaintResult

  fun fileAComplaint(complaintEntity: ComplaintEntity) {
    // The work runs on Dispatchers.Default, off the main thread, which is why results use
    // postValue rather than setValue.
    viewModelScope.launchWithHandler(
      coroutineContext = Dispatchers.Default,
      tag = viewModelTag()
    ) {
      when (val result = complaintUseCase.execute(complaintEntity)) {
        is OperationResult.Success -> {
          // A null response, or a status such as an error type, yields false.
          if ((result.data as ComplaintResponse?)?.status == OperationResultType.SUCCESS.type) _operationComplaintResult.postValue(true) else _operationComplaintResult.postValue(false)
        }
        is OperationResult.Error -> {
          // Errors also post false, so observers cannot tell a failed call from a rejected
          // complaint.
          _operationComplaintResult.postValue(false)
        }
      }
    }
  }
}
