package com.norbevel.norbevel.model

/** The data of PhonpeUpiRechargeResponse: the same order answer as PhonepeUpiRechargeResponse's. */
typealias DataXXXXX = PhonepeUpiRechargeData
