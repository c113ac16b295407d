package com.garnedor.intellinectsschool.intellitestschool.attachment2

import android.os.Parcel
import android.os.Parcelable

/**
 * A file chosen for upload: its shown name, the path of its local copy and its size in bytes.
 * Parcelable, as JournalEntryAdd keeps the list across a restart of the screen.
 */
class Attachment(val name: String?, val path: String?, val size: Long) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel): Attachment = Attachment(parcel)
        override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
    }
}
