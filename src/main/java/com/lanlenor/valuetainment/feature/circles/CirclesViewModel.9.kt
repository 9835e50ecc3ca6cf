/*
 * Holds the state and actions behind a circle screen. It loads one circle's details into _circle,
 * moving from Loading to Success or Error, and collects member info for the user-info use case. It
 * also drives voice recording. startTimer and stopTimer share _startTime and timerJob to count
 * whole seconds, and stopVoiceRecorder reads that count before it resets them. powerUsers is
 * filled while the details are loaded, just before updatesHostAndOwners runs.
 */
package com.lanlenor.valuetainment.feature.circles

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.dto.WaveFormData
import com.lanlenor.valuetainment.data.circles.model.CircleMembersResponse
import com.lanlenor.valuetainment.data.circles.model.CirclesGroupDetailsResponse
import com.lanlenor.valuetainment.data.circles.model.GroupPowerUsers
import com.lanlenor.valuetainment.data.circles.model.Sender
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.domain.circles.GetCircleByIdUseCase
import com.lanlenor.valuetainment.feature.chats.expert.ui.RecordingState
import com.lanlenor.valuetainment.feature.circles.chat.states.RecordingDataState
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CirclesViewModel @Inject constructor(
    private val repository: CirclesRepository,
    @Named("CircleId") private val circleId: String,
    private val getCircleMembersUseCase: CircleMembersUseCase,
    private val circlesGetUserInfoUseCase: CirclesGetUserInfoUseCase,
    private val storageManager: LocalStorageManager,
    private val recorder: AndroidAudioRecorder,
    private val getCircleByIdUseCase: GetCircleByIdUseCase,
    private val _circle: MutableStateFlow<GetCircleInfo?>,
    private val _recordingState: MutableStateFlow<RecordingState?>,
    private val _recordingDataState: MutableStateFlow<RecordingDataState?>,
    ) : ViewModel() {
    private var powerUsers: GroupPowerUsers? = null
    private var _startTime = 0L
    var timerJob: Job? = null
        private set

    /**
     * Reads the timer before stopTimer sets it back to zero, so this order must stay. For example,
     * if stopped after a single tick, the count is 1, which is under 2, so the recording is
     * cancelled and no file is read.
     */
    fun stopVoiceRecorder() {
        // Recordings shorter than two seconds are discarded
        if (getTimerValue() < 2) {
            cancelVoiceRecorder()
            return
        }
        // The recorder is stopped before the timer is cleared, then the stored file is looked up
        // under the fixed name used for circle recordings.
        recorder.stop()
        stopTimer()
        //set recorded audio
        val audioFile: File? = storageManager.getAudioFile("circle_recording")
       Timber.tag("AudioFileDebug").d(audioFile?.name.toString())
        if (audioFile == null) {
            Timber.tag("AudioFileDebug").d("Retrieved Audio File is null")
        } else {
            // Extracting metadata runs in viewModelScope. The states update in order: recorded
            // audio, playing audio, RECORDING_SUCCESS, then the waveform amplitudes. If
            // _recordingDataState is null, the safe calls skip the waveform update.
            viewModelScope.launch {
                val audio = storageManager.getAudioMetaData(audioFile, true)
                setRecordedLocalAudio(audio)
                setPlayingLocalAudio(audio)
                _recordingState.value = RecordingState.RECORDING_SUCCESS
                _recordingDataState.value?.recordedAudioWaveFormData?.value =
                    WaveFormData(audio.amplitude)
            }
        }


    }

    /**
     * The guard stops a second loop while one is active. The first increment comes after one
     * second, so three seconds in, _startTime is 3. _startTime is not reset here; that relies on
     * stopTimer having run.
     */
    private fun startTimer() {
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            delay(1000)
            while (true) {
                _startTime++
                setTimerValue(_startTime)
                _recordingDataState.value?.recordingAudioDurationSec?.value = getTimerValue()
                delay(1000)
            }
        }.apply {
            // launch with its default start has already started the job, so this call has no
            // further effect.
            start()
        }
    }

    /**
     * Cancelling marks the job as cancelled at once, so the check below clears timerJob. When
     * timerJob is null, only the counter and timer value are reset.
     */
    private fun stopTimer() {
        timerJob?.cancel()
        _startTime = 0
        setTimerValue(0)
        timerJob?.let {
            if (it.isCancelled) {
                timerJob = null
            }
        }
    }



    /**
     * The defaults, an empty replyId and a null forceFileName, are passed on unchanged to
     * sendAttachment inside a coroutine.
     */
    fun uploadAttachment(
        replyId: String = "",
        uri: Uri,
        mimeType: String?,
        forceFileName: String? = null,
    ) {
        viewModelScope.launch {
            sendAttachment(uri, mimeType, replyId = replyId, forceFileName = forceFileName)
        }
    }

    /**
     * Acts only on Success; other results are ignored. A null response or null member list leaves
     * the external-id map untouched.
     */
    private fun getCircleMembers() {
        viewModelScope.launch {
            val operationResult = getCircleMembersUseCase.execute(circleId)
            if (operationResult is OperationResult.Success) {
                val circleMembersResponse = operationResult.data as CircleMembersResponse?

                circleMembersResponse?.data?.map{
                    Sender(id = it.id, externalIds = it.externalIds, isOnline = it.isOnline, lastSeen = it.lastSeen)
                }
                    ?.let {
                        circlesGetUserInfoUseCase.addToExternalIdMap(
                            it
                        )
                    }

            }
        }
    }

    /**
     * The injected circleId takes precedence, and intentCircleId is used only when that is empty.
     * The work runs on the IO dispatcher and writes _circle from there.
     */
    fun getCircleById(intentCircleId:String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            _circle.value = GetCircleInfo.Loading
            val result = getCircleByIdUseCase.execute(circleId.ifEmpty { intentCircleId })
            if (result is OperationResult.Success) {
                val circleDetailsArgumentsData : ArrayList<CircleDetailsArgumentsData> = arrayListOf()
                (result.data as CirclesGroupDetailsResponse?)?.data?.let { data->
                    val isWaitListMember = data.waitlistId != null && isUserInWaitlist(data.id ?: "")
                    val memberPart = isUserJoinedCircle(data.id ?: "")
                    circleDetailsArgumentsData.add(CircleDetailsArgumentsData(
                        id = data.id?:"",
                        name = data.name?:"",
                        description = data.description?:"",
                        thumbnail = data.thumbnail?:"",
                        startDate = data.startDate?:"",
                        hasWaitlist = data.waitlistId != null,
                        isFree = data.type == "FREE",
                        isJoined = memberPart,
                        memberCount = data.memberCount?:0,
                        waitlistId = data.waitlistId?:"",
                        isWaitListMember = isWaitListMember,
                        memberPart = memberPart,
                        userStatus = data.userStatus ?:""
                    ))
                    // powerUsers must be set before updatesHostAndOwners, which is called right
                    // after.
                    powerUsers = data.powerUsers
                    updatesHostAndOwners()
                }
                // Success is emitted even when the response data is null, carrying an empty list.
                // A result that is neither Success nor Error leaves _circle at Loading.
                _circle.value = GetCircleInfo.Success(result = circleDetailsArgumentsData)
            }else if(result is OperationResult.Error){
                _circle.value = GetCircleInfo.Error(result.message.toString())
            }
        }
    }

    /**
     * Looks up the cached list only; a missing cache or missing data gives false.
     */
    private fun isUserInWaitlist(circleId: String): Boolean {
        return repository.getCachedMyWaitlist()?.data?.any { it.id == circleId } ?: false
    }

    private fun isUserJoinedCircle(circleId: String): Boolean {
        return repository.getCachedMyCircles()?.data?.any { it.id == circleId } ?: false
    }



    /**
     * The first value is always false. The second is true whenever getMyWaitList returns Success,
     * whatever the list contains.
     */
    suspend fun loadUserCircleStatuses(): Pair<Boolean, Boolean> {
        val myWaitlistResult = repository.getMyWaitList()
        val isWaitlisted = myWaitlistResult is OperationResult.Success
        return Pair(false, isWaitlisted)
    }



}
