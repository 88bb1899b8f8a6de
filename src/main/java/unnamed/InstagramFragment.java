/*
 * Lets the user give a post link, fetches that post's JSON with the stored login cookies, and
 * hands each photo or video URL in it to the system download manager; it also lists the logged-in
 * user's story trays. Links come from the launching intent, the clipboard or typing. submitUrl
 * checks the network and the host, fetchPostData strips the query and appends ?__a=1, and
 * responseObserver walks the parsed response, previewing and downloading each item. Three observer
 * fields receive API results and are disposed in onDestroy. context, set in onAttach, must exist
 * before the view is built.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.mypia.API_CommonClass;
import com.seltania.hdvideodownloader.mypojo.Model_Edge;
import com.seltania.hdvideodownloader.mypojo.Model_EdgeSidecarToChildren;
import com.seltania.hdvideodownloader.mypojo.Model_Response;
import com.seltania.hdvideodownloader.mypojo.story.Model_FullDetail;
import com.seltania.hdvideodownloader.mypojo.story.Model_Story;
import com.seltania.hdvideodownloader.mypojo.story.Model_Tray;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class InstagramFragment extends Fragment {
    /**
     * Static so that the static submitUrl can read it without an instance; each onCreateView
     * overwrites it with the newly inflated field, so it always points at the latest view.
     */
    public static EditText urlInput;
    public ClipboardManager clipboardManager;

    public ImageView infoImage;
    public TextView loginButton;
    public TextView pasteText;
    public Context context;
    public ReelAdapter reelAdapter;
    public TextView noDataText;
    public LottieAnimationView loadingAnimation;
    public LinearLayout loginPromptLayout;
    public Switch loginSwitch;
    public TextView loginText;
    public TextView viewStoriesText;
    public LinearLayout loginLayout;
    public RecyclerView storyList;
    public RecyclerView userList;
    public ProgressBar progressBar;
    /**
     * Keeps showNoInternetDialog from stacking dialogs: set to true once the dialog is shown, and
     * back to false by the dialog's dismiss listener.
     */
    public boolean dialogShowing=false;
    public StoryAdapter storyAdapter;
    /**
     * Holds the last text read from the clipboard by the delayed check in onResume.
     */
    public String clipboardText = "";
    public Dialog noInternetDialog;

    private List<Model_Edge> storyItems = new ArrayList<>();

    /**
     * Each holds the media URL being passed to downloadFile; responseObserver resets it to an
     * empty string right after the download is queued.
     */
    public String sourceUrl;
    public String videoUrl;
    public FloatingActionButton shareButton;
    public TextView txtname;
    public ImageView thumbnailImage;

    public LinearLayout resultLayout;
    /**
     * Holds the last file name derived by previewImage or previewVideo from a URL path.
     */
    public String filename;
    public ProgressDialog progressDialog;

    public API_CommonClass api_commonClass;
    /**
     * Receives the story trays from getStories and keeps only trays whose user is non-null. A
     * StoryAdapter is built on userList only when at least one tray remains, so an empty result
     * leaves any earlier adapter in place.
     */
    public DisposableObserver<Model_Story> observerStory = new DisposableObserver<Model_Story>() {

        @Override
        public void onNext(Model_Story modelStory) {
            try {
                List<Model_Tray> trays = new ArrayList<>();
                for (int i=0; i<modelStory.getTray().size(); i++) {
                    if (modelStory.getTray().get(i).getUser() !=null) {
                        trays.add(modelStory.getTray().get(i));
                    }
                }

                userList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                try {
                    if (trays.size() !=0){
                        storyAdapter = new StoryAdapter(context, trays, new StoryClickListener(InstagramFragment.this));
                        userList.setAdapter(storyAdapter);
                        storyAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error only hides the spinner; the user list keeps whatever it showed before.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }
    };
    /**
     * Receives one reel's full detail. noDataText is shown when the reel has no items, and
     * storyList's adapter is always replaced with a ReelAdapter over those items, even when there
     * are none.
     */
    public DisposableObserver<Model_FullDetail> observerStoryFull = new DisposableObserver<Model_FullDetail>() {

        @Override
        public void onNext(Model_FullDetail modelResponse) {
            userList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            try {
                if (modelResponse.getReel_feed().getItems().size() !=0){
                    noDataText.setVisibility(View.GONE);
                }else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                reelAdapter = new ReelAdapter(context, modelResponse.getReel_feed().getItems());
                storyList.setAdapter(reelAdapter);
                reelAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            progressBar.setVisibility(View.GONE);
        }
    };
    /**
     * Turns the post JSON from callResult into downloads. The object is serialized back to a
     * string and parsed by Gson into Model_Response. A null anywhere along graphql and
     * shortcode_media throws into the catch, which only logs; downloads already queued stay
     * queued.
     */
    public DisposableObserver<JsonObject> responseObserver = new DisposableObserver<JsonObject>() {

        @Override
        public void onNext(JsonObject jsonObject) {
            loadingAnimation.setVisibility(View.GONE);
            try {
                Model_Response modelResponse=null;
                Log.e("onNext: ", jsonObject.toString());
                Type listType = new TypeToken<Model_Response>(){}.getType();
                modelResponse = new Gson().fromJson(jsonObject.toString(), listType);

                // A non-null edge_sidecar_to_children marks a multi-item post, and each child edge
                // is downloaded on its own. A post with three children queues three downloads, and
                // the preview ends up showing the last child.
                Model_EdgeSidecarToChildren model_edgeSidecarToChildren=modelResponse.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (model_edgeSidecarToChildren!=null){
                    List<Model_Edge> edgeList=model_edgeSidecarToChildren.getEdges();
                    for (int i = 0; i < edgeList.size(); i++) {
                        if (edgeList.get(i).getNode().isIs_video()) {
                            videoUrl = edgeList.get(i).getNode().getVideo_url();
                            // The preview call runs first, as an argument. It shows the result
                            // card and returns the file name taken from the URL's path, which
                            // downloadFile then uses as the saved name.
                            downloadFile(videoUrl, AppUtils.folderName, context,previewVideo(videoUrl));
                            urlInput.setText("");
                            videoUrl="";
                        }else {
                            // For an image, the last entry of display_resources is used; an empty
                            // list makes the index -1, and the get throws into the catch.
                            sourceUrl =edgeList.get(i).getNode().getDisplay_resources().get(edgeList.get(i).getNode().getDisplay_resources().size()-1).getSrc();
                            downloadFile(sourceUrl, AppUtils.folderName, context,previewImage(sourceUrl));
                            sourceUrl="";
                            urlInput.setText("");
                        }
                    }
                }else{
                    // A single-item post gets the same video-or-image choice, applied to
                    // shortcode_media itself.
                    if (modelResponse.getGraphql().getShortcode_media().isIs_video()){
                        videoUrl=modelResponse.getGraphql().getShortcode_media().getVideo_url();
                        downloadFile(videoUrl, AppUtils.folderName, context,previewVideo(videoUrl));
                        videoUrl="";
                        urlInput.setText("");
                    }
                    else{
                        sourceUrl=modelResponse.getGraphql().getShortcode_media().getDisplay_resources().get(
                                modelResponse.getGraphql().getShortcode_media().getDisplay_resources().size() - 1
                        ).getSrc();
                        downloadFile(sourceUrl, AppUtils.folderName, context,previewImage(sourceUrl));
                        sourceUrl="";
                        urlInput.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request hides the result card that onComplete would otherwise show.
            resultLayout.setVisibility(View.INVISIBLE);
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            // onComplete follows onNext, so the result card becomes visible even when onNext
            // caught an exception and queued nothing.
            loadingAnimation.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_insta, container, false);
        getActivity().getSharedPreferences("rate", Context.MODE_PRIVATE).edit();
        infoImage = (ImageView) view.findViewById(R.id.imInfo);
        loginButton = (TextView) view.findViewById(R.id.login_btn1);
        urlInput = (EditText) view.findViewById(R.id.et_text);
        pasteText = (TextView) view.findViewById(R.id.tv_paste);
        userList = (RecyclerView) view.findViewById(R.id.RVUserList);
        loginSwitch = (Switch) view.findViewById(R.id.SwitchLogin);
        loginText = (TextView) view.findViewById(R.id.tvLogin);
        loginLayout = (LinearLayout) view.findViewById(R.id.lllogin);
        loginPromptLayout = (LinearLayout) view.findViewById(R.id.RLLoginInstagram);
        storyList = (RecyclerView) view.findViewById(R.id.RVStories);
        viewStoriesText = (TextView) view.findViewById(R.id.tvViewStories);
        progressBar = (ProgressBar) view.findViewById(R.id.pr_loading_bar);
        shareButton = (FloatingActionButton) view.findViewById(R.id.shareimg);
        txtname = (TextView) view.findViewById(R.id.txtname);
        thumbnailImage = (ImageView) view.findViewById(R.id.img);
        resultLayout = (LinearLayout) view.findViewById(R.id.dialog);
        ImageView playImage = (ImageView) view.findViewById(R.id.play);
        noDataText = (TextView) view.findViewById(R.id.txt_nodata);
        loadingAnimation = (LottieAnimationView) view.findViewById(R.id.animationView);
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();
        // Shared API client for fetchPostData and fetchStories; both skip their request when it is
        // null.
        api_commonClass = API_CommonClass.getInstance(getActivity());
        AppUtils.init();
        // Relies on context from onAttach, which the fragment lifecycle runs before onCreateView;
        // the layout managers below use it too.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        infoImage.setOnClickListener(new InfoClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        resultLayout.setOnClickListener(new ResultClickListener(this));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    // Request code 100 is the code onActivityResult checks before refreshing the
                    // login state.
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pasteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 pasteFromClipboard();
            }
        });
        // The keyboard's Go action submits the link in the field, typed or pasted.
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                submitUrl(InstagramFragment.this);
                return true;
            }
        });

        // userList is a one-row grid turned horizontal, so the trays scroll sideways; storyList is
        // a two-column vertical grid.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        userList.setLayoutManager(mLayoutManager);
        userList.setNestedScrollingEnabled(false);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // A saved IsInstaLogin flag switches the header to stories and starts the tray request at
        // once; without it, only the switch is cleared.
        if (PrefManager.getInstance(context).sharedPreferences.getBoolean("IsInstaLogin", false)) {
            showStoriesHeader();
            fetchStories();
            loginSwitch.setChecked(true);
        } else {
            loginSwitch.setChecked(false);
        }
        loginText.setOnClickListener(new LoginTextClickListener(this));
        loginPromptLayout.setOnClickListener(new LoginPromptClickListener(this));
        LinearLayoutManager storyLayoutManager = new GridLayoutManager(context, 2);
        storyList.setLayoutManager(storyLayoutManager);
        storyList.setNestedScrollingEnabled(false);
        storyLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Prefills the link field from the intent or the clipboard without submitting; the delayed
        // check in onResume is what submits automatically.
        pasteFromClipboard();
        // The dialog is set up horizontal and determinate, and setCancelable(false) stops the back
        // key from cancelling it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a successful return from the login activity started with code 100 is handled.
            // The IsInstaLogin preference, not the returned intent, decides whether stories load.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                data.getStringExtra("key");
                if (PrefManager.getInstance(context).sharedPreferences.getBoolean("IsInstaLogin", false)) {
                    loginSwitch.setChecked(true);
                    showStoriesHeader();
                    fetchStories();
                    return;
                }
                loginSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * new URL throws for text without a scheme, and the catch only logs it. The network is checked
     * before the host, so with no connection even a foreign link opens the retry dialog.
     */
    public static void submitUrl(InstagramFragment instagramFragment) {
        try {
            AppUtils.init();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (instagramFragment.isNetworkAvailable()) {
                if (host.equals("www.instagram.com") ) {
                    instagramFragment.loadingAnimation.setVisibility(View.VISIBLE);
                    instagramFragment.fetchPostData(urlInput.getText().toString());
                } else {
                    AppUtils.showToast(instagramFragment.context, instagramFragment.getResources().getString(R.string.enter_valid_url));
                }
            } else {
                instagramFragment.showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field, then fills it from the intent's CopyIntent extra when that is non-empty,
     * or else from the first clipboard item. In both cases only text containing instagram.com is
     * copied in, and nothing is submitted.
     */
    public final void pasteFromClipboard() {
        try {
            urlInput.setText("");
            Intent intent = getActivity().getIntent();
            String sharedLink = intent.getStringExtra("CopyIntent");
            if (sharedLink.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    ClipDescription clipDescription = clipboardManager.getPrimaryClipDescription();
                    if (clipDescription.hasMimeType("text/plain")) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("instagram.com")) {
                            urlInput.setText(item.getText().toString());
                        }
                    } else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            } else if (sharedLink.contains("instagram.com")) {
                urlInput.setText(sharedLink);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onResume() {
        super.onResume();

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData clip = clipboardManager.getPrimaryClip();

                        ClipDescription description = clip.getDescription();
                        if (description.hasMimeType("text/plain")) {
                            clipboardText = clip.getItemAt(0).getText().toString();
                        }

                        // coerceToText overwrites the value read just above, so clipboardText
                        // always ends up as the coerced text of the first item, whatever its MIME
                        // type.
                        clipboardText = clip.getItemAt(0).coerceToText(context).toString();

                        if (!TextUtils.isEmpty(clipboardText) && clipboardText.contains("instagram.com")) {
                            urlInput.setText(clipboardText);
                            submitUrl(InstagramFragment.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

    }
      @Override
    public void onDestroy() {
          super.onDestroy();
          // The post, stories and reel requests' subscriptions are released here.
          responseObserver.dispose();
          observerStory.dispose();
          observerStoryFull.dispose();
    }
    public final void fetchPostData(String url) {
        String postUrl = "";
        URI uri = null;
        try {
            uri = new URI(url);
            // Rebuilding the URI with a null query keeps the scheme, authority, path and fragment:
            // a path /p/ABC/ with query igshid=x keeps only /p/ABC/, and appending gives
            // /p/ABC/?__a=1.
            postUrl = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A link that is not a valid URI stops here with the toast and the spinner hidden, so
            // no request is made.
            AppUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
            loadingAnimation.setVisibility(View.GONE);
            return;
        }
        String jsonUrl = postUrl + "?__a=1";
        try {
            AppUtils appUtils = new AppUtils(context);
            if (appUtils.isConnected()) {
                if (api_commonClass != null) {
                    loadingAnimation.setVisibility(View.VISIBLE);
                    // The cookie string has the form ds_user_id=...; sessionid=..., built from the
                    // saved user_id and session_id preferences; with no login stored, both values
                    // are empty strings.
                    api_commonClass.callResult(responseObserver, jsonUrl, "ds_user_id=" + PrefManager.getInstance(context).sharedPreferences.getString("user_id", "") + "; sessionid=" + PrefManager.getInstance(context).sharedPreferences.getString("session_id", ""));
                }
            } else {
                showNoInternetDialog();
                loadingAnimation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same connectivity check and cookie string as fetchPostData; the progress bar shown
     * here is hidden by observerStory on next, error or complete.
     */
    public final void fetchStories() {
        try {
            AppUtils appUtils = new AppUtils(context);
            if (!appUtils.isConnected()) {
                showNoInternetDialog();
            } else if (api_commonClass != null) {
                progressBar.setVisibility(View.VISIBLE);
                api_commonClass.getStories(observerStory, "ds_user_id="+ PrefManager.getInstance(context).sharedPreferences.getString("user_id", "")+"; sessionid="+ PrefManager.getInstance(context).sharedPreferences.getString("session_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the result card with the file name and a thumbnail loaded by Glide, and returns the
     * last path segment as the name: path /v/abc_n.jpg gives abc_n.jpg, and a query never becomes
     * part of it. A malformed link skips the preview and returns the current time in milliseconds
     * plus .png.
     */
    public String previewImage(String link) {
        try {
            filename = new File(new URL(link).getPath()).getName();
            resultLayout.setVisibility(View.VISIBLE);
            txtname.setText(new File(new URL(link).getPath()).getName());
            com.bumptech.glide.Glide.with(context).load(link).into(thumbnailImage);
            return new File(new URL(link).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis()+".png";
        }
    }

    /**
     * Works like previewImage, but the fallback name ends in .mp4, and Glide is given the video
     * link itself for the thumbnail.
     */
    public String previewVideo(String link) {
        try {
            filename = new File(new URL(link).getPath()).getName();
            resultLayout.setVisibility(View.VISIBLE);
            txtname.setText(new File(new URL(link).getPath()).getName());
            com.bumptech.glide.Glide.with(context).load(link).into(thumbnailImage);
            return new File(new URL(link).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis()+".mp4";
        }
    }

    /**
     * Builds and shows a title-less retry dialog unless one is already showing. Its key listener
     * returns true for every key, consuming back presses, so the dialog is left only through the
     * try-again button once a network exists. That button dismisses the dialog, clears the field
     * and calls submitUrl.
     */
    public void showNoInternetDialog() {
        try {
            if (!dialogShowing) {
                noInternetDialog = new Dialog(getContext());
                noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                noInternetDialog.setContentView(R.layout.dialog_nointernet);
                TextView textView = (TextView) noInternetDialog.findViewById(R.id.tryagain);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isNetworkAvailable()) {
                            try {
                                if (!getActivity().isFinishing()) {
                                    try {
                                        if (noInternetDialog != null) {
                                            if (noInternetDialog.isShowing()) {
                                                noInternetDialog.dismiss();
                                            }
                                        }
                                    } catch (IllegalArgumentException e) {
                                        noInternetDialog = null;
                                    } catch (Exception e2) {
                                    } finally {
                                        noInternetDialog = null;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Retries with whatever is in the link field; submitUrl rechecks both
                            // the network and the host.
                            submitUrl(InstagramFragment.this);
                        } else {
                            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                noInternetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogShowing = false;
                    }
                });
                try {
                    // Showing is skipped while the activity is finishing, and dialogShowing is set
                    // only when show actually ran.
                    if (!getActivity().isFinishing()) {
                        if (noInternetDialog != null && !noInternetDialog.isShowing()) {
                            noInternetDialog.show();
                            dialogShowing = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                noInternetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keycode, KeyEvent event) {
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network, the result is false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Switches the header to the stories title and hides the login prompt and login layout.
     */
    public void showStoriesHeader() {
        viewStoriesText.setText(context.getResources().getString(R.string.stories));
        loginText.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Queues the download with the system DownloadManager and returns without waiting. The file
     * lands in the public Downloads directory under folderName + fileName, joined with no
     * separator, so folderName needs its own trailing slash to act as a subfolder. Wi-Fi and
     * mobile networks are both allowed, and a notification remains after completion.
     */
    public static void downloadFile(String url, String folderName, Context context, String fileName) {
        AppUtils.showToast(context, context.getResources().getString(R.string.download_started));
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("" + fileName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folderName + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        try {
            MediaScannerConnection.scanFile(context,
                    new String[]{new File(Environment.DIRECTORY_DOWNLOADS + "/" + folderName + fileName).getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri scannedUri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
