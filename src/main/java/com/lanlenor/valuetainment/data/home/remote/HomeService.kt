/*
 * Retrofit endpoints for the individual home screen and for finding a private chat with an expert.
 * Both are suspend calls returning the raw Response, so callers check the HTTP status before
 * reading the body. Home data comes wrapped in BaseResponse, while the chat lookup has its own
 * envelope.
 */
package com.lanlenor.valuetainment.data.home.remote

import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.data.home.dto.HomeDto
import com.lanlenor.valuetainment.data.home.dto.PrivateChatResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeService {

    companion object {
        private const val HOME = "/api/v1/individual/home"
        private const val PRIVATE_CHATS = "/api/v1/individual/private_chats/find"

        //Query parameter
        private const val INDIVIDUAL_ID = "individual_id"
        private const val EXPERT_ID = "expert_id"
    }

    @GET(HOME)
    suspend fun home(): Response<BaseResponse<HomeDto>>

    /**
     * Retrofit leaves a null individualId out of the query string, so only expert_id is sent then.
     */
    @GET(PRIVATE_CHATS)
    suspend fun privateChat(
        @Query(EXPERT_ID) expertId: String,
        @Query(INDIVIDUAL_ID) individualId: String?
    ): Response<PrivateChatResponse>

}
