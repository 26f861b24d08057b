package drive;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener of the sign-in result task: hands the signed-in account to the screen's
 * listener. data is the result intent the account was read from.
 */
public final class SignInSuccessHandler implements OnSuccessListener<GoogleSignInAccount> {
    public final Intent data;
    public final OnSuccessListener<GoogleSignInAccount> listener;

    public SignInSuccessHandler(Intent data, OnSuccessListener<GoogleSignInAccount> listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        listener.onSuccess(account);
    }
}
