/*
 * Shows a static disclaimer screen with a green action bar, whose one menu action closes the
 * screen as Back would.
 */
package com.privivio.littlecheckin.ui.temperature

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.privivio.littlecheckin.R

class DisclaimerActivity : Activity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_disclaimer)

    actionBar?.run {
      setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.green_titlebar_background)))
      // The home icon is hidden, leaving only the title and the Done action.
      setDisplayShowHomeEnabled(false)
    }

    title = getString(R.string.disclaimer)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_activity_disclaimer, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_done -> {
        // Done closes the screen through the normal back handling.
        onBackPressed()
        return true
      }
    }

    // Any other item is reported as not handled.
    return false
  }
}
