// Stand-in for the Google Places SDK: the gazetteer the stand-in answers from (a few Indian
// cities and regions with their coordinates).
package com.google.android.libraries.places.api

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.TypeFilter

object PlacesData {
    class Entry(val id: String, val name: String, val region: String, val country: String,
                val type: TypeFilter, val latLng: LatLng)

    /**
     * The gazetteer is a fixed list of 17 entries, so autocomplete and place details can only
     * return these places, while the Places SDK asks Google's worldwide data.
     */
    val entries: List<Entry> = listOf(
        Entry("pl_mumbai", "Mumbai", "Maharashtra, India", "IN", TypeFilter.CITIES, LatLng(19.0760, 72.8777)),
        Entry("pl_pune", "Pune", "Maharashtra, India", "IN", TypeFilter.CITIES, LatLng(18.5204, 73.8567)),
        Entry("pl_nagpur", "Nagpur", "Maharashtra, India", "IN", TypeFilter.CITIES, LatLng(21.1458, 79.0882)),
        Entry("pl_delhi", "New Delhi", "Delhi, India", "IN", TypeFilter.CITIES, LatLng(28.6139, 77.2090)),
        Entry("pl_bengaluru", "Bengaluru", "Karnataka, India", "IN", TypeFilter.CITIES, LatLng(12.9716, 77.5946)),
        Entry("pl_mysuru", "Mysuru", "Karnataka, India", "IN", TypeFilter.CITIES, LatLng(12.2958, 76.6394)),
        Entry("pl_chennai", "Chennai", "Tamil Nadu, India", "IN", TypeFilter.CITIES, LatLng(13.0827, 80.2707)),
        Entry("pl_hyderabad", "Hyderabad", "Telangana, India", "IN", TypeFilter.CITIES, LatLng(17.3850, 78.4867)),
        Entry("pl_kolkata", "Kolkata", "West Bengal, India", "IN", TypeFilter.CITIES, LatLng(22.5726, 88.3639)),
        Entry("pl_ahmedabad", "Ahmedabad", "Gujarat, India", "IN", TypeFilter.CITIES, LatLng(23.0225, 72.5714)),
        Entry("pl_jaipur", "Jaipur", "Rajasthan, India", "IN", TypeFilter.CITIES, LatLng(26.9124, 75.7873)),
        Entry("pl_kochi", "Kochi", "Kerala, India", "IN", TypeFilter.CITIES, LatLng(9.9312, 76.2673)),
        Entry("pl_goa", "Goa", "India", "IN", TypeFilter.REGIONS, LatLng(15.2993, 74.1240)),
        Entry("pl_kerala", "Kerala", "India", "IN", TypeFilter.REGIONS, LatLng(10.8505, 76.2711)),
        Entry("pl_maharashtra", "Maharashtra", "India", "IN", TypeFilter.REGIONS, LatLng(19.7515, 75.7139)),
        Entry("pl_karnataka", "Karnataka", "India", "IN", TypeFilter.REGIONS, LatLng(15.3173, 75.7139)),
        Entry("pl_london", "London", "England, UK", "GB", TypeFilter.CITIES, LatLng(51.5072, -0.1276)),
    )
}
