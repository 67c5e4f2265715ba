/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.norbevel.norbevel.util

class PhotoPicker
