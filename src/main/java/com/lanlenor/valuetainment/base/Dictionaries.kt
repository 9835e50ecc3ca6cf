/*
 * Builds fixed option lists for pickers and spinners: genders, photo sources, attachment types,
 * video call rate rows, week days and sort orders. Each call returns a fresh list, so callers
 * cannot change what the next caller gets.
 */
package com.lanlenor.valuetainment.base

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.model.SpinnerListObject
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.ui.dashboard.utils.ExpertRatesModel

object Dictionaries {

    fun getGenders(): List<SpinnerListObject> {
        val list = arrayListOf<SpinnerListObject>()
        // The first argument is null here, while the picker lists below pass a drawable resource.
        list.add(SpinnerListObject(null, "Male", "male"))
        list.add(SpinnerListObject(null, "Female", "female"))
        return list
    }

    /**
     * The codes do not follow list position: gallery sits at index 0 with code "1", and camera
     * sits at index 1 with code "0". Match on the code, not the index.
     */
    fun pickProfilePicturePool(): List<SpinnerListObject> {
        val list = arrayListOf<SpinnerListObject>()
        list.add(
            SpinnerListObject(
                R.drawable.ic_gallery_line,
                "Upload from gallery",
                "1"
            )
        )

        list.add(
            SpinnerListObject(
                R.drawable.ic_camera_line,
                "Take a photo",
                "0"
            )
        )
        return list
    }

    /**
     * The codes "0" to "2" equal the list index. The picture and video entries share the same
     * icon.
     */
    fun pickAttachmentFiles(): List<SpinnerListObject> {
        val list = arrayListOf<SpinnerListObject>()
        list.add(
            SpinnerListObject(
                R.drawable.ic_camera_profile,
                "Take a picture",
                "0"
            )
        )
        list.add(
            SpinnerListObject(
                R.drawable.ic_camera_profile,
                "Record a video",
                "1"
            )
        )
        list.add(
            SpinnerListObject(
                R.drawable.ic_gallery,
                "Choose a File",
                "2"
            )
        )
        return list
    }

    /**
     * Three rows: an individual call, a group call of up to five, and a row for each extra user
     * above five. Every row passes 0 as the last argument.
     */
    fun getExpertVideoCallRates(): List<ExpertRatesModel> {
        val list = arrayListOf<ExpertRatesModel>()

        list.add(
            ExpertRatesModel(
                R.drawable.ic_one_to_one_call,
                "1:1 Individual Video Call",
                "Per Minute",
                0
            )
        )
        list.add(
            ExpertRatesModel(
                R.drawable.ic_one_to_five_call,
                "1:5 Group Video Call",
                "Per Minute",
                0
            )
        )
        list.add(
            ExpertRatesModel(
                R.drawable.ic_extra_user,
                "Extra User Above 5",
                "(per user)",
                0
            )
        )
        return list
    }

    /**
     * Ids run from 0 for Monday to 6 for Sunday, and each day starts with false. These ids do not
     * match java.util.Calendar constants, where MONDAY is 2.
     */
    fun getWeekDays(): List<CategoryEntity> {
        val list = arrayListOf<CategoryEntity>()
        list.add(CategoryEntity(0, "Monday", "monday", false))
        list.add(CategoryEntity(1, "Tuesday", "tuesday", false))
        list.add(CategoryEntity(2, "Wednesday", "wednesday", false))
        list.add(CategoryEntity(3, "Thursday", "thursday", false))
        list.add(CategoryEntity(4, "Friday", "friday", false))
        list.add(CategoryEntity(5, "Saturday", "saturday", false))
        list.add(CategoryEntity(6, "Sunday", "sunday", false))
        return list
    }

    /**
     * The codes "0" to "3" equal the list index and the order shown.
     */
    fun getSortByOptions(): List<SpinnerListObject> {
        val list = arrayListOf<SpinnerListObject>()
        list.add(SpinnerListObject(null, "Name Ascending", "0"))
        list.add(SpinnerListObject(null, "Name Descending", "1"))
        list.add(SpinnerListObject(null, "Rate Low to High", "2"))
        list.add(SpinnerListObject(null, "Rate High to Low", "3"))

        return list
    }
}
