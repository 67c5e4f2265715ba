/*
 * Wraps exactly one non-null IdbiIssueTagData under the data property.
 */
package com.norbevel.norbevel.model

data class IdbiIssueTagResponse(
    val data: IdbiIssueTagData
)
