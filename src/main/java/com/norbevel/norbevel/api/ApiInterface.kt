/*
 * Declares an interface with no members, so implementers supply nothing.
 */
package com.norbevel.norbevel.api

interface ApiInterface{
}
