/*
 * Shows the splash layout, then at once opens MainActivity with no transition animation and
 * finishes, so Back does not return here.
 */
package com.weltadex.android

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class Splash : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(0, 0); //0 for no animation
        finish()
    }
}
