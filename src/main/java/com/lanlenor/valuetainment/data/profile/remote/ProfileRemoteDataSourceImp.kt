/*
 * Wraps each ServiceProfile call with the auth string held by the instance and turns every
 * Retrofit Response into an OperationResult. A call counts as a success only when the response is
 * 2xx and its body is non-null. Failed responses become Error with the error body, and some
 * methods also pass the server's "message" and the HTTP code. Any exception thrown inside a method
 * becomes an Error instead of reaching the caller. getUserData and switchAccount return the same
 * raw JsonObject shape, so both pass it through convertJsonObjectToUserDataResponse, while
 * fetchCountries maps its JSON array by hand.
 */
package com.lanlenor.valuetainment.data.profile.remote

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.authentication.model.CountryEntity
import com.lanlenor.valuetainment.data.authentication.model.Data
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountEntity
import com.lanlenor.valuetainment.data.authentication.model.DeleteAccountResponse
import com.lanlenor.valuetainment.data.authentication.model.SignUpResponse
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.SendExpertEntity
import com.lanlenor.valuetainment.data.profile.model.DataUserInfo
import com.lanlenor.valuetainment.data.profile.model.ProfilePictureResponse
import com.lanlenor.valuetainment.data.profile.model.UserDataResponse
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Response

/**
 * auth goes as the first argument of every service call, except in getUserData and switchAccount,
 * where a non-empty token passed in replaces it.
 */
class ProfileRemoteDataSourceImp (val serviceProfile:ServiceProfile,val auth:String):ProfileRemoteDataSource {
    override suspend fun patchProfileEdit(profileRequest: Data) = try {
        // The endpoint is chosen by the runtime type of profileRequest.user: a SendExpertEntity
        // goes to the expert endpoint, and any other value, null included, goes to the plain
        // profile endpoint.
        val response = if (profileRequest.user is SendExpertEntity) serviceProfile.patchProfileExpertEdit(
            auth,
            profileRequest
        )
        else serviceProfile.patchProfileEdit(
            auth,
            profileRequest
        )
        // A 2xx response whose body is null is reported as an Error, not as a Success.
        if(response.isSuccessful && response.body() != null){
            OperationResult.Success(response.body()!!)
        }else{
            // A non-JSON error body, or one without "message", gives no message while the body
            // and the HTTP code are still returned.
            OperationResult.Error(response.errorBody(), runCatching { JSONObject(response.errorBody()?.string() ?: "" ).getString("message") }.getOrNull(), response.code())
        }
    } catch (t: Throwable) {
        OperationResult.Error()
    }

