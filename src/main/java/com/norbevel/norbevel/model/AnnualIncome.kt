/*
 * Pairs a CustomerType string with an Int TypeID and a TypeValue string in one immutable value.
 */
package com.norbevel.norbevel.model

data class AnnualIncome(val CustomerType:String, val TypeID:Int, val TypeValue:String)
