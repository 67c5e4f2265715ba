/*
 * One transaction record with ids, customer and merchant names, timestamps and amount; the dates
 * and amount stay raw strings.
 */
package com.norbevel.norbevel.model

data class TransactionModel(val id:Int,val status:String,val created_at: String,val updated_at: String,
                            val customername:String,val mercname: String,val transactionid: String, val amount: String)
