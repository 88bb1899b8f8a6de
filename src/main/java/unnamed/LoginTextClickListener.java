package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The login text of the Instagram screen: opens the login page; its result comes back to the
 * fragment as request 100.
 */
public class LoginTextClickListener implements View.OnClickListener {
    public final InstagramFragment fragment;

    public LoginTextClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 100);
    }
}
