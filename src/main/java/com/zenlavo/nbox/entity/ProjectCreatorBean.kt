/*
 * Holds one project's record and the user's permissions on it, passes it between Android
 * components as a Parcelable, and shows it as a list item. The fields go into the Parcel in
 * declaration order and are read back in that same order. CREATOR rebuilds an instance by calling
 * the Parcel constructor.
 */
package com.zenlavo.nbox.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class ProjectCreatorBean(
    var user_id: Int,
    var is_notice: Int,
    var color: String,
    var project_number: String,
    var project_name: String,
    var file_count: String,
    var storage_count: String,
    var invite_permission: String,
    var download_permission: String,
    var share_permission: String,
    var copy_permission: String,
    var delete_permission: String,
    var created_at: String,

    ) : Parcelable, MultiItemEntity {

    /**
     * Always returns 0, so every instance is the same item type for a multi-item adapter.
     */
    override fun getItemType(): Int {
        return 0
    }

    /**
     * Reads two ints and then eleven strings; the !! throws if any string read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * This write order must match the Parcel constructor's read order exactly, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeInt(is_notice)
        parcel.writeString(color)
        parcel.writeString(project_number)
        parcel.writeString(project_name)
        parcel.writeString(file_count)
        parcel.writeString(storage_count)
        parcel.writeString(invite_permission)
        parcel.writeString(download_permission)
        parcel.writeString(share_permission)
        parcel.writeString(copy_permission)
        parcel.writeString(delete_permission)
        parcel.writeString(created_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectCreatorBean> {
        override fun createFromParcel(parcel: Parcel): ProjectCreatorBean {
            return ProjectCreatorBean(parcel)
        }

        /**
         * Creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProjectCreatorBean?> {
            return arrayOfNulls(size)
        }
    }
}
