/*
 * Drives a login from the authentication response to a filled session, and leaves the
 * screen-specific outcomes to subclasses. subscribe sends each authentication response to
 * onAuthResponse. A successful one starts a zip of three more requests, and their results come
 * back on the main thread to onCombinedResult. When all three succeed, handleLoginResults stores
 * the profile, syncs member data, fills the session store and ends with onSuccess. Unauthorized
 * codes go to onUnauthorized, and any other failure or stream error goes to onError.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import java.io.IOException;

import okhttp3.ResponseBody;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.api.TokenService;
import no.dravanor.loyaltyapp.components.identity.api.rro.AuthenticationRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.login.interactor.LoginInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.Gender;
import no.dravanor.loyaltyapp.components.identity.subscription.LoginRequestEvent;
import no.dravanor.loyaltyapp.components.identity.subscription.LoginRequestSubscriber;
import no.dravanor.loyaltyapp.components.identity.sync.MemberSync;
import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileMapper;
import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileData;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseLoginPresenter extends LoginRequestSubscriber<Response<AuthenticationRRO>> implements LoginInteractor {

    private final PostAuthenticationOperation postAuthenticationOperation;
    private final TokenService tokenService;
    private final ProfileMapper profileMapper;
    protected final IdentityManager apiService;
    protected final org.greenrobot.eventbus.EventBus eventBus;
    protected final Authenticator sessionStore;

    /**
     * The event given to every subclass callback. This class only reads it, so it is passed as
     * null if nothing has set it.
     */
    protected LoginRequestEvent loginRequest;
    protected final Storage storage;
    protected final MemberSync memberSync;

    public BaseLoginPresenter(
            IdentityManager apiService,
            Authenticator sessionStore,
            org.greenrobot.eventbus.EventBus eventBus,
            TokenService tokenService,
            ProfileMapper profileMapper,
            Storage storage,
            MemberSync memberSync,
            PostAuthenticationOperation postAuthenticationOperation
    ) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.apiService = apiService;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
        this.tokenService = tokenService;
        this.profileMapper = profileMapper;
        this.storage = storage;
        this.memberSync = memberSync;
        this.postAuthenticationOperation = postAuthenticationOperation;
    }

    /**
     * Succeeds only if all three wrapped responses are successful; otherwise it picks a single
     * failure to report.
     */
    final void onCombinedResult(CombinedResult combinedResult) {
        Response userResponse = combinedResult.getUserResponse();
        Response<ResponseBody> consentsResponse = combinedResult.getConsentsResponse();
        Response<MemberSchemaRRO> memberSchemaResponse = combinedResult.getMemberSchemaResponse();

        if (userResponse.isSuccessful() && consentsResponse.isSuccessful()
                && memberSchemaResponse.isSuccessful()) {
            UserRRO user = (UserRRO) userResponse.body();
            handleLoginResults(user, consentsResponse, memberSchemaResponse, combinedResult.getAuthenticationResponse(), loginRequest);
            return;
        }

        // Reached only when at least one response failed. A 401 on the user response wins over
        // failures in the other two.
        if (userResponse.code() == 401) {
            onUnauthorized(loginRequest);
            return;
        }

        // Report the first response that failed
        Response response = userResponse;
        // Worked cases: user 200, consents 500, schema 200 reports consents; user 200, consents
        // 200, schema 404 reports schema; a failed non-401 user response reports itself.
        if (response.isSuccessful()) {
            if (consentsResponse.isSuccessful()) {
                response = memberSchemaResponse;
            } else {
                response = consentsResponse;
            }
        }
        handleError(response);
    }

    /**
     * Wraps the response in Retrofit's HttpException, so every HTTP failure reaches onError as one
     * type.
     */
    private void handleError(Response<?> response) {
        onError(new HttpException(response));
    }

    private void handleLoginResults(
            UserRRO user,
            Response<ResponseBody> profileResponse,
            Response<MemberSchemaRRO> memberSchemaResponse,
            Response<AuthenticationRRO> authenticationResponse,
            LoginRequestEvent event
    ) {
        // Order matters: the profile is saved before member sync, and the session store is filled
        // before its session goes to postAuthenticationOperation. onSuccess runs last.
        String profileData = readBody(profileResponse);
        ProfileData profile = profileMapper.map(profileData);
        storage.save(profile);

        // Personal details come from the user response, while genders below come from the mapped
        // profile data.
        ProfilePersonalDetails details = user.getProfile().getPersonalDetails();
        AuthenticationRRO authenticationRRO = authenticationResponse.body();
        MemberSchemaRRO memberSchema = memberSchemaResponse.body();

        memberSync.sync(memberSchema, user.getProfile(), profile);
        onProfileLoaded(event, authenticationRRO, user);
        sessionStore.setGenders(Gender.retrieveAvailableGenders(profile));
        sessionStore.setPersonalDetails(details.getBirthday(), details.getFullName(),
                details.getGenderApiName(), mapGenderName(details));
        postAuthenticationOperation.execute(sessionStore.getSession());

        onSuccess(event, user);
    }

    private String mapGenderName(ProfilePersonalDetails details) {
        return storage.localizeGender(details.getGenderApiName());
    }

    private String readBody(Response<ResponseBody> response) {
        try {
            // On IOException this prints the stack trace and falls through to return an empty
            // string, so the login goes on.
            return response.body().string().toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    protected abstract void onSuccess(LoginRequestEvent event, UserRRO user);

    protected abstract void onUnauthorized(LoginRequestEvent event);

    /**
     * Override to perform specific actions on the login attempt that we well be interested in after successful login
     *
     * @param response AuthenticationRRO
     * @param user     UserRRO
     */
    protected abstract void onProfileLoaded(LoginRequestEvent event, AuthenticationRRO response, UserRRO user);

    protected abstract void onError(Throwable throwable);

    final void onAuthResponse(Response<AuthenticationRRO> response) {
        if (response.isSuccessful()) {
            // zip emits once it has one item from each of the three sources. The work runs on the
            // IO scheduler, and the result or error is delivered on the main thread.
            Observable.zip(
                    apiService.buildAuthorization(response.body().accessToken),
                    tokenService.getApiKey(),
                    apiService.getClientId(),
                    AuthResponseFunction.create(response)
            )
                    .observeOn(mainThreadScheduler)
                    .subscribeOn(ioScheduler)
                    .subscribe(AuthResultAction.create(this), AuthFailureAction.create(this));
            return;
        }
        // Code 461 goes to onUnauthorized. Every other unsuccessful code becomes an HttpException.
        if (response.code() == 461) {
            onUnauthorized(loginRequest);
            return;
        }
        handleError(response);
    }

    protected void subscribe(Observable<Response<AuthenticationRRO>> authentication) {
        // No schedulers are applied here, so both callbacks run on whatever thread the given
        // observable emits on.
        authentication.subscribe(AuthSuccessAction.create(this), AuthErrorAction.create(this));
    }
}
