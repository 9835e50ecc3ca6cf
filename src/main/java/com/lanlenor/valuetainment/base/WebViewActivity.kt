/*
 * Shows a web page with a toolbar title and a back button, and sends some expert links to the
 * app's deeplink screen. newInstance packs the title and URL into a JSON string extra, and
 * onCreate parses it back before building the views. The user's role is read once in onCreate,
 * before the WebView client exists, and that client checks it on every navigation. Expert users
 * browse freely, while other users' matching links open DeeplinkActivity instead of loading.
 */
package com.lanlenor.valuetainment.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.databinding.ActivityWebViewBinding
import com.lanlenor.valuetainment.deeplink.DeeplinkActivity
import org.koin.android.ext.android.inject

class WebViewActivity : AppCompatActivity() {

    companion object {
        const val ARGS = "WebViewActivityArgs"
        fun newInstance(
            context: Context,
            url: String?,
            title: String?,
        ): Intent {
            // The arguments travel as one JSON string under ARGS, and onCreate reads them back
            // from that same key.
            val fragmentArgs = WebViewArgs(title, url).toJson()
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(
                    ARGS,
                    fragmentArgs
                )
            }
        }
    }

    private lateinit var binding: ActivityWebViewBinding
    private lateinit var args: WebViewArgs
    private var isUserExpert: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extras bundle or an unparsable string becomes null, and onCreate then returns
        // before any layout is set, so setupView and setupWebView never touch the uninitialized
        // lateinit fields.
        args = runCatching {
            val value = intent.extras!!.getString(ARGS)
            gson.fromJson(value, WebViewArgs::class.java)
        }.getOrNull() ?: return

        val minnectPreferences: MinnectPreferences by inject()
        val userInfo = minnectPreferences.getUserInfo()
        // The match ignores case, and a missing user or role makes the user non-expert.
        isUserExpert = UserType.EXPERT.type.equals(userInfo?.role, true)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        setupWebView()
    }

    private fun setupView() {
        binding.includeToolbar.btnBack.apply {
            setOnClickListener {
                finish()
            }
        }
        binding.includeToolbar.textViewToolbarTitle.apply {
            text = args.title
        }
    }

    private fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Non-expert users opening an expert page are sent to the in-app deeplink screen
                if (isUserExpert) {
                    // Returning false lets the WebView load the URL itself.
                    return false
                }
                // A link is taken over only when its host is one of these two and one whole path
                // segment equals "expert"; any other link loads normally.
                if ((request.url.host != "app.service.example" && request.url.host != "app.partner.example") ||
                    !request.url.pathSegments.contains("expert")
                ) {
                    return false
                } else {
                    val uri = request.url.toString().run {
                        substringBeforeLast("?")
                    }
                    val intent = Intent(this@WebViewActivity, DeeplinkActivity::class.java)
                        .apply {
                            data = Uri.parse(uri)
                            // If DeeplinkActivity is already in the task, the activities above it
                            // are cleared and that instance gets the intent instead of a new one
                            // being created.
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                    startActivity(intent)
                    // Returning true stops the WebView from loading the link, so the current page
                    // stays shown.
                    return true
                }
            }
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Third-party cookies are set for this one WebView, which is why it is passed in.
            setAcceptThirdPartyCookies(binding.webView, true)
        }
        // A null URL leaves the WebView empty.
        args.url?.let {
            binding.webView.loadUrl(it)
        }
    }
}