    override suspend fun patchProfilePicture(
        part: MultipartBody.Part,
        role: String
    ): OperationResult<ProfilePictureResponse> {
        return try {
            val response =  serviceProfile.uploadProfilePicture(auth, part, role)
            if(response.isSuccessful && response.body() != null){
                OperationResult.Success(response.body()!!)
            }else{
                OperationResult.Error(response.errorBody())
            }
        }catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    override suspend fun getUserData(token:String?):OperationResult<UserDataResponse> {

        return try {
            // A null or empty token falls back to auth, so a token of "" still sends the stored
            // auth.
            val e = token.takeIf { !it.isNullOrEmpty() }?:this.auth
            val response = serviceProfile.getUserData(e)
            if(response.isSuccessful && response.body() != null){
                OperationResult.Success(convertJsonObjectToUserDataResponse(response))
            }else{
                OperationResult.Error(response.errorBody())
            }
        }catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Only called after the body has been checked non-null. A missing "status" becomes "". The
     * user object is turned back into a string and parsed again into UserEntity, and its own
     * "status" field is then copied into userStatus.
     */
    private fun convertJsonObjectToUserDataResponse(result: Response<JsonObject>): UserDataResponse {
        return UserDataResponse(
            status = result.body()?.get("status")?.asString ?: "",
            data = DataUserInfo(Gson().fromJson( result.body()?.getAsJsonObject("data")?.getAsJsonObject("user").toString(), UserEntity::class.java).apply { userStatus = result.body()?.getAsJsonObject("data")?.getAsJsonObject("user")?.get("status")?.asString }))
    }

    override suspend fun createIndividualExpertProfile(param: ExpertEntity): OperationResult<SignUpResponse> {
        return try {
            // The request body is nested as {"profile": {...}}, which is why the field map is
            // placed under the "profile" key.
            val data: HashMap<String, Any> = hashMapOf()
            val profile: Map<String, Any?> = hashMapOf<String, Any?>().apply {
                // Each nullable field is replaced with "", so every key is sent even when the user
                // left it blank.
                put("biography", param.biography ?: "")
                put("website_url", param.websiteUrl ?: "")
                put("phone_number", param.phoneNumber ?: "")
                put("zip_code", param.zipCode ?: "")
                put("gender", param.gender ?: "")
                put("date_of_birth", param.dateOfBirth ?: "")
                put("linkedin_url", param.linkedinUrl ?: "")
                put("instagram_url", param.instagramUrl ?: "")
                put("twitter_url", param.twitterUrl ?: "")
                put("quick_question_rate", param.quickQuestionRate ?: "")
                put("one_to_one_video_call_rate", param.oneToOneVideoCallRate ?: "")
                put("one_to_five_video_call_rate", param.oneToFiveVideoCallRate ?: "")
                put("extra_user_rate", param.extraUserRate ?: "")
                put("quick_question_text_rate", param.textAnswerRate ?: "")
                put("quick_question_video_rate", param.videoAnswerRate ?: "")
                put("video_call_rate", param.videoCallRate ?: "")
                put("city", param.city ?: "")
                put("country", param.country ?: "")
                // Only the category ids are sent, as a list; an empty categories list sends an
                // empty list.
                put("category_ids", param.categories.map{it.id})
                put("byline", param.byline ?: "")
                // Only each FAQ's question text is sent; when faqs is null, the value is "" rather
                // than a list.
                put("faqs", param.faqs?.map {it.question} ?: "")
            }.also {
                data["profile"] = it
            }

            val response =  serviceProfile.createIndividualExpertProfile(auth, data)
            if(response.isSuccessful && response.body() != null){
                OperationResult.Success(response.body()!!)
            }else{
                // The message is read without a guard here. An error body that is not JSON, or has
                // no "message", throws, and the catch below then returns Error(message = "")
                // without the body or the code.
                OperationResult.Error(response.errorBody(), JSONObject(response.errorBody()?.string() ?: "" ).getString("message"), response.code())
            }
        }catch (t: Throwable) {
            // Unlike the other methods, this catch sets the message to an empty string.
            OperationResult.Error(message = "")
        }
    }

    override suspend fun fetchCountries(): OperationResult<List<CountryEntity>> {
        return try {
            val response = serviceProfile.fetchCountries(auth)
            if (response.isSuccessful && response.body() != null) {
                val jsonObject = response.body()
                // The countries are read from data.territories. If either key is missing,
                // themesArray is null.
                val themesArray = jsonObject?.getAsJsonObject("data")?.getAsJsonArray("territories")?.asJsonArray
                val themesList = themesArray?.map {
                    // Any field that is absent or JSON null gets a default: id 0, empty strings,
                    // active false, and a fixed placeholder image URL for flag_url.
                    CountryEntity(
                        id = it.asJsonObject["id"]?.takeIf { json -> !json.isJsonNull }?.asInt ?: 0,
                        name = it.asJsonObject["name"]?.takeIf { json -> !json.isJsonNull }?.asString ?: "",
                        alpha2_code = it.asJsonObject["alpha2_code"]?.takeIf { json -> !json.isJsonNull }?.asString ?: "",
                        active = it.asJsonObject["active"]?.takeIf { json -> !json.isJsonNull }?.asBoolean ?: false,
                        flag_url = it.asJsonObject["flag_url"]?.takeIf { json -> !json.isJsonNull }?.asString ?: "http://via.placeholder.com/300.png",
                        phoneCode = it.asJsonObject["phone_code"]?.takeIf { json -> !json.isJsonNull }?.asString ?: ""
                    )
                }
                // themesList is null when the territories array was missing, so Success can carry
                // null here.
                OperationResult.Success(themesList)
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    /**
     * Network and parsing exceptions become OperationResult.Error, as they do in the other
     * methods.
     */
    override suspend fun switchAccount(token: String?, role:String): OperationResult<UserDataResponse> {
        return try {
            // The token falls back to auth just as it does in getUserData, and role is passed
            // through unchanged.
            val e = token.takeIf { !it.isNullOrEmpty() }?:this.auth
            val response = serviceProfile.switchAccount(e, role)
            if(response.isSuccessful && response.body() != null){
                // The switched account's response has the same shape as the user-data response, so
                // it is parsed the same way.
                OperationResult.Success(convertJsonObjectToUserDataResponse(response))
            }else{
                OperationResult.Error(response.errorBody())
            }
        }catch (t: Throwable) {
            OperationResult.Error()
        }
    }

    override suspend fun deleteAccount(payload: DeleteAccountEntity): OperationResult<DeleteAccountResponse> {
        return try {
            val response =  serviceProfile.deleteAccount(auth, payload)
            if(response.isSuccessful && response.body() != null){
                // The body is passed without a non-null assertion, even though the check above has
                // already guaranteed it.
                OperationResult.Success(response.body())
            }else{
                // As in createIndividualExpertProfile, a non-JSON error body, or one without
                // "message", throws here. The catch then returns a bare Error().
                OperationResult.Error(response.errorBody(), JSONObject(response.errorBody()?.string() ?: "" ).getString("message"), response.code())
            }
        }catch (t: Throwable) {
            OperationResult.Error()
        }
    }
}
