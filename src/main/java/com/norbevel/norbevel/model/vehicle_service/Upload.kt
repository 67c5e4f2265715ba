/*
 * Pairs a content type with a file key; as a data class, two uploads are equal when both fields
 * match.
 */
package com.norbevel.norbevel.model.vehicle_service

data class Upload(val contentType: String, val fileKey: String)
