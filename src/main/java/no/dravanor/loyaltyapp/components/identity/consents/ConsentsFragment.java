/*
 * Hosts the consents screen: onCreate builds a ConsentsComponent from the activity and
 * application, once per fragment instance, and injects this fragment with it, then onCreateView
 * inflates the layout and wires its views. Injection happens before the view exists, so eventBus
 * is set by the time the submit button's listener can post on it. The submit button only posts a
 * start event on the bus; the fragment holds no other screen logic.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import no.dravanor.loyaltyapp.components.identity.ColorResources;
import no.dravanor.loyaltyapp.components.identity.IdentityLayoutIds;
import no.dravanor.loyaltyapp.components.identity.IdentityViewIds;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ConsentsComponentFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;

import org.greenrobot.eventbus.EventBus;

public class ConsentsFragment extends Fragment
    implements HasComponent<ConsentsComponent> {

    /**
     * Null until the first onCreate, so getComponent returns null before then.
     */
    private ConsentsComponent component;

    EventBus eventBus;

    private Button submitButton;

    /**
     * Needs the fragment attached, since getActivity supplies the context for both tint colours.
     */
    private void bindViews(View rootView) {
        submitButton = rootView.findViewById(IdentityViewIds.submitButton);
        submitButton.setOnClickListener(ConsentsClickListener.create(this));
        ImageView customerNumberImage = rootView.findViewById(IdentityViewIds.customerNumberImage);
        ImageView cardNumberImage = rootView.findViewById(IdentityViewIds.cardNumberImage);
        // The customer-number image gets the primary colour and the card-number image the accent
        // colour.
        DrawableCompat.setTint(customerNumberImage.getDrawable(), ContextCompat.getColor(getActivity(), ColorResources.primary));
        DrawableCompat.setTint(cardNumberImage.getDrawable(), ContextCompat.getColor(getActivity(), ColorResources.accent));
    }

    public static ConsentsFragment newInstance() {
        return new ConsentsFragment();
    }

    @Override
    public ConsentsComponent getComponent() {
        return component;
    }

    protected void initPresenter() {
        if (component == null) {
            ConsentsComponentFactory.Builder componentBuilder = ConsentsComponentFactory.builder();
            componentBuilder.applicationModule(ApplicationModule.create(getActivity().getApplication()));
            componentBuilder.activityModule(new ActivityModule(getActivity()));
            component = componentBuilder.build();
        }

        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the injected fields are filled before the framework's own
        // creation step and before onCreateView wires the submit listener.
        this.initPresenter();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the returned view itself.
        View rootView = inflater.inflate(IdentityLayoutIds.fragmentConsents, container, false);

        this.bindViews(rootView);

        return rootView;
    }


}
