/*
 * Shows the saved name and weight and lets the user edit them in place from the options menu.
 * isEditing picks which menu is inflated. action_edit fills the edit fields from preferences and
 * shows them; action_confirm validates and saves through writePersonalData, refreshes the labels
 * and hides the fields again. setEditing invalidates the menu, so onCreateOptionsMenu runs again
 * for the new mode.
 */
package net.symevio.trackingapp.ui.profile

import android.content.*
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import net.symevio.trackingapp.*
import net.symevio.trackingapp.R
import net.symevio.trackingapp.other.*

class ProfileFragment : Fragment(R.layout.fragment_profile) {
  lateinit var sharePreferences: SharedPreferences

  // Not saved in instance state, so after recreation the plain menu shows again.
  private var isEditing = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.component.injectProfileFragment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    setHasOptionsMenu(true)
    showPersonalData()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
    inflater.inflate(if (isEditing) R.menu.edit_profile_menu else R.menu.profile_menu, menu)

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val name = requireView().findViewById<EditText>(R.id.edt_name)
    val weight = requireView().findViewById<EditText>(R.id.edt_weight)
    when (item.itemId) {
      R.id.action_edit -> {
        name.setText(sharePreferences.getString(KEY_NAME, ""))
        // A missing weight gives 0.0, so an unset profile opens with 0.0 in the field.
        weight.setText(sharePreferences.getFloat(KEY_WEIGHT, 0f).toString())
        setEditing(true)
      }
      R.id.action_confirm -> {
        // On invalid input the fields stay open and edit mode is kept; returning true still marks
        // the item as handled.
        if (!writePersonalData(requireContext(), sharePreferences, name.text, weight.text)) return true
        showPersonalData()
        Toast.makeText(requireContext(), R.string.saved_changes, Toast.LENGTH_SHORT).show()
        setEditing(false)
      }
      else -> return super.onOptionsItemSelected(item)
    }
    return true
  }

  private fun showPersonalData() {
    requireView().findViewById<TextView>(R.id.name_text).text = sharePreferences.getString(KEY_NAME, "")
    // The Float is printed as it is, e.g. 62.5 shows as 62.5kg and 70 as 70.0kg.
    requireView().findViewById<TextView>(R.id.weight_text).text = "${sharePreferences.getFloat(KEY_WEIGHT, 0f)}kg"
  }

  private fun setEditing(editing: Boolean) {
    isEditing = editing
    for (id in listOf(R.id.edt_name, R.id.edt_weight)) {
      requireView().findViewById<View>(id).visibility = if (editing) View.VISIBLE else View.GONE
    }
    requireActivity().invalidateOptionsMenu()
  }
}
