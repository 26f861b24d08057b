package drive;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the sign-in result task: hands the error to the screen's listener.
 */
public final class SignInFailureHandler implements OnFailureListener {
    public final OnFailureListener listener;

    public SignInFailureHandler(OnFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception e) {
        listener.onFailure(e);
    }
}
