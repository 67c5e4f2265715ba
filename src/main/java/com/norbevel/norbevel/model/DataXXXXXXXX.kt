package com.norbevel.norbevel.model

/**
 * The data of IdbiPanValidationResponse; no caller reads a field of it.
 */
class DataXXXXXXXX
