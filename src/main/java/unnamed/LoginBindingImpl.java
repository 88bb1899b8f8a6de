package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltania.hdvideodownloader.R;

/**
 * The binding of activity_login, as the data-binding compiler makes it: it takes over the root's
 * layout tag and holds the login page's WebView.
 */
public class LoginBindingImpl extends ViewDataBinding {
    public final WebView webView;

    public LoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        webView = root.findViewById(R.id.webView);
        root.setTag(null);
    }
}
