/*
 * Carries CombinedResult, the four Retrofit responses of a sign-in (user, consents, member schema
 * and authentication), held together as one value. Its fields are set once in the constructor and
 * read only through getters.
 */
package no.dravanor.loyaltyapp.components.identity.login.interactor;

import no.dravanor.loyaltyapp.components.identity.api.rro.AuthenticationRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Signs a member in: authentication, then the member, the club's profile data and the member
 * schema together.
 */
public interface LoginInteractor {

    /**
     * The three answers that follow a successful authentication, with the authentication itself.
     */
    final class CombinedResult {
        /**
         * Kept raw, so whoever reads the user's body casts it to the type it expects.
         */
        private final Response userResponse;
        /**
         * The consents arrive as an unparsed ResponseBody.
         */
        private final Response<ResponseBody> consentsResponse;
        private final Response<MemberSchemaRRO> memberSchemaResponse;
        private final Response<AuthenticationRRO> authenticationResponse;

        /**
         * The raw parameters are assigned to typed fields unchecked. Generics are erased, so a
         * response whose body has another type is not caught here; it fails with a
         * ClassCastException only where its body is read as the declared type. No argument is
         * checked for null.
         */
        @SuppressWarnings("unchecked")
        public CombinedResult(Response userResponse, Response consentsResponse, Response memberSchemaResponse,
                              Response authenticationResponse) {
            this.userResponse = userResponse;
            this.consentsResponse = consentsResponse;
            this.memberSchemaResponse = memberSchemaResponse;
            this.authenticationResponse = authenticationResponse;
        }

        public Response getUserResponse() {
            return userResponse;
        }

        public Response<ResponseBody> getConsentsResponse() {
            return consentsResponse;
        }

        public Response<MemberSchemaRRO> getMemberSchemaResponse() {
            return memberSchemaResponse;
        }

        public Response<AuthenticationRRO> getAuthenticationResponse() {
            return authenticationResponse;
        }
    }
}
