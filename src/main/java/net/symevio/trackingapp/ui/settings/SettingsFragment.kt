/*
 * Builds the settings screen from root_preferences and attaches a share chooser to the preference
 * whose key is the share_key string, so tapping it offers the share text to other apps.
 */
package net.symevio.trackingapp.ui.settings

import android.content.*
import android.os.*
import androidx.preference.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.component

class SettingsFragment : PreferenceFragmentCompat() {
  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.component.injectSettingsFragment(this)
  }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.root_preferences, rootKey)
    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_desc))
    // The !! fails with NullPointerException if the XML has no preference with that key.
    findPreference<Preference>(getString(R.string.share_key))!!.intent = Intent.createChooser(share, null)
  }
}
