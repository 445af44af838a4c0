/*
 * Builds a scrolling form from the member in ProfileStorage and rebuilds it on each
 * ProfileLoadedEvent that arrives while the fragment is started. The name, the birthday, the
 * gender and each profile property become ErrorDetails rows. Gender and list-valued properties are
 * choice rows whose picked values are kept in the chosen map, while typed rows keep their value in
 * their input. The pickers report back through setChoices and setBirthYear. save gathers every row
 * into one map for ProfilePropertyUpdater, and its callbacks show toasts or field errors, or run
 * the post-logout operation.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.core.android.base.ui.util.Toasts;
import no.dravanor.loyaltyapp.components.identity.ErrorDetails;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ActivityComponent;
import no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker.BirthdatePickerHost;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileLoader;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.PropertyChoice;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;
import no.dravanor.loyaltyapp.components.identity.validation.DisplayError;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationError;
import no.dravanor.loyaltyapp.components.identity.validation.ValidationErrorMapper;

/**
 * The member's personal details and profile properties as a form. Typed fields are saved with the
 * save button or the keyboard's done key; a property with choices opens its picker.
 */
public class PersonalDetailsFragment extends Fragment implements ProfilePropertyUpdater.ProfilePropertyListener {
    /**
     * This property opens a year picker, not a list picker.
     */
    private static final String CHILD_BIRTH_YEARS = "child_birth_years";

    /**
     * These public fields are filled by the injection in onAttach, and they must be set before
     * onCreateView reads profileStorage.
     */
    public ProfileStorage profileStorage;
    public Storage storage;
    public ProfilePropertyUpdater updater;
    public EventBus eventBus;
    public IdentityConfig config;

    /**
     * The rows keyed by property name, in the order they were added. save reads the rows from
     * here, and validation errors find their row through it.
     */
    private final Map<String, ErrorDetails> fields = new LinkedHashMap<>();
    /**
     * The picked values of the choice rows, keyed by name: one API name for gender and a list for
     * the other choice properties. save prefers these to the row's text, which shows labels.
     */
    private final Map<String, Object> chosen = new HashMap<>();
    private LinearLayout form;

