/*
 * Opened through createIntent with a picture URL, it loads that URL with Glide into the layout's
 * image view. MediaLoadListener receives this activity so it can react once the load succeeds or
 * fails.
 */
package com.privivio.common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.privivio.littlecheckin.R
import unnamed.BaseActivity
import unnamed.MediaLoadListener

/** Shows one picture (extra "url") full screen, with a spinner until it has loaded or failed. */
class MediaFullscreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_fullscreen)
        Glide.with(this)
            .load(intent.getStringExtra(EXTRA_URL))
            .listener(MediaLoadListener(this))
            .into(findViewById<ImageView>(R.id.imageView))
    }

    companion object {
        const val EXTRA_URL = "url"

        /**
         * This is the way in: it stores the URL under EXTRA_URL, the key onCreate reads back.
         */
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, MediaFullscreenActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
