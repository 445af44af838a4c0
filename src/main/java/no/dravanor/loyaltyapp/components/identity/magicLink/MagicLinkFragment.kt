/*
 * Shows the password-login layout, whose single submit button posts a MagicLinkEvent that asks for
 * the magic-link login method on the injected EventBus. Any screen change is left to whoever
 * subscribes to that event. The EventBus comes from the hosting activity's MagicLinkComponent,
 * which is injected at the start of onCreate.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import javax.inject.Inject
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.di.HasComponent
import no.dravanor.loyaltyapp.components.identity.di.component.MagicLinkComponent
import org.greenrobot.eventbus.EventBus

class MagicLinkFragment : Fragment() {

    @Inject
    lateinit var eventBus: EventBus

    private var component: MagicLinkComponent? = null

    private fun attachPresenter() {
        // The cast throws ClassCastException if the activity does not implement HasComponent.
        component = (activity as HasComponent<MagicLinkComponent>).component
        component?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so eventBus is set before any later lifecycle step
        // uses it.
        attachPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.lap_fragment_login_password, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view passed here is the one returned by onCreateView, so the !! holds.
        val passwordButton = view!!.findViewById<Button>(R.id.magic_link_submit)

        passwordButton.setOnClickListener { eventBus.post(MagicLinkEvent(MagicLinkScreen.LoginMethod.MagicLink)) }
    }

}
