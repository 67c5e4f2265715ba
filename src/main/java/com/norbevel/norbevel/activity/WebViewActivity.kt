/*
 * Shows a page in a WebView under a title bar. URL and TITLE come from required intent extras, and
 * the page loads with JavaScript and a wide viewport. The title reads a loading message until
 * progress reaches 100.
 */
package com.norbevel.norbevel.activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.norbevel.norbevel.R

class WebViewActivity : AppCompatActivity() {
    lateinit var url:String
    lateinit var title:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        url=intent.getStringExtra("URL")!!
        title=intent.getStringExtra("TITLE")!!

        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true

        findViewById<WebView>(R.id.webview).webChromeClient=object:WebChromeClient(){
            // Every progress callback resets the loading text, so a later navigation brings the
            // message back until that page also reaches 100.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                findViewById<TextView>(R.id.webview_tv_title).text="Loading. Please Wait."
                if(newProgress==100){
                    findViewById<TextView>(R.id.webview_tv_title).text=title
                }
            }
        }
        findViewById<WebView>(R.id.webview).loadUrl(url)
        // The back icon behaves like the system back button.
        findViewById<AppCompatImageView>(R.id.webview_ic_back).setOnClickListener{ onBackPressed() }
    }
}
