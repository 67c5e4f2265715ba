/*
 * Holds an issue-tag reply; its success flag is a String, not a Boolean.
 */
package com.norbevel.norbevel.model

data class V2IssueTagResponse(
    val error_code: Int,
    val idfc_resp_code: String,
    val message: String,
    val success: String
)
