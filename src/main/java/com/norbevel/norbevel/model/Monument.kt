/*
 * Carries one monument's display data (coordinates, prices, label texts and nested lists of
 * backgrounds, history, information, languages and play items) between Android components as a
 * Parcelable. writeToParcel writes every field in declaration order, and the Parcel constructor
 * reads them back in exactly that order, so the two must always be edited together. Each nested
 * list goes out as an Int count followed by each element's own writeToParcel output, while
 * mapImages uses the platform string-list format. CREATOR.createFromParcel simply delegates to the
 * Parcel constructor.
 */
package com.norbevel.norbevel.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Only description, distance, domestic_price and foreigner_price may be null; the Parcel
 * constructor applies !! to every other string it reads, so those fields must stay non-null for
 * unparcelling to succeed.
 */
data class Monument(
    val SearchText: String,
    val audio_duration: String,
    val audio_player: String,
    val background_list: List<Background>,
    val cancel: String,
    val closeText: String,
    val comingNext: String,
    val cost: String,
    val delete: String,
    val description: String?,
    val distance: String?,
    val dollarPrice: String,
    val domestic_price: String?,
    val downloadComplete: String,
    val download_all: String,
    val download_file: String,
    val downloading_text: String,
    val foreigner_price: String?,
    val history_list: List<Information>,
    val history_text: String,
    val image_url: String,
    val inAppPrice: String,
    val info_text: String,
    val information_list: List<Information>,
    val information_obj: InformationObj,
    val languagesOffered: List<LanguagesOffered>,
    val latitude: Double,
    val location: String,
    val longitude: Double,
    val mapImages: List<String>,
    val monumentId: Int,
    val monument_name: String,
    val moreText: String,
    val navigate_text: String,
    val navigation_image: String,
    val ok: String,
    val payment: String,
    val photoNumber: Int,
    val playList: List<Play>,
    val play_all: String,
    val please_download: String,
    val readMoreText: String,
    val sortNumber: Int,
    val stateImage: String,
    val state_name: String,
    val sureDelete: String,
    val total_size_audiofiles: String,
    val total_time: String,
    val type_of_structure: String,
    val videoNumber: Int
) : Parcelable {
    // Lists are read as a count followed by the bare elements, matching writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { parcelableCreator<Background>().createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        List(parcel.readInt()) { Information.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { Information.CREATOR.createFromParcel(parcel) },
        InformationObj.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { LanguagesOffered.CREATOR.createFromParcel(parcel) },
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        List(parcel.readInt()) { parcelableCreator<Play>().createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SearchText)
        parcel.writeString(audio_duration)
        parcel.writeString(audio_player)
        // The count comes first because the reader sizes its List from this Int; an empty list
        // writes just 0 and reads back as an empty list.
        parcel.writeInt(background_list.size)
        for (background in background_list) {
            // Elements are written bare, with no class name, so the reader must already know the
            // type; here it uses parcelableCreator<Background>(), so Background's own write and
            // read must agree.
            background.writeToParcel(parcel, flags)
        }
        parcel.writeString(cancel)
        parcel.writeString(closeText)
        parcel.writeString(comingNext)
        parcel.writeString(cost)
        parcel.writeString(delete)
        // A null string is written as a null marker and readString returns null for it, which the
        // constructor keeps for this nullable field.
        parcel.writeString(description)
        parcel.writeString(distance)
        parcel.writeString(dollarPrice)
        parcel.writeString(domestic_price)
        parcel.writeString(downloadComplete)
        parcel.writeString(download_all)
        parcel.writeString(download_file)
        parcel.writeString(downloading_text)
        parcel.writeString(foreigner_price)
        parcel.writeInt(history_list.size)
        for (information in history_list) {
            information.writeToParcel(parcel, flags)
        }
        parcel.writeString(history_text)
        parcel.writeString(image_url)
        parcel.writeString(inAppPrice)
        parcel.writeString(info_text)
        parcel.writeInt(information_list.size)
        for (information in information_list) {
            information.writeToParcel(parcel, flags)
        }
        // Written with no count or null marker, so the reader always calls
        // InformationObj.CREATOR.createFromParcel at this point; the field is non-null to keep
        // that valid.
        information_obj.writeToParcel(parcel, flags)
        parcel.writeInt(languagesOffered.size)
        for (offered in languagesOffered) {
            offered.writeToParcel(parcel, flags)
        }
        // Latitude and longitude are split by location, giving Double, String, Double; reordering
        // any one of them on either side shifts every later read.
        parcel.writeDouble(latitude)
        parcel.writeString(location)
        parcel.writeDouble(longitude)
        // writeStringList stores its own length, which is why no writeInt precedes it; the reader
        // restores it with createStringArrayList.
        parcel.writeStringList(mapImages)
        parcel.writeInt(monumentId)
        parcel.writeString(monument_name)
        parcel.writeString(moreText)
        parcel.writeString(navigate_text)
        parcel.writeString(navigation_image)
        parcel.writeString(ok)
        parcel.writeString(payment)
        parcel.writeInt(photoNumber)
        // Play elements are read back through parcelableCreator<Play>(), so this loop and that
        // lambda must keep the same element type.
        parcel.writeInt(playList.size)
        for (play in playList) {
            play.writeToParcel(parcel, flags)
        }
        parcel.writeString(play_all)
        parcel.writeString(please_download)
        parcel.writeString(readMoreText)
        parcel.writeInt(sortNumber)
        parcel.writeString(stateImage)
        parcel.writeString(state_name)
        parcel.writeString(sureDelete)
        parcel.writeString(total_size_audiofiles)
        parcel.writeString(total_time)
        parcel.writeString(type_of_structure)
        // Last field in the stream; a new property must be written and read at the same position
        // in both lists, or every later value is misread.
        parcel.writeInt(videoNumber)
    }

    override fun describeContents(): Int {
        // Zero means no special objects such as file descriptors are flagged; nested elements are
        // not consulted.
        return 0
    }

    // Naming the companion CREATOR exposes the static CREATOR field the Android framework looks up
    // when it rebuilds a Monument from a Parcel.
    companion object CREATOR : Parcelable.Creator<Monument> {
        override fun createFromParcel(parcel: Parcel): Monument {
            return Monument(parcel)
        }

        override fun newArray(size: Int): Array<Monument?> {
            // Returns a null-filled array of the requested size for the caller to fill in.
            return arrayOfNulls(size)
        }
    }
}
