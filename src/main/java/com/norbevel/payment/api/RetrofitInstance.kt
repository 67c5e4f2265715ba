package com.norbevel.payment.api

import com.google.gson.GsonBuilder

import android.util.Log

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    /**
     * One client is shared by every Retrofit instance, so they share its connection pool and its
     * two-minute connect, read and write timeouts.
     */
    private val okHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(2, java.util.concurrent.TimeUnit.MINUTES)
        .readTimeout(2, java.util.concurrent.TimeUnit.MINUTES)
        .writeTimeout(2, java.util.concurrent.TimeUnit.MINUTES)
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY logs full request and response bodies, including any payment data sent in them,
            // so it is used only when debug logging is enabled for the OkHttp tag on the device.
            level = if (Log.isLoggable("OkHttp", Log.DEBUG)) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
            // Keep the API key out of the request logs
            redactHeader("api-key")
        })
        .build()
    /**
     * Each base URL ends with "/", which Retrofit requires.
     */
    val instance: Retrofit =
        Retrofit.Builder()
            .baseUrl("https://payment.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()

    val instanceTest: Retrofit =
        Retrofit.Builder()
            .baseUrl("http://203.0.113.10:9090/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()

    val hdInstance: Retrofit =
        Retrofit.Builder()
            .baseUrl("https://hd.example/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()

    /**
     * These services are built on first access to RetrofitInstance. Each one is bound to the base
     * URL of the instance that created it.
     */
    val paymentService: PaymentService = instance.create(PaymentService::class.java)
    val testPaymentService: PaymentService = instanceTest.create(PaymentService::class.java)
    val hdApiService: HDService = hdInstance.create(HDService::class.java)
}
