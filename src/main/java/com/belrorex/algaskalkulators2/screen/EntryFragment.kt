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
import androidx.appcompat.widget.`AppCompatDrawableManager$1`
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.provider.FontRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.tracing.Trace
import com.belrorex.algaskalkulators2.R
import com.belrorex.algaskalkulators2.callbacks.CallbackInterface
import com.belrorex.algaskalkulators2.enumeration.ScreenCode
import com.belrorex.algaskalkulators2.service.Common

class EntryFragment : Fragment() {

    lateinit var binding: FontRequest

    // Kopīgais ekrāna stāvoklis tiek izveidots vienreiz visai lietotnei
    private val screenState: `AppCompatDrawableManager$1`? = run {
        var instance: `AppCompatDrawableManager$1`? = `AppCompatDrawableManager$1`.applicationSingleton
        if (instance == null) {
            synchronized(`AppCompatDrawableManager$1`::class.java) {
                instance = `AppCompatDrawableManager$1`.applicationSingleton
                if (instance == null) {
                    instance = `AppCompatDrawableManager$1`(1)
                    `AppCompatDrawableManager$1`.applicationSingleton = instance
                }
            }
        }
        instance
    }
    private lateinit var callback: CallbackInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as CallbackInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("$context")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.entry_fragment, container, false)
        var missingId = R.id.creditCardView
        val creditCardView = Trace.findChildViewById(R.id.creditCardView, view) as CardView?
        if (creditCardView != null) {
            missingId = R.id.creditImageView
            if (Trace.findChildViewById(R.id.creditImageView, view) as ImageView? != null) {
                missingId = R.id.creditTextView
                if (Trace.findChildViewById(R.id.creditTextView, view) as TextView? != null) {
                    missingId = R.id.disclaimerCardView
                    val disclaimerCardView = Trace.findChildViewById(R.id.disclaimerCardView, view) as CardView?
                    if (disclaimerCardView != null) {
                        missingId = R.id.disclaimerImageView
                        if (Trace.findChildViewById(R.id.disclaimerImageView, view) as ImageView? != null) {
                            missingId = R.id.disclaimerTextView
                            if (Trace.findChildViewById(R.id.disclaimerTextView, view) as TextView? != null) {
                                missingId = R.id.motherCardView
                                val motherCardView = Trace.findChildViewById(R.id.motherCardView, view) as CardView?
                                if (motherCardView != null) {
                                    missingId = R.id.motherImageView
                                    if (Trace.findChildViewById(R.id.motherImageView, view) as ImageView? != null) {
                                        missingId = R.id.motherTextView
                                        if (Trace.findChildViewById(R.id.motherTextView, view) as TextView? != null) {
                                            missingId = R.id.space
                                            if (Trace.findChildViewById(R.id.space, view) as Space? != null) {
                                                missingId = R.id.taxesCardView
                                                val taxesCardView =
                                                    Trace.findChildViewById(R.id.taxesCardView, view) as CardView?
                                                if (taxesCardView != null) {
                                                    missingId = R.id.taxesImageView
                                                    if (Trace.findChildViewById(R.id.taxesImageView, view) as ImageView? != null) {
                                                        missingId = R.id.taxesTextView
                                                        if (Trace.findChildViewById(R.id.taxesTextView, view) as TextView? != null) {
                                                            missingId = R.id.unemployedCardView
                                                            val unemployedCardView =
                                                                Trace.findChildViewById(R.id.unemployedCardView, view) as CardView?
                                                            if (unemployedCardView != null) {
                                                                missingId = R.id.unemployedImageView
                                                                if (Trace.findChildViewById(R.id.unemployedImageView, view) as ImageView? != null) {
                                                                    missingId = R.id.unemployedTextView
                                                                    if (Trace.findChildViewById(R.id.unemployedTextView, view) as TextView? != null) {
                                                                        val root = view as ConstraintLayout
                                                                        binding = FontRequest(
                                                                            root,
                                                                            creditCardView,
                                                                            disclaimerCardView,
                                                                            motherCardView,
                                                                            taxesCardView,
                                                                            unemployedCardView
                                                                        )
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenState?.TINT_CHECKABLE_BUTTON_LIST = ScreenCode.ENTRY

        (binding.mIdentifier as CardView).isClickable = true
        (binding.mQuery as CardView).isClickable = true
        (binding.mCertificates as CardView).isClickable = true
        (binding.mProviderPackage as CardView).isClickable = true
        (binding.mProviderAuthority as CardView).isClickable = true

        // Nospiežot uz kartītes, tiek atvērts attiecīgais fragments
        (binding.mIdentifier as CardView).setOnClickListener {
            val screen: MainScreen = callback as MainScreen
            screen.navigateToFragment(R.id.action_global_regularEnterFragment)
        }

        (binding.mQuery as CardView).setOnClickListener {
            val screen: MainScreen = callback as MainScreen
            screen.navigateToFragment(R.id.action_global_motherSalaryEnterFragment)
        }

        (binding.mCertificates as CardView).setOnClickListener {
            val screen: MainScreen = callback as MainScreen
            screen.navigateToFragment(R.id.action_global_unemployedEnterFragment)
        }

        (binding.mProviderAuthority as CardView).setOnClickListener {
            val screen: MainScreen = callback as MainScreen
            screen.navigateToFragment(R.id.action_global_creditEntryFragment)
        }

        (binding.mProviderPackage as CardView).setOnClickListener {

            if (activity == null) {
                return@setOnClickListener
            }

            val currentActivity: Activity? = activity
            if (currentActivity != null && currentActivity.isFinishing) {
                return@setOnClickListener
            }

            val activity: FragmentActivity = activity ?: throw IllegalArgumentException()
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
            alertDialog.setTitle(R.string.disclaimer)
            alertDialog.setPositiveButton(R.string.button_close) { dialog, _ ->
                dialog.dismiss()
            }

            val infoText: CharSequence = getString(R.string.disclaimer_text)
            alertDialog.setMessage(infoText)
            alertDialog.setCancelable(true)

            alertDialog.show()
        }

        // Uzstāda actionBar apakšvirsrakstu
        Common.setActionBarSubtitle(
            requireActivity(),
            getString(R.string.main_menu_item_calculators)
        )
    }
}