    /**
     * The hosting activity must implement HasComponent<ActivityComponent>, or the cast throws a
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((HasComponent<ActivityComponent>) activity).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        form = new LinearLayout(inflater.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        content.addView(form);
        Button save = new Button(inflater.getContext());
        save.setText(IdentityStringIds.profile_save);
        save.setOnClickListener(v -> save());
        content.addView(save);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(content);
        // The form is first bound to the stored member. A null member leaves only the save button.
        bind(profileStorage.getUser());
        return scroll;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only from onStart to onStop means profile loads that arrive while the
        // fragment is stopped don't rebuild the form.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoader.ProfileLoadedEvent event) {
        bind(event.userProfile);
    }

    private void bind(UserRRO user) {
        // Clearing the rows and the picked values first means a rebind drops any unsaved typing
        // and picks.
        form.removeAllViews();
        fields.clear();
        chosen.clear();
        if (user == null) {
            return;
        }
        ProfilePersonalDetails details = user.getProfile().getPersonalDetails();
        addField("full_name", ErrorDetails.Kind.TEXT, getString(IdentityStringIds.profile_full_name), details.getFullName());
        addField("birthday", ErrorDetails.Kind.TEXT, getString(IdentityStringIds.profile_birthday), details.getBirthday());
        // The gender row shows the localized label, while chosen keeps the API name that save
        // sends.
        addField("gender", ErrorDetails.Kind.CHOICE, getString(IdentityStringIds.profile_gender), storage.localizeGender(details.getGenderApiName()));
        chosen.put("gender", details.getGenderApiName());
        for (Map.Entry<String, Object> property : user.getProfile().getProperties().entrySet()) {
            Object value = property.getValue();
            String label = storage.profileData().translate(property.getKey());
            // The value's type chooses the row kind: a List gives a choice row, and anything else,
            // null included, gives a typed row.
            ErrorDetails.Kind kind = value instanceof List ? ErrorDetails.Kind.CHOICE : ErrorDetails.Kind.TEXT;
            addField(property.getKey(), kind, label != null ? label : property.getKey(), value);
            if (kind == ErrorDetails.Kind.CHOICE) {
                chosen.put(property.getKey(), value);
            }
        }
    }

    private void addField(String name, ErrorDetails.Kind kind, String label, Object value) {
        ErrorDetails field = new ErrorDetails(getActivity(), name, kind, label);
        field.setValue(value instanceof List ? joined((List<?>) value) : value);
        if (kind == ErrorDetails.Kind.CHOICE) {
            // Posting to the view's message queue runs the handler later on the UI thread, after
            // the click callback has returned.
            field.setOnClickListener(v -> v.post(PersonalDetailsClickRunnable.create(this, field)));
        } else {
            field.getInput().setImeOptions(EditorInfo.IME_ACTION_DONE);
            field.getInput().setOnEditorActionListener((v, actionId, event) -> {
                // Returning true consumes every editor action on the field, not only the done key.
                v.post(PersonalDetailsActionRunnable.create(this, field));
                return true;
            });
        }
        fields.put(name, field);
        form.addView(field);
    }

    /**
     * For example, ["a", 2] gives "a, 2", and an empty list gives "".
     */
    private static String joined(List<?> values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            text.append(text.length() > 0 ? ", " : "").append(value);
        }
        return text.toString();
    }

    /**
     * A choice field was tapped: the gender and list properties open their pickers, the child
     * birth years ask for a year.
     */
    static void handleClick(PersonalDetailsFragment fragment, ErrorDetails field) {
        // The activity must be a ProfileView, and for the child birth years it must also be a
        // BirthdatePickerHost.
        ProfileView view = (ProfileView) fragment.getActivity();
        String name = field.getName();
        if (CHILD_BIRTH_YEARS.equals(name)) {
            // Offers the current year and the eighteen years before it, newest first, so the array
            // holds the year Y down to Y - 18.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int[] years = new int[19];
            for (int i = 0; i < years.length; i++) {
                years[i] = year - i;
            }
            ((BirthdatePickerHost) fragment.getActivity()).showBirthdatePicker(field.getInput().getText().toString(), years);
        } else if ("interests".equals(name)) {
            view.showInterests();
        } else if ("gender".equals(name)) {
            // Gender offers every available gender, with the stored API name preselected. That
            // preselected choice uses the API name as both its value and its label.
            List<PropertyChoice> genders = new ArrayList<>();
            for (Gender gender : Gender.retrieveAvailableGenders(fragment.storage.profileData())) {
                genders.add(new PropertyChoice(gender.getApiName(), gender.getDisplayName()));
            }
            Object selected = fragment.chosen.get(name);
            view.showDetails(name, genders, selected == null ? Collections.emptyList()
                    : Collections.singletonList(new PropertyChoice(String.valueOf(selected), String.valueOf(selected))));
        } else {
            // Other properties offer only their current values, all preselected. A value that
            // isn't a list gives an empty picker.
            List<PropertyChoice> values = new ArrayList<>();
            Object current = fragment.chosen.get(name);
            if (current instanceof List) {
                for (Object value : (List<?>) current) {
                    values.add(new PropertyChoice(String.valueOf(value), String.valueOf(value)));
                }
            }
            view.showDetails(name, values, values);
        }
    }

    /**
     * The done key of a typed field saves the form.
     */
    static void handleAction(PersonalDetailsFragment fragment, ErrorDetails field) {
        field.hide();
        fragment.save();
    }

    public void setBirthYear(Integer year, String propertyName) {
        // The year is stored as a one-element list, so save sends a list while the row shows the
        // bare year.
        chosen.put(propertyName, Collections.singletonList(year));
        ErrorDetails field = fields.get(propertyName);
        if (field != null) {
            field.setValue(year);
        }
    }

    /**
     * Takes the values picked for a property; the gender takes the first one.
     */
    public void setChoices(String propertyName, List<PropertyChoice> selected) {
        List<String> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (PropertyChoice choice : selected) {
            values.add(choice.getValue());
            labels.add(choice.getLabel());
        }
        // Gender keeps only the first pick, or null when nothing was picked. Other properties keep
        // every picked value and show the labels joined with commas.
        boolean single = "gender".equals(propertyName);
        chosen.put(propertyName, single ? (values.isEmpty() ? null : values.get(0)) : values);
        ErrorDetails field = fields.get(propertyName);
        if (field != null) {
            field.setValue(single ? (labels.isEmpty() ? null : labels.get(0)) : joined(labels));
        }
    }

    private void save() {
        Map<String, Object> values = new HashMap<>();
        Map<String, Object> personalDetails = new HashMap<>();
        for (ErrorDetails field : fields.values()) {
            field.hide();
            // containsKey is used instead of a null check, so a gender cleared to null is sent as
            // null and not as the row's text.
            Object value = chosen.containsKey(field.getName()) ? chosen.get(field.getName()) : field.getValue();
            // These three names go into a nested "personal_details" map and the rest stay at the
            // top level. For example, a full name of "x" and interests of [y] give {interests:
            // [y], personal_details: {full_name: "x"}}.
            if ("full_name".equals(field.getName()) || "birthday".equals(field.getName()) || "gender".equals(field.getName())) {
                personalDetails.put(field.getName(), value);
            } else {
                values.put(field.getName(), value);
            }
        }
        values.put("personal_details", personalDetails);
        updater.update(values, this);
    }

    @Override
    public void onSuccess() {
        // The update answers asynchronously, so the fragment may already be detached, and then
        // nothing is shown.
        if (getActivity() != null) {
            ((ProfileView) getActivity()).showToast();
            config.getAnalytics().updateProfile();
        }
    }

    @Override
    public void onError() {
        if (getActivity() != null) {
            Toasts.show(getActivity(), IdentityStringIds.errorGeneric, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onNetworkError() {
        if (getActivity() != null) {
            Toasts.show(getActivity(), IdentityStringIds.connectionError, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onValidationError(Set<ValidationError> errors) {
        if (getActivity() == null) {
            return;
        }
        // A field error is shown on its row when a row has that name. Any other error, or a name
        // with no row, becomes a toast.
        for (DisplayError error : new ValidationErrorMapper().toValidationErrors(errors)) {
            ErrorDetails field = fields.get(error.fieldName);
            if (error.displayType == DisplayError.ErrorDisplayType.FIELD_ERROR && field != null) {
                field.setMessage(getString(error.messageId));
                field.show();
            } else {
                Toasts.show(getActivity(), error.messageId, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The session ended elsewhere.
     */
    @Override
    public void onUnauthorized() {
        // An HTTP 401 from the update runs the configured post-logout operation, whether or not an
        // activity is attached.
        config.getPostLogoutOperation().execute();
    }
}
