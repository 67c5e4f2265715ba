/*
 * Describes one product model, read from JSON by Gson through the @SerializedName keys. Power
 * rating, current and voltage are held as UnitValue, and the model and connector details are plain
 * strings. The deleted flag and both timestamps are kept as given, without parsing.
 */
package com.selviLix.android.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is val, so an instance does not change after Gson fills it. The class has no
 * behaviour beyond the data class members.
 */
data class Product (@SerializedName("powerRating")
                    val powerRating: UnitValue,
                    @SerializedName("current")
                    val current: UnitValue,
                    @SerializedName("voltage")
                    val voltage: UnitValue,
                    @SerializedName("deleted")
                    val deleted: Boolean,
                    @SerializedName("modelName")
                    val modelName: String,
                    @SerializedName("modelId")
                    val modelId: String,
                    @SerializedName("manufacturerName")
                    val manufacturerName: String,
                    @SerializedName("mode")
                    val mode: String,
                    @SerializedName("communicationProtocol")
                    val communicationProtocol: String,
                    @SerializedName("connectorType")
                    val connectorType: String,
                    @SerializedName("createdAt")
                    val createdAt: String,
                    @SerializedName("updatedAt")
                    val updatedAt: String)
