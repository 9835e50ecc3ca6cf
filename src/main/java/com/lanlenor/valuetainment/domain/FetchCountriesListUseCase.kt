/*
 * Loads the country list from the profile repository and always answers with Success, so callers
 * never see an Error here. Repository data is wrapped in a ResultTransformation and then returned.
 * On a repository error the caller gets an empty list instead.
 */
package com.lanlenor.valuetainment.domain

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.data.authentication.model.CountryEntity
import com.lanlenor.valuetainment.data.profile.repository.ProfileRepository

class FetchCountriesListUseCase(
    private val profileRepository: ProfileRepository
) {
    suspend fun execute(): OperationResult<List<CountryEntity>> {

        when (val countriesList = profileRepository.fetchCountries()) {
            is OperationResult.Success -> {
                // success is fixed to true, so the check below always returns the data; a null
                // code becomes 0.
                val result = ResultTransformation(
                    countriesList.data,
                    success = true,
                    error = false,
                    countriesList.code ?: 0,
                    message = countriesList.message
                )

                return if (result.success) {
                    OperationResult.Success(result.data)
                } else {
                    OperationResult.Success(data = emptyList())
                }
            }

            is OperationResult.Error -> {
                // The cast is unchecked because List::class.java carries no element type.
                @Suppress("UNCHECKED_CAST")
                val errorResult = ResultTransformation<List<CountryEntity>>(
                    Gson().fromJson(
                        "",
                        List::class.java as Class<List<CountryEntity>>
                    ),
                    success = false,
                    error = true,
                    code = countriesList.code ?: 0,
                    exception = countriesList.exception,
                    message = countriesList.message ?: ""
                )

                // success is false here, so an empty list is returned and the error's code,
                // exception and message go unused.
                return if (errorResult.success) {
                    OperationResult.Success(errorResult.data)
                } else {
                    OperationResult.Success(data = emptyList())
                }
            }
        }
    }
}
