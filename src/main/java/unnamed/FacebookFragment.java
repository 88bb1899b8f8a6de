/*
 * Turns a Facebook page link into a saved video, audio track or image. fetchVideo checks the link
 * in the shared text box and starts FetchTask, which loads the page with Jsoup off the main thread
 * and reads its og:video meta tag, or its og:image tag when there is none. A video opens
 * showDownloadOptions, whose buttons play it after an ad or pass it to downloadFile; an image goes
 * straight to downloadFile. downloadFile runs a DownloadTask whose listeners open and feed the
 * progress dialog and, on completion, fill the result card and set currentFilePath, which onResume
 * later rechecks. lastInput and lastErrorInput stop repeat fetches of the same text from reopening
 * dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.seltania.hdvideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FacebookFragment extends Fragment {
    /**
     * Static, so every instance and the static fetchVideo share it; it holds the view bound by the
     * latest onCreateView, and fetchVideo must not run before that.
     */
    public static EditText urlInput;
    public Context context;
    public TextView fileNameText;
    public LottieAnimationView loadingAnimation;
    public LinearLayout resultLayout;
    public ImageView thumbnail;
    public FloatingActionButton shareButton;
    public ImageView playIcon;
    public TextView loginButton;
    public TextView pasteButton;
    public ClipboardManager clipboard;
    /**
     * videoUrl holds the content attribute found by the latest fetch, from og:video or, on
     * fallback, og:image.
     */
    public String videoUrl, lastUrl;
    /**
     * Trimmed text of the input that last opened the options dialog or started an image download.
     * A later fetch of the same text ends with only the loader hidden, so onResume picking up the
     * same clipboard link again does not reopen anything.
     */
    public String lastInput = "";
    public Dialog optionsDialog;
    public ImageView infoImage;
    public Dialog notDownloadDialog;
    public Dialog noInternetDialog;
    /**
     * True while a no-internet dialog is up, so showNoInternetDialog does not stack a second one;
     * the dismiss listener and the back key clear it.
     */
    public boolean noInternetShowing = false;
    /**
     * Same role as lastInput, but for the not-downloaded dialog.
     */
    public String lastErrorInput = "";
    /**
     * Path of the last finished download, built from AppUtils.storagePath. It stays empty until a
     * download completes, and onResume shows or hides resultLayout by whether this file still
     * exists.
     */
    public String currentFilePath = "";
    /**
     * Replaced on each download start by showProgressDialog, and progressBar and progressText are
     * rebound into the newest one.
     */
    public Dialog progressDialog;
    public RoundCornerProgressBar progressBar;
    public TextView progressText;


    /**
     * Called from onResume's clipboard check and from the no-internet retry button. Blank input
     * does nothing. For a well-formed address the connection check comes before the host check, so
     * being offline shows the no-internet dialog whatever the host. Any host containing
     * facebook.com, such as m.facebook.com, starts a fetch. Text with no scheme, such as
     * facebook.com/x, makes new URL throw MalformedURLException and shows the invalid-URL toast.
     */
    public static void fetchVideo(FacebookFragment fragment) {
        try {
            AppUtils.init();
            String txt = urlInput.getText().toString().trim();
            if (!txt.equals("")) {
                String host = new URL(urlInput.getText().toString()).getHost();
                if (!fragment.isNetworkConnected()) {
                    fragment.showNoInternetDialog();
                } else if (host.contains("facebook.com")) {
                    fragment.loadingAnimation.setVisibility(View.VISIBLE);
                    // The fragment.new form is needed because FetchTask is an inner class bound to
                    // that fragment; it is given the untrimmed text.
                    fragment.new FetchTask().execute(urlInput.getText().toString());
                } else {
                    AppUtils.showToast(fragment.context, fragment.getResources().getString(R.string.enter_valid_url));
                }
            }
        } catch (MalformedURLException e) {
            AppUtils.showToast(fragment.context, fragment.getResources().getString(R.string.enter_valid_url));
        } catch (Exception e2) {
            // Any other failure, such as a missing view, is printed and the call simply ends.
            e2.printStackTrace();
        }
    }

    /**
     * Stores the host context. Android calls onAttach before onCreateView, which uses it to get
     * the clipboard service.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Binds the views and gives each click handler this fragment. It also replaces the static
     * urlInput, so the last fragment to create its view owns the text box.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.facebook_activity, viewGroup, false);
        this.loginButton = (TextView) inflate.findViewById(R.id.login_btn1);
        this.pasteButton = (TextView) inflate.findViewById(R.id.tv_paste);
        urlInput = (EditText) inflate.findViewById(R.id.et_text);
        this.shareButton = (FloatingActionButton) inflate.findViewById(R.id.shareimg);
        this.thumbnail = (ImageView) inflate.findViewById(R.id.img);
        this.playIcon = (ImageView) inflate.findViewById(R.id.play);
        this.fileNameText = (TextView) inflate.findViewById(R.id.txtname);
        this.resultLayout = (LinearLayout) inflate.findViewById(R.id.dialog);
        this.loadingAnimation = (LottieAnimationView) inflate.findViewById(R.id.animationView);
        this.infoImage = (ImageView) inflate.findViewById(R.id.imInfo);
        // Lottie loads loading.json from the app's assets; fetchVideo makes the view visible and
        // each FetchTask outcome hides it again.
        this.loadingAnimation.setAnimation("loading.json");
        AppUtils.init();
        this.clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.infoImage.setOnClickListener(new InfoClickListener(this));
        this.resultLayout.setOnClickListener(new ResultClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.pasteButton.setOnClickListener(new PasteClickListener(this));
        return inflate;
    }

    /**
     * Does two things. A Runnable posted 200 ms later on the main thread's Handler checks the
     * clipboard for a link, and meanwhile the result card is matched to whether the last download
     * is still on disk.
     */
    public void onResume() {
        super.onResume();
        this.clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    if (FacebookFragment.this.clipboard.hasPrimaryClip()) {
                        ClipData primaryClip = FacebookFragment.this.clipboard.getPrimaryClip();
                        if (FacebookFragment.this.clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                            primaryClip.getItemAt(0).getText().toString();
                        }
                        // coerceToText turns the first clip item into text even when it is not
                        // plain text. The text is used only if it contains facebook.com, and then
                        // it replaces the input and starts a fetch. Any failure, such as an empty
                        // clip, is printed and ignored.
                        String charSequence = primaryClip.getItemAt(0).coerceToText(FacebookFragment.this.context).toString();
                        if (!TextUtils.isEmpty(charSequence) && charSequence.contains("facebook.com")) {
                            urlInput.setText(charSequence);
                            fetchVideo(FacebookFragment.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
        try {
            // An empty path means nothing has been downloaded yet, so the card keeps its current
            // visibility. If the file was deleted since the download, the card is hidden.
            if (!this.currentFilePath.equals("")) {
                if (new File(this.currentFilePath).exists()) {
                    this.resultLayout.setVisibility(View.VISIBLE);
                } else {
                    this.resultLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fetches and parses the page on a background thread, then picks the media on the main thread
     * in onPostExecute. The choice is made through exceptions: a missing og:video tag, or a null
     * document after a failed fetch, surfaces as NullPointerException and moves control to the
     * og:image path.
     */
    public class FetchTask extends AsyncTask<String, Void, Document> {
        public Document document;

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * On IOException the field stays null and null is returned. onPostExecute then throws
         * NullPointerException twice, once here and once in the image fallback, and ends in the
         * not-downloaded dialog.
         */
        public Document doInBackground(String... strArr) {
            try {
                this.document = Jsoup.connect(strArr[0]).get();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return this.document;
        }

        public void onPostExecute(Document document) {
            try {
                // Elements.last() is null when the page has no og:video tag, so attr throws and
                // the NullPointerException catch below takes over. When there are several tags,
                // the last one wins.
                FacebookFragment.this.videoUrl = document.select("meta[property=\"og:video\"]").last().attr("content");
                // An empty content attribute only hides the loader and shows no message.
                if (FacebookFragment.this.videoUrl.equals("")) {
                    FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                    return;
                }
                try {
                    try {
                        // The existing-file check uses getFileNameFromUrl under
                        // AppUtils.storagePath. The toast appears only while AppUtils.alreadyShown
                        // is false, and showing it sets the flag, so later hits stay silent.
                        if (new File(AppUtils.storagePath + FacebookFragment.this.getFileNameFromUrl(FacebookFragment.this.videoUrl)).exists()) {
                            FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                            if (!AppUtils.alreadyShown) {
                                AppUtils.alreadyShown = true;
                                Toast.makeText(FacebookFragment.this.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                            // The dialog opens on the first fetch or when the trimmed input has
                            // changed since the last one; a repeat of the same input ends with
                            // just the loader hidden.
                            if (FacebookFragment.this.lastInput.equals("")) {
                                FacebookFragment.this.lastInput = FacebookFragment.urlInput.getText().toString().trim();
                                FacebookFragment.this.showDownloadOptions(FacebookFragment.this.videoUrl);
                            } else if (!FacebookFragment.this.lastInput.equals(FacebookFragment.urlInput.getText().toString().trim())) {
                                FacebookFragment.this.lastInput = FacebookFragment.urlInput.getText().toString().trim();
                                FacebookFragment.this.showDownloadOptions(FacebookFragment.this.videoUrl);
                            }
                        }
                    } catch (Exception e2) {
                        FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                    try {
                        // The not-downloaded dialog is shown only for input that differs from
                        // lastErrorInput, and only while the host activity is not finishing.
                        if (FacebookFragment.this.lastErrorInput.equals("")) {
                            FacebookFragment.this.lastErrorInput = FacebookFragment.urlInput.getText().toString().trim();
                            if (!FacebookFragment.this.getActivity().isFinishing()) {
                                FacebookFragment.this.showNotDownloadedDialog();
                            }
                        } else if (!FacebookFragment.this.lastErrorInput.equals(FacebookFragment.urlInput.getText().toString())) {
                            FacebookFragment.this.lastErrorInput = FacebookFragment.urlInput.getText().toString().trim();
                            if (!FacebookFragment.this.getActivity().isFinishing()) {
                                FacebookFragment.this.showNotDownloadedDialog();
                            }
                        }
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                // No og:video tag on the page: fall back to its og:image
                try {
                    // Image fallback: content of the last og:image tag.
                    FacebookFragment.this.videoUrl = document.select("meta[property=\"og:image\"]").last().attr("content");
                    // The name comes from the same decoding and StringUtils steps as the
                    // save-video button, so both paths check and save under matching names.
                    String fileName = StringUtils.lastSegment(StringUtils.substringBefore(FacebookFragment.this.videoUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/");
                    File file = new File(AppUtils.storagePath + fileName);
                    FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                    if (file.exists()) {
                        if (!AppUtils.alreadyShown) {
                            AppUtils.alreadyShown = true;
                            Toast.makeText(FacebookFragment.this.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else if (FacebookFragment.this.lastInput.equals("")) {
                        FacebookFragment.this.lastInput = FacebookFragment.urlInput.getText().toString().trim();
                        FacebookFragment.this.downloadFile(FacebookFragment.this.videoUrl, fileName, "Image");
                    } else if (!FacebookFragment.this.lastInput.equals(FacebookFragment.urlInput.getText().toString().trim())) {
                        FacebookFragment.this.lastInput = FacebookFragment.urlInput.getText().toString().trim();
                        FacebookFragment.this.downloadFile(FacebookFragment.this.videoUrl, fileName, "Image");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    FacebookFragment.this.loadingAnimation.setVisibility(View.GONE);
                    FacebookFragment.this.showNotDownloadedDialog();
                }
            }
        }
    }

    /**
     * Builds the choice dialog for a found video and wires its four controls. Close, save video
     * and save audio each dismiss and null optionsDialog first; watch leaves it open, and
     * AdCallback closes it once callbackCall runs.
     */
    public void showDownloadOptions(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View inflate = getLayoutInflater().inflate(R.layout.dialog_videodown, null);
        ImageView closeButton = inflate.findViewById(R.id.btn_close);
        LinearLayout watchButton = inflate.findViewById(R.id.cl_watch);
        LinearLayout videoButton = inflate.findViewById(R.id.cl_sd);
        LinearLayout audioButton = inflate.findViewById(R.id.cl_audio);
        builder.setView(inflate);
        builder.setCancelable(true);
        this.optionsDialog = builder.create();
        // A transparent window, so only the inflated layout's own background shows.
        this.optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Calling show before the click listeners are set works because clicks are delivered later
        // through the main thread, after this method returns.
        if (!(this.optionsDialog == null || this.optionsDialog.isShowing())) {
            this.optionsDialog.show();
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookFragment.this.optionsDialog.dismiss();
                FacebookFragment.this.optionsDialog = null;
            }
        });
        // PlayClickListener carries the raw url, and AdCallback decodes it before starting the
        // player.
        watchButton.setOnClickListener(new PlayClickListener(this, url));
        videoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FacebookFragment.this.optionsDialog.dismiss();
                FacebookFragment.this.optionsDialog = null;
                // Only %3A, %2F, %3F, %3D and %26 are decoded, and other escapes stay as they are;
                // for example a%2Fb.mp4%3Fx%3D1 becomes a/b.mp4?x=1.
                String decodedUrl = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
                String addressWithoutQuery = StringUtils.substringBefore(decodedUrl, "?");
                String fileName = StringUtils.lastSegment(addressWithoutQuery, "/");
                File file = new File(AppUtils.storagePath + fileName);
                // If the file exists, nothing is downloaded and only the one-time toast governed
                // by AppUtils.alreadyShown can appear.
                if (!file.exists()) {
                    FacebookFragment.this.downloadFile(decodedUrl, fileName, "Video");
                } else if (!AppUtils.alreadyShown) {
                    AppUtils.alreadyShown = true;
                    Toast.makeText(FacebookFragment.this.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FacebookFragment.this.optionsDialog.dismiss();
                FacebookFragment.this.optionsDialog = null;
                String decodedUrl = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
                String addressWithoutQuery = StringUtils.substringBefore(decodedUrl, "?");
                // The video's name with .mp4 replaced by .mp3, so b.mp4 is saved as b.mp3 from the
                // same decoded address; replace changes every .mp4 in the name.
                String fileName = StringUtils.lastSegment(addressWithoutQuery, "/").replace(".mp4", ".mp3");
                File file = new File(AppUtils.storagePath + fileName);
                if (!file.exists()) {
                    FacebookFragment.this.downloadFile(decodedUrl, fileName, "Audio");
                } else if (!AppUtils.alreadyShown) {
                    AppUtils.alreadyShown = true;
                    Toast.makeText(FacebookFragment.this.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * mediaType is matched case-insensitively against "Video", "Audio" and "Image". The Video branch
     * (which also saves Audio, under its .mp3 name) and the Image branch build the same
     * DownloadTask into the Facebook_Saver folder under the public Downloads directory.
     */
    public void downloadFile(String downloadUrl, String fileName, String mediaType) {
        File mediaFile = null;
        String destinationPath;
        // The folder is nested inside the public Downloads directory. mkdir creates only the last
        // level, so this relies on the parent folders already existing.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Download/Videos Downloader/Facebook_Saver/");
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (mediaType.equalsIgnoreCase("Video") || mediaType.equalsIgnoreCase("Audio")) {
            // Only .mp4 addresses clear an old file at the destination before downloading; other
            // video or audio addresses leave it in place.
            if (downloadUrl.contains(".mp4")) {
                if (!folder.exists()) {
                    folder.mkdir();
                }
                mediaFile = new File(folder.getAbsolutePath(), fileName);
                mediaFile.delete();
            }
            destinationPath = String.valueOf(folder);
            // The request pairs the address with the folder path and file name. Listeners are
            // assigned to the task as fields, and execute receives the completion listener.
            DownloadRequest req = new DownloadRequest(downloadUrl, destinationPath, fileName);
            DownloadTask _task = new DownloadTask(req);
            _task.startListener = new StartListener() {
                @Override
                public void onStart() {
                    // onStart opens a new progress dialog, which also rebinds progressBar and
                    // progressText for onProgress.
                    showProgressDialog();
                }
            };
            _task.pauseListener = new PauseListener() {
                @Override
                public void onPause() {

                }
            };
            _task.progressListener = new ProgressListener() {
                @Override
                public void onProgress(DownloadProgress progress) {
                    // Percent from bytes: 2,500,000 of 10,000,000 gives 25. The 100L keeps the
                    // multiplication in long arithmetic.
                    long progressVal = (progress.bytesDone * 100L) / progress.totalBytes;
                    progressBar.setProgress((int) progressVal);
                    progressText.setText(String.valueOf(progressVal) + "%");

                }
            };
            _task.execute(new DownloadListener() {
                @Override
                public void onComplete() {
                    // Asks the media scanner to index the new file at folder plus fileName, so
                    // gallery and music apps can list it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(folder, fileName))));
                    resultLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();


                    // Any exception from dismiss is caught and printed, so the card updates below
                    // still run.
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fileNameText.setText(new File(fileName).getName());
                    // Built from AppUtils.storagePath rather than folder; this is the path
                    // onResume checks.
                    currentFilePath = AppUtils.storagePath + fileName;
                    try {
                        if (context != null) {
                            // A .mp3 name gets the headphone drawable; any other name is loaded by
                            // Glide from currentFilePath as the thumbnail.
                            if (currentFilePath.contains(".mp3")) {
                                Glide.with(context).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(thumbnail);
                            } else {
                                Glide.with(context).load(currentFilePath).into(thumbnail);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The play icon shows for .mp4 and .mp3 names, and image names hide it.
                    if (new File(fileName).getName().contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (new File(fileName).getName().contains(".mp3")) {
                            playIcon.setVisibility(View.VISIBLE);
                        } else {
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailed(DownloadException e) {
                    Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } else {
            // The Image branch always deletes any old file at the destination. A mediaType that
            // matches none of the three names also reaches this branch and downloads without that
            // delete.
            if (mediaType.equalsIgnoreCase("Image")) {

                if (!folder.exists()) {
                    folder.mkdir();
                }
                mediaFile = new File(folder.getAbsolutePath(), fileName);
                mediaFile.delete();
            }

            destinationPath = String.valueOf(folder);
            DownloadRequest req = new DownloadRequest(downloadUrl, destinationPath, fileName);
            DownloadTask _task = new DownloadTask(req);
            _task.startListener = new StartListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                }
            };
            _task.pauseListener = new PauseListener() {
                @Override
                public void onPause() {

                }
            };
            _task.progressListener = new ProgressListener() {
                @Override
                public void onProgress(DownloadProgress progress) {
                    // Same percentage as the Video branch: bytesDone * 100 / totalBytes.
                    long progressVal = (progress.bytesDone * 100L) / progress.totalBytes;
                    progressBar.setProgress((int) progressVal);
                    progressText.setText(String.valueOf(progressVal) + "%");

                }
            };
            _task.execute(new DownloadListener() {
                @Override
                public void onComplete() {
                    // Completion is handled as in the Video branch: media scan, card update and a
                    // thumbnail from currentFilePath.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(folder, fileName))));
                    resultLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();


                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fileNameText.setText(new File(fileName).getName());
                    currentFilePath = AppUtils.storagePath + fileName;
                    try {
                        if (context != null) {
                            if (currentFilePath.contains(".mp3")) {
                                Glide.with(context).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(thumbnail);
                            } else {
                                Glide.with(context).load(currentFilePath).into(thumbnail);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (new File(fileName).getName().contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (new File(fileName).getName().contains(".mp3")) {
                            playIcon.setVisibility(View.VISIBLE);
                        } else {
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailed(DownloadException e) {
                    // As in the Video branch, failure only shows a toast and closes the progress
                    // dialog.
                    Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Blocking notice that no downloadable media was found. requestWindowFeature has to come
     * before setContentView, or it throws.
     */
    public void showNotDownloadedDialog() {

        this.notDownloadDialog = new Dialog(this.context);
        this.notDownloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.notDownloadDialog.setContentView(R.layout.image_not_download_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.notDownloadDialog.getWindow().getAttributes());
        // Full width, wrap-content height and centred; the copied attributes keep the window's
        // other defaults.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        this.notDownloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.notDownloadDialog.getWindow().setAttributes(layoutParams);
        // Not cancelable, so the back key and outside taps do nothing, and only the OK text closes
        // it.
        this.notDownloadDialog.setCancelable(false);


        ((TextView) this.notDownloadDialog.findViewById(R.id.txtok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (notDownloadDialog != null && notDownloadDialog.isShowing()) {
                        notDownloadDialog.dismiss();
                    }
                } finally {
                    // The finally block clears the field even if dismiss throws, so later null
                    // checks treat the dialog as gone.
                    notDownloadDialog = null;
                }
            }
        });

        try {
            if (this.notDownloadDialog != null && !this.notDownloadDialog.isShowing()) {
                this.notDownloadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the last segment of the address's path, without the query, and always appends .mp4. A
     * path /v/clip gives clip.mp4, and /v/a.mp4 gives a.mp4.mp4. A malformed address falls back to
     * the current millisecond count plus .mp4.
     */
    public String getFileNameFromUrl(String fileUrl) {
        try {
            return new File(new URL(fileUrl).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Shows at most one no-internet dialog at a time. Retry runs fetchVideo again only when a
     * network is back and then closes the dialog; otherwise it shows a toast and the dialog stays
     * open.
     */
    public void showNoInternetDialog() {

        try {
            if (!this.noInternetShowing) {
                this.noInternetDialog = new Dialog(this.context);
                this.noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.noInternetDialog.setContentView(R.layout.dialog_nointernet);
                ((TextView) this.noInternetDialog.findViewById(R.id.tryagain)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (isNetworkConnected()) {
                            fetchVideo(FacebookFragment.this);
                            try {
                                if (noInternetDialog != null) {
                                    if (noInternetDialog.isShowing()) {
                                        noInternetDialog.dismiss();
                                    }
                                }
                            } finally {
                                noInternetDialog = null;
                            }
                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Every dismissal clears the flag here, so a later call can show a new dialog.
                this.noInternetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        FacebookFragment.this.noInternetShowing = false;
                    }
                });
                try {
                    // noInternetShowing is set only after show succeeds, so a skipped or failed
                    // show leaves later calls free to try again.
                    if (!getActivity().isFinishing() && this.noInternetDialog != null && !this.noInternetDialog.isShowing()) {
                        this.noInternetDialog.show();
                        this.noInternetShowing = true;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Returning true consumes back. Other keys return false and keep their default
                // handling.
                this.noInternetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        try {
                            // Back on a live activity closes the dialog and clears both the field
                            // and the flag. On a finishing activity back is still consumed and
                            // nothing else changes.
                            if (!getActivity().isFinishing()) {
                                try {
                                    if (noInternetDialog != null) {
                                        if (noInternetDialog.isShowing()) {
                                            noInternetDialog.dismiss();
                                        }
                                    }
                                } finally {
                                    noInternetDialog = null;
                                }
                                noInternetShowing = false;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }


    /**
     * Needs the fragment attached, since getActivity supplies the system service. No active
     * network, as in airplane mode, counts as offline.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Skipped when the activity is finishing or context is unset. Any exception is printed,
     * leaving progressBar and progressText as they were.
     */
    public void showProgressDialog() {
        try {
            if (!getActivity().isFinishing()) {
                if (this.context != null) {
                    this.progressDialog = new Dialog(this.context);
                    this.progressDialog.setContentView(R.layout.dialog_download_prog);
                    this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Cancelable, so the user can hide it. The download listeners still write to
                    // its views through the fields and call dismiss on completion or failure.
                    this.progressDialog.setCancelable(true);
                    this.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    progressBar = progressDialog.findViewById(R.id.seekbar);
                    progressText=progressDialog.findViewById(R.id.tv_prog);

                    if (this.progressDialog != null && !this.progressDialog.isShowing()) {
                        this.progressDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
