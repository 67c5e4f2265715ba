// Stand-in for the Google Places SDK: answers autocomplete and place-details requests from the
// stand-in's gazetteer (PlacesData). Unknown place ids fail with ApiException NOT_FOUND.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.PlacesData
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter

class PlacesClient internal constructor() {

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val q = request.query.trim()
        val found = PlacesData.entries.filter { e ->
            q.isNotEmpty() &&
                (request.countries.isEmpty() || e.country in request.countries) &&
                (request.typeFilter == null || request.typeFilter == e.type ||
                    (request.typeFilter == TypeFilter.REGIONS && e.type == TypeFilter.CITIES) ||
                    request.typeFilter == TypeFilter.GEOCODE) &&
                (e.name.startsWith(q, true) || e.name.split(' ').any { it.startsWith(q, true) } || e.region.startsWith(q, true))
        }.map { AutocompletePrediction(it.id, it.name, it.region, q) }
        // Already complete when returned, unlike the real client, whose answer comes later over
        // the network; fetchPlace does the same.
        return Tasks.forResult(FindAutocompletePredictionsResponse(found.toMutableList()))
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val e = PlacesData.entries.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: ${request.placeId}")))
        val f = request.placeFields
        val place = Place(
            if (Place.Field.ID in f) e.id else null,
            if (Place.Field.NAME in f) e.name else null,
            if (Place.Field.LAT_LNG in f) e.latLng else null,
            if (Place.Field.ADDRESS in f) "${e.name}, ${e.region}" else null
        )
        return Tasks.forResult(FetchPlaceResponse(place))
    }
}
