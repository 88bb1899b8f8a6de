package unnamed;

import android.content.ClipboardManager;
import android.view.View;

/**
 * Puts the shared link ("CopyIntent") or else the clipboard's text into the input when it holds a
 * facebook.com link, then fetches what the input holds.
 */
public class PasteClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public PasteClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            String text = fragment.getActivity().getIntent().getStringExtra("CopyIntent");
            ClipboardManager clipboard = fragment.clipboard;
            if ((text == null || text.equals("")) && clipboard.hasPrimaryClip()) {
                text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(fragment.context).toString();
            }
            if (text != null && text.contains("facebook.com")) {
                FacebookFragment.urlInput.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FacebookFragment.fetchVideo(fragment);
    }
}
