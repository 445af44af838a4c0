/*
 * Hosts the profile screen as the view side of an MVP pair. The presenter comes from a Dagger
 * component built here and drives the screen through the ProfileView methods below. Those methods
 * switch the visible area among the progress bar, the form container, the error text and the empty
 * state, and they record the matching state in the view-state object so the shown panel can be
 * checked later. Overlays go into the form container through FragmentNavigator. The edit and
 * delete menu items follow two flags that are re-read each time the options menu is invalidated.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import common.core.android.base.mvp.viewstate.BaseAuthMvpActivity;
import common.core.android.base.mvp.viewstate.BaseViewState;
import core.lib.android.common.presentation.transition.ViewTransitions;
import app.loyalty.client.core.ui.navigation.AuthPresenter;
import app.lib.core.base.ui.navigation.MenuTitleFormatter;
import common.core.android.base.ui.util.Toasts;
import app.lib.core.base.ui.navigation.KeyboardUtils;
import app.navigation.drawer.NavigationDrawerToggle;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ActivityComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerActivityComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker.BirthdatePickerHost;
import no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker.ChildBirthdatePickerDialog;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsFragment;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;
import no.dravanor.loyaltyapp.components.identity.pickers.ValuePicker;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.MultiChoicePropertyFragment;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.PropertyChoice;
import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

public class ProfileActivity extends BaseAuthMvpActivity<ProfileView, ProfilePresenterContract> implements ProfileView, HasComponent<ActivityComponent>, BirthdatePickerHost {

    private ActivityComponent component;
    /**
     * Read in onPrepareOptionsMenu; the show and hide option methods change these flags and then
     * invalidate the menu so the change appears.
     */
    boolean editVisible = true;
    boolean deleteVisible = false;
    /**
     * Set from the PROFILE_UPDATE_DIALOG extra in onCreate and acted on in initViews, where it
     * shows the success dialog.
     */
    boolean updateDialogRequested = false;

    /**
     * The injected fields are package-private because ProfileActivityMembersInjector assigns them
     * directly.
     */
    IdentityNavigator navigator;

    NavigationDrawerToggle navigationDelegate;

    FragmentNavigator fragmentNavigator;

    AuthPresenter errorMessageMapper;

    IdentityConfig settings;

    View progressBar;

    View formView;

    TextView errorText;

    View emptyStateView;

    TextView emptyMessageText;

    Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createPresenter reads component, so the component is built and the fields are injected
        // before the base class's onCreate runs.
        initComponent();
        super.onCreate(savedInstanceState);
        navigationDelegate.setup(R.layout.activity_profile);
        navigationDelegate.setupToolbar(R.id.profile_toolbar);
        if (getIntent() != null) {
            updateDialogRequested = getIntent().getBooleanExtra("PROFILE_UPDATE_DIALOG", false);
        }
        // Views are looked up by id, so this call must follow the layout setup above.
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current for later calls, and the screen
        // returns to its base state before the reload.
        setIntent(intent);
        resetState();
        getPresenter().loadProfile();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_edit).setVisible(editVisible);
        menu.findItem(R.id.action_delete).setVisible(deleteVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            getPresenter().edit();
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            getPresenter().delete();
            return true;
        }
        // Other items go to the drawer toggle first and reach the base class only if the toggle
        // doesn't handle them.
        return navigationDelegate.handleMenuItem(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public ActivityComponent getComponent() {
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    protected void initComponent() {
        // The component is built once per activity instance, but inject runs on every call, so
        // calling this again reassigns the injected fields.
        if (component == null) {
            component = DaggerActivityComponent.builder()
                    .applicationModule(ApplicationModule.create(getApplication()))
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        component.inject(this);
    }

    @Override
    public BaseViewState<ProfileView> createViewState() {
        return new ProfileActivityPresenter();
    }

    @Override
    public ProfilePresenterContract createPresenter() {
        return component.providePresenter();
    }

    /**
     * Narrows the base view state to ProfileActivityPresenter, the type createViewState returns,
     * so its state methods can be called.
     */
    @Override
    public ProfileActivityPresenter getViewState() {
        return (ProfileActivityPresenter) super.getViewState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.syncState();
        // On a fresh start, this runs after the load already requested in onPostCreate, so the
        // presenter is asked for data twice.
        getPresenter().refresh();
        getNotifier().showMessage(R.string.profile_message);
    }

    public void discardChanges() {
        getPresenter().discard();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loads only when there is no saved state; a recreated activity gets its data from
        // onResume's refresh instead.
        if (savedInstanceState == null) {
            getPresenter().loadProfile();
        }
    }

    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        formView = findViewById(R.id.formView);
        errorText = findViewById(R.id.errorText);
        emptyStateView = findViewById(R.id.empty_state_view);
        emptyMessageText = findViewById(R.id.empty_message);
        retryButton = findViewById(R.id.button_retry);
        // Retry discards pending changes through the presenter rather than requesting a load
        // directly.
        retryButton.setOnClickListener(view -> discardChanges());
        if (updateDialogRequested) {
            showUpdateDialog();
        }
    }

    public void showUpdateDialog() {
        // No dialog is built for an activity that is already finishing.
        if (!isFinishing()) {
            showSuccessDialog();
        }
    }

    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.profile_update_success_title);
        builder.setPositiveButton(R.string.profile_update_success_positive, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    @Override
    public void showContent() {
        emptyStateView.setVisibility(View.GONE);
        MenuTitleFormatter.styleProgressBar((ProgressBar) progressBar, this);
        ViewTransitions.animateContent(progressBar, formView, errorText);
        getViewState().showContentState();
    }

    @Override
    public void showPersonalDetails() {
        // Acts as a toggle: a second call while personal details is shown resets to the base state
        // instead of adding another fragment.
        if (getViewState().isPersonalDetailsShown()) {
            resetState();
        } else {
            fragmentNavigator.showPersonalDetails(new PersonalDetailsFragment());
            ViewTransitions.animateForm(progressBar, formView, errorText);
            getViewState().showPersonalDetailsState();
        }
    }

    @Override
    public void showDetails(String propertyName, List<PropertyChoice> choices, List<PropertyChoice> selectedChoices) {
        // While isFragmentShowing is true, the multi-choice overlay is only brought to the front,
        // and the passed property and choices are not used.
        if (isFragmentShowing()) {
            fragmentNavigator.bringFragmentToFront();
        } else {
            KeyboardUtils.hideKeyboard(formView);
            // The name match ignores case, so license_plate and LICENSE_PLATE both open the
            // parking screen instead of a picker when the parking module is enabled. With the
            // module disabled, the plate is handled as an ordinary multi-choice property.
            if (propertyName.equalsIgnoreCase("license_plate") && settings.getEnableParkingModule()) {
                Intent intent = new Intent(this, ParkingActivity.class);
                startActivity(intent);
            } else {
                // The lists are copied into new ArrayLists, so the fragment gets lists separate
                // from the caller's.
                fragmentNavigator.showMultiChoicePropertyFragment(MultiChoicePropertyFragment.newInstance(new ArrayList<>(choices), new ArrayList<>(selectedChoices), propertyName));
                getViewState().showMultiChoiceState();
            }
        }
    }

    @Override
    public void showEmptyState() {
        errorText.setVisibility(View.GONE);
        formView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        emptyMessageText.setText(getEmptyMessage());
        getViewState().showEmptyStateState();
        // with no member (such as one whose membership just ended) the drawer offers the signed-out items
        navigationDelegate.refresh();
    }

    public CharSequence getEmptyMessage() {
        return getString(R.string.profile_not_available_message);
    }

    @Override
    public void showError(Throwable error) {
        emptyStateView.setVisibility(View.GONE);
        // errorMessageMapper turns the throwable into display text, and the error itself is kept
        // in the view state.
        errorText.setText(errorMessageMapper.getErrorMessage(error));
        ViewTransitions.animateError(progressBar, formView, errorText);
        getViewState().showErrorState(error);
    }

    @Override
    public void showToast() {
        // The last argument is the toast duration value passed to Toasts.
        Toasts.show(this, R.string.profile_changes_stored, 1);
    }

    @Override
    public void hideSpinner() { }

    @Override
    public void dismissDialogs() {
        navigator.close();
    }

    @Override
    public void hideEditOption() {
        editVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showEditOption() {
        editVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void showDeleteOption() {
        deleteVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideDeleteOption() {
        deleteVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showErrorDialog() {
        // This uses the same finishing guard as showUpdateDialog.
        if (!isFinishing()) {
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.profile_end_membership_title);
        // Only the positive button confirms the deletion; the negative button has no listener, so
        // it just closes the dialog.
        builder.setPositiveButton(R.string.profile_end_membership_positive, (dialog, which) -> getPresenter().confirmDelete());
        builder.setNegativeButton(R.string.profile_end_membership_negative, null);
        builder.create().show();
    }

    @Override
    public void showTermsAndConditions(String termsAndConditionsHtml) {
        KeyboardUtils.hideKeyboard(formView);
        // Unlike showInterests, no view state is recorded for the terms overlay; its accept button
        // pops it off the back stack.
        fragmentNavigator.showTermsFragment(TermsAndConditionsFragment.newInstance(termsAndConditionsHtml));
    }

    @Override
    public void showInterests() {
        KeyboardUtils.hideKeyboard(formView);
        fragmentNavigator.showInterests(new InterestsFragment());
        getViewState().showInterestsState();
    }

    @Override
    public void onBackPressed() {
        // When personal details or interests is recorded as shown, back resets the screen instead
        // of leaving; otherwise the default back handling runs.
        if (getViewState().isPersonalDetailsShown() || getViewState().isInterestsShown()) {
            resetState();
        } else {
            super.onBackPressed();
        }
    }

    private void resetState() {
        // Pops only the top back-stack entry, so each call removes one overlay; personal details
        // has no entry and stays.
        fragmentNavigator.popBackStackIfNotEmpty();
        getViewState().hideDetailsState();
        // After the details state is hidden, the recorded state returns to personal details, the
        // base layer.
        getViewState().showPersonalDetailsState();
        getNotifier().showMessage(R.string.profile_message);
    }

    @Override
    public ValuePicker<Integer> showBirthdatePicker(String title, int[] years) {
        ChildBirthdatePickerDialog dialog = ChildBirthdatePickerDialog.newInstance(title, years);
        // The chosen year goes straight to the personal details fragment under the
        // child_birth_years key, and the old value is not used; the cast expects that fragment to
        // be in the container.
        dialog.setListener((newYear, oldValue) ->
                ((PersonalDetailsFragment) fragmentNavigator.findPersonalDetailsFragment()).setBirthYear(newYear, "child_birth_years"));
        dialog.show(getFragmentManager(), "test_child");
        return dialog;
    }
}
