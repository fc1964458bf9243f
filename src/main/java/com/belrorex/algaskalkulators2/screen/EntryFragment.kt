/*
 * Shows the entry menu screen. It inflates a layout and checks that every expected child view is
 * present before it builds the view binding. It then wires five cards: four ask the hosting
 * activity to navigate to another screen, and one opens a disclaimer dialog. The host activity
 * must implement CallbackInterface, which onAttach checks before any view exists. onCreateView
 * must succeed before onViewCreated runs, because onViewCreated reads binding. The fragment also
 * records ENTRY in the shared ScreenState and sets the action bar subtitle through Common.
 */
package com.belrorex.algaskalkulators2.screen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.databinding.EntryFragmentBinding
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.service.Common

class EntryFragment : Fragment() {

    /**
     * Assigned only in onCreateView, and only after every required view is found, so reading it
     * earlier throws an uninitialized-property exception.
     */
    lateinit var binding: EntryFragmentBinding

    // Kopīgais ekrāna stāvoklis tiek izveidots vienreiz visai lietotnei
    private val screenState: ScreenState? = ScreenState.getInstance()
    /**
     * Set in onAttach; every navigation click listener below depends on it, so the fragment cannot
     * work in a host that does not implement CallbackInterface.
     */
    private lateinit var callback: CallbackInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as CallbackInterface
        } catch (e: ClassCastException) {
            // The new exception's message is only the context's string form, which identifies the
            // host activity that failed the cast.
            throw ClassCastException("$context")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.entry_fragment, container, false)
        // missingId always holds the ID being checked and moves forward before each lookup. When a
        // lookup returns null, the chain falls through with missingId naming that view. For
        // example, if creditTextView is absent, missingId equals R.id.creditTextView when the
        // error below is thrown.
        var missingId = R.id.creditCardView
        // Only the five CardViews are kept for the binding. The image views, text views and space
        // are looked up just to confirm they exist.
        val creditCardView = ViewBindings.findChildViewById(view, R.id.creditCardView) as CardView?
        if (creditCardView != null) {
            missingId = R.id.creditImageView
            if (ViewBindings.findChildViewById(view, R.id.creditImageView) as ImageView? != null) {
                missingId = R.id.creditTextView
                if (ViewBindings.findChildViewById(view, R.id.creditTextView) as TextView? != null) {
                    missingId = R.id.disclaimerCardView
                    val disclaimerCardView = ViewBindings.findChildViewById(view, R.id.disclaimerCardView) as CardView?
                    if (disclaimerCardView != null) {
                        missingId = R.id.disclaimerImageView
                        if (ViewBindings.findChildViewById(view, R.id.disclaimerImageView) as ImageView? != null) {
                            missingId = R.id.disclaimerTextView
                            if (ViewBindings.findChildViewById(view, R.id.disclaimerTextView) as TextView? != null) {
                                missingId = R.id.motherCardView
                                val motherCardView = ViewBindings.findChildViewById(view, R.id.motherCardView) as CardView?
                                if (motherCardView != null) {
                                    missingId = R.id.motherImageView
                                    if (ViewBindings.findChildViewById(view, R.id.motherImageView) as ImageView? != null) {
                                        missingId = R.id.motherTextView
                                        if (ViewBindings.findChildViewById(view, R.id.motherTextView) as TextView? != null) {
                                            missingId = R.id.space
                                            if (ViewBindings.findChildViewById(view, R.id.space) as Space? != null) {
                                                missingId = R.id.taxesCardView
                                                val taxesCardView =
                                                    ViewBindings.findChildViewById(view, R.id.taxesCardView) as CardView?
                                                if (taxesCardView != null) {
                                                    missingId = R.id.taxesImageView
                                                    if (ViewBindings.findChildViewById(view, R.id.taxesImageView) as ImageView? != null) {
                                                        missingId = R.id.taxesTextView
                                                        if (ViewBindings.findChildViewById(view, R.id.taxesTextView) as TextView? != null) {
                                                            missingId = R.id.unemployedCardView
                                                            val unemployedCardView =
                                                                ViewBindings.findChildViewById(view, R.id.unemployedCardView) as CardView?
                                                            if (unemployedCardView != null) {
                                                                missingId = R.id.unemployedImageView
                                                                if (ViewBindings.findChildViewById(view, R.id.unemployedImageView) as ImageView? != null) {
                                                                    missingId = R.id.unemployedTextView
                                                                    if (ViewBindings.findChildViewById(view, R.id.unemployedTextView) as TextView? != null) {
                                                                        // Assumes the layout's root is a ConstraintLayout;
                                                                        // any other root type makes this cast throw
                                                                        // ClassCastException.
                                                                        val root = view as ConstraintLayout
                                                                        binding = EntryFragmentBinding(
                                                                            root,
                                                                            creditCardView,
                                                                            disclaimerCardView,
                                                                            motherCardView,
                                                                            taxesCardView,
                                                                            unemployedCardView
                                                                        )
                                                                        // Returning here skips the error path, so the error
                                                                        // below runs only when some lookup returned null.
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable resource name, so the exception
        // names the missing view instead of a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs every time the view is created, so returning to this screen resets the shared
        // screen code. If getInstance returned null, the assignment is skipped.
        screenState?.screenCode = ScreenCode.ENTRY

        // Each card is made clickable explicitly before its listener is attached.
        binding.taxesCardView.isClickable = true
        binding.motherCardView.isClickable = true
        binding.unemployedCardView.isClickable = true
        binding.disclaimerCardView.isClickable = true
        binding.creditCardView.isClickable = true

        // Nospiežot uz kartītes, tiek atvērts attiecīgais fragments
        binding.taxesCardView.setOnClickListener {
            // Navigation uses global action IDs, and the host activity performs the actual
            // navigation through the callback.
            callback.navigateToFragment(R.id.action_global_regularEnterFragment)
        }

        binding.motherCardView.setOnClickListener {
            callback.navigateToFragment(R.id.action_global_motherSalaryEnterFragment)
        }

        binding.unemployedCardView.setOnClickListener {
            callback.navigateToFragment(R.id.action_global_unemployedEnterFragment)
        }

        binding.creditCardView.setOnClickListener {
            callback.navigateToFragment(R.id.action_global_creditEntryFragment)
        }

        binding.disclaimerCardView.setOnClickListener {

            // Returns quietly when the fragment is no longer attached, because there is then no
            // activity to build a dialog on.
            if (activity == null) {
                return@setOnClickListener
            }

            val currentActivity: Activity? = activity
            // Also skips the dialog while the activity is finishing, so no dialog is started on a
            // screen that is closing.
            if (currentActivity != null && currentActivity.isFinishing) {
                return@setOnClickListener
            }

            // The checks above already ensured activity is non-null; the elvis throw only turns
            // the nullable getter result into a non-null value for the builder.
            val activity: FragmentActivity = activity ?: throw IllegalArgumentException()
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
            alertDialog.setTitle(R.string.disclaimer)
            // The close button only dismisses the dialog. Together with setCancelable(true), the
            // dialog can also be closed with the back button or by touching outside it.
            alertDialog.setPositiveButton(R.string.button_close) { dialog, _ ->
                dialog.dismiss()
            }

            val infoText: CharSequence = getString(R.string.disclaimer_text)
            alertDialog.setMessage(infoText)
            alertDialog.setCancelable(true)

            // A new dialog is built on every tap; nothing keeps a reference to it after it is
            // shown.
            alertDialog.show()
        }

        // Uzstāda actionBar apakšvirsrakstu
        Common.setActionBarSubtitle(
            requireActivity(),
            getString(R.string.main_menu_item_calculators)
        )
    }
}
