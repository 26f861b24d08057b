package com.google.android.gms.auth.api.signin.standin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.IOException;
import java.util.Collection;

/**
 * Stand-in for Google's sign-in service in Google Play services, which does not run here. The
 * play-services-auth client classes run for real (GoogleSignIn, GoogleSignInClient, the stored
 * last account); this stands in for the two service parts they reach:
 * <ul>
 * <li>the sign-in screen that GoogleSignInClient.getSignInIntent() opens: {@link #answer} takes the
 * device's first Google account, records it as the signed-in account the way that screen does, and
 * gives the result data that GoogleSignIn.getSignedInAccountFromIntent reads (no account on the
 * device: the user cancelled);</li>
 * <li>the OAuth token service behind GoogleAccountCredential.getToken(): {@link #usingOAuth2} gives a
 * credential whose token names the selected account, which the Drive stand-in service takes.</li>
 * </ul>
 */
public final class SignInStandIn {
    public static final String ACCOUNT_TYPE = "com.google";
    public static final String TOKEN_PREFIX = "standin-";

    private SignInStandIn() {
    }

    /** The result data for a sign-in intent from GoogleSignInClient.getSignInIntent(). */
    public static Intent answer(Context context, Intent signInIntent) {
        Bundle config = signInIntent.getBundleExtra("config");
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        if (config == null || accounts.length == 0) {
            return new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }
        GoogleSignInOptions options = ((SignInConfiguration) config.getParcelable("config")).zba();
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(accounts[0]).requestExtraScopes(options.getScopeArray());
        // What the sign-in screen stores, so GoogleSignIn.getLastSignedInAccount returns it.
        zbn.zbc(context).zbe(options, account);
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** Like GoogleAccountCredential.usingOAuth2, with tokens from this stand-in. */
    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new Credential(context, "oauth2:" + String.join(" ", scopes));
    }

    static final class Credential extends GoogleAccountCredential {
        Credential(Context context, String scope) {
            super(context, scope);
        }

        @Override
        public String getToken() throws IOException {
            if (getSelectedAccountName() == null) {
                throw new IOException("no account selected");
            }
            return TOKEN_PREFIX + getSelectedAccountName();
        }
    }
}
