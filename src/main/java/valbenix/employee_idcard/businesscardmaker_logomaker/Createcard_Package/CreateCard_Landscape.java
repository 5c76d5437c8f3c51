/*
 * Runs the landscape business-card editor, where a sticker canvas sits with a background image
 * view and the user builds the card from icons, text, photos and colours. Icon category buttons
 * rebind a vertical list, and a tap on an entry adds that icon as a drawable sticker; a horizontal
 * list, a colour picker, the gallery and the camera set the background. Results from other
 * activities come back through onActivityResult, and the whichcrop field decides where a cropped
 * image goes. Selecting a sticker opens an alpha slider. Saving renders the canvas to a JPEG once
 * storage permission is held. Banner and interstitial ads try Facebook first and fall back to
 * AdMob on error.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package.Adapter_forbg;
import valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package.Adapter_foricons;
import valbenix.employee_idcard.businesscardmaker_logomaker.BaseActivty_Package.BaseActivity;
import valbenix.employee_idcard.businesscardmaker_logomaker.Dialogs_Package.Dialog_Addtext;
import valbenix.employee_idcard.businesscardmaker_logomaker.Dialogs_Package.Dialog_backpress2;
import valbenix.employee_idcard.businesscardmaker_logomaker.History_Package.HistoryContract;
import valbenix.employee_idcard.businesscardmaker_logomaker.R;
import valbenix.employee_idcard.businesscardmaker_logomaker.RecyclerViewonClick_Package.RecyclerTouchListener;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.BitmapStickerIcon_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.DeleteIconEvent_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.DrawableSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.FlipHorizontallyEvent_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.Rotationevent_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.StickerView_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.Sticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.TextSticker_mbh;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.ZoomIconEvent_mbh;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements UCropFragmentCallback so that a crop run in the embedded UCrop fragment reports back
 * through loadingProgress and onCropFinish.
 */
public class CreateCard_Landscape extends BaseActivity  implements UCropFragmentCallback {
    /**
     * Request code for the camera capture intent, matched in onActivityResult to set the photo as
     * the background.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Permission request code used by fun_bgimg_camera; on a grant, onRequestPermissionsResult
     * opens the camera straight away.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    SeekBar seekBar;
    private com.google.android.gms.ads.AdView mAdView;
    private InterstitialAd interstitialFacebookAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    /**
     * Shared by every interstitial listener created in loadFaceBookInterstitialAd, so the count of
     * loaded ads carries across calls and across ad instances.
     */
    int counter = 1;
    /**
     * Set to the simple class name in onCreate and used as the log tag.
     */
    String TAG;
    Ad adfacebook;
    private Animation animation;
    /**
     * Holds the UCrop fragment added by setupFragment; removeFragmentFromScreen removes this
     * instance, so setupFragment must have run first.
     */
    private UCropFragment fragment;
    /**
     * Base name of the crop output file; startCrop appends ".jpg" and writes it in the cache
     * directory, so each crop overwrites the previous one.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";



    /**
     * Used as the request code for the pickFromGallery chooser and checked by startCrop. Because 1
     * is not REQUEST_SELECT_PICTURE_FOR_FRAGMENT, startCrop launches the UCrop activity rather
     * than the fragment.
     */
    private int requestMode = 1;
    /**
     * Public and static, so code outside this activity can reach the canvas; onCreate reassigns it
     * each time the activity is created.
     */
    public static StickerView_mbh sticker_view;
    private static final int REQUEST_SELECT_PICTURE_FOR_FRAGMENT = 0x02;
    /**
     * Photo background layer. Every time the background changes, this view's image and background
     * are cleared first, so that only one background source is left showing.
     */
    public static ImageView bg_img;
    private static final int REQUEST_CODE_SAVE = 44;
    /**
     * Array handed to requestPermissions when saving; it asks only for WRITE_EXTERNAL_STORAGE.
     */
    private static final String[] SAVE_PERMISSION = {WRITE_EXTERNAL_STORAGE};
    private ImageView textedit;
    /**
     * Panel holding the alpha slider. Only onStickerClicked makes it visible; nearly every other
     * action sets it back to INVISIBLE.
     */
    ConstraintLayout lytpgandclr;
    /**
     * whichrecyler labels the icon category currently shown; seekbar_textView shows the last
     * slider value.
     */
    TextView whichrecyler,seekbar_textView;

    /**
     * Guide view that is shown while a sticker is touched down and hidden again when a drag, zoom,
     * flip, double tap, click or delete ends.
     */
    ImageView backline;

    private TextSticker_mbh sticker;
    private RecyclerView recyclerView2;
    Adapter_foricons adaptermain;
    /**
     * The icon array currently bound to recyclerView2. The item click handler indexes it with the
     * adapter position, so it must always be the same array the adapter was built from.
     */
    private int[] arrmain;
    /**
     * Raw resource ids for the "Others" category; list positions follow array order.
     */
    static int[] othersicon_array = {R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8, R.raw.a9, R.raw.a10,
            R.raw.a11, R.raw.a12, R.raw.a13, R.raw.a14, R.raw.a15, R.raw.a16, R.raw.a17, R.raw.a18, R.raw.a19, R.raw.a20, R.raw.a21, R.raw.a22, R.raw.a23};
    static int[] addressicon_array = {R.raw.address1, R.raw.address2, R.raw.address3, R.raw.address4, R.raw.address5, R.raw.address6,
            R.raw.address7, R.raw.address8, R.raw.address9};
    static int[] emailicon_array = {R.raw.email1, R.raw.email2, R.raw.email3, R.raw.email4, R.raw.email5, R.raw.email6, R.raw.email7,
            R.raw.email8, R.raw.email9};
    static int[] callicon_array = {R.raw.call1, R.raw.call2, R.raw.call3, R.raw.call4, R.raw.call5, R.raw.call6, R.raw.call7};

    /**
     * Raw resource ids for the social media category, shown in this order.
     */
    static int[] socialmedia_array = {R.raw.ic_facebook, R.raw.ic_whatsapp, R.raw.ic_nstagram, R.raw.ic_youtube, R.raw.ic_twitter, R.raw.ic_skype,
            R.raw.ic_snapchat, R.raw.ic_amazon, R.raw.ic_android, R.raw.ic_behance, R.raw.ic_bing, R.raw.ic_box, R.raw.ic_buffer,
            R.raw.ic_creative, R.raw.ic_delicious, R.raw.ic_deviantart, R.raw.ic_dribbble, R.raw.ic_dropbox, R.raw.ic_envato, R.raw.ic_etsy,
            R.raw.ic_flickr, R.raw.ic_foursquare, R.raw.ic_hi, R.raw.ic_howcast, R.raw.ic_html, R.raw.ic_hutterstock, R.raw.ic_inkedin,
            R.raw.ic_kickstarter, R.raw.ic_medium, R.raw.ic_medium, R.raw.ic_path, R.raw.ic_paypal, R.raw.ic_periscope, R.raw.ic_pinterest,
            R.raw.ic_plaxo, R.raw.ic_quora, R.raw.ic_reddit, R.raw.ic_rello, R.raw.ic_scribd, R.raw.ic_soundcloud, R.raw.ic_spotify, R.raw.ic_stumbleupon, R.raw.ic_tumblr, R.raw.ic_vimeo, R.raw.ic_vine, R.raw.ic_wikipedia, R.raw.ic_wordpress};
    /**
     * DefaultColor is the starting colour of both colour pickers and changes only when a
     * background colour is confirmed. imgwhich routes UCrop results in handleCropResult: 1 sends
     * the result to the background, anything else makes it a sticker. whichcrop records the target
     * of the last CropImage crop: 1 for an image sticker, 2 for the card icon, 3 for the
     * background.
     */
    int DefaultColor, imgwhich, whichcrop = 0;
    ImageView img_cardicon, imgemail, imgcall, imglocation, imgsocail, imgother;

    AdView adView;
    /**
     * Preset backgrounds for the horizontal list. A tap at position p applies imglisdrawable[p] as
     * the sticker view's background.
     */
    static int[] imglisdrawable =
            {R.drawable.c1, R.drawable.c2, R.drawable.cp1, R.drawable.cp2, R.drawable.cp3, R.drawable.cp4, R.drawable.c3, R.drawable.c4,
                    R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.cp5, R.drawable.cp6,
                    R.drawable.cp7, R.drawable.cp8, R.drawable.c9, R.drawable.c10,
                    R.drawable.c11, R.drawable.c12, R.drawable.cp9, R.drawable.cp10, R.drawable.c13, R.drawable.c14,
                    R.drawable.c15, R.drawable.cp11, R.drawable.cp12, R.drawable.c20, R.drawable.c21, R.drawable.c22,
                    R.drawable.c23, R.drawable.c24, R.drawable.c25, R.drawable.c26, R.drawable.c27, R.drawable.c28,
                    R.drawable.c29, R.drawable.c30, R.drawable.c31, R.drawable.c32, R.drawable.c33, R.drawable.c34,
                    R.drawable.c35
                  };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; Android rejects window
        // features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.createcard_landscape);
        TAG = this.getClass().getSimpleName();

        // Initialises Audience Network before ShowFacebookBanner or any interstitial makes a
        // request. Test mode is turned off, so live ads are requested.
        AudienceNetworkAds.initialize(this);
        AdSettings.setTestMode(false);

        sticker_view = findViewById(R.id.sticker_view);
        whichrecyler = findViewById(R.id.whichrecy);
        bg_img = findViewById(R.id.imgbg);
        seekbar_textView = findViewById(R.id.seekbartext);
        seekBar = findViewById(R.id.seekBar);
        lytpgandclr = findViewById(R.id.lytpgandclr);
        textedit = findViewById(R.id.textedit);
        backline = findViewById(R.id.backlines);
        img_cardicon = findViewById(R.id.img_cardicon);
        imgemail = findViewById(R.id.imgemail);
        imgcall = findViewById(R.id.imgcall);
        imglocation = findViewById(R.id.imgloc);
        imgsocail = findViewById(R.id.imgsocial);
        imgother = findViewById(R.id.imgothers);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads the Facebook banner; the AdMob banner loads only if this request fails.
        ShowFacebookBanner();
        recyclerView2 = findViewById(R.id.recyclerviewicon);
        recyclerView2.removeOnItemTouchListener(null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // main recyclerview item click: adds the icon as a sticker

        recyclerView2.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView2, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
                loadFaceBookInterstitialAd();
                // Resolves the raw resource id into a Drawable so it can be wrapped as a
                // DrawableSticker_mbh.
                Drawable drawable = ContextCompat.getDrawable(CreateCard_Landscape.this, arrmain[position]);

                sticker_view.startAnimation(animation);
                sticker_view.addSticker(new DrawableSticker_mbh(drawable), 24);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Both editing panels start hidden until a sticker is clicked.
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

        // default: load the email icons
        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");
        // The accent colour marks the active category and the other four are set to white. Each
        // funload method below repeats this pattern for its own tab.
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));

        // Each corner icon is paired with an event object that handles its drag or tap. setIcons
        // installs all four on the sticker view.
        BitmapStickerIcon_mbh scaleCustomIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_scale), 3);
        scaleCustomIcon.setIconEvent(new ZoomIconEvent_mbh());

        BitmapStickerIcon_mbh ic_flip = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_flip), 1);
        ic_flip.setIconEvent(new FlipHorizontallyEvent_mbh());

        BitmapStickerIcon_mbh ic_delete = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_close), 0);
        ic_delete.setIconEvent(new DeleteIconEvent_mbh());

        BitmapStickerIcon_mbh rotation = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_rotate_right_black_24dp), 2);
        rotation.setIconEvent(new Rotationevent_mbh());

        sticker_view.setIcons(Arrays.asList(ic_delete, scaleCustomIcon, ic_flip, rotation));

        // The slider edits whichever sticker is currently selected. With nothing selected, a
        // change only hides the panels.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean b) {
                // Logs every progress change at error level.
                Log.e("log", String.valueOf(progress));
                if (sticker_view.getCurrentSticker() == null) {
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);
                } else {

                    // The alpha is set on the sticker and also stored via setalphavalue, so a
                    // later tap can restore the slider from getalphavalue.
                    sticker_view.getCurrentSticker().setAlpha(progress);
                    sticker_view.getCurrentSticker().setalphavalue(progress);
                    sticker_view.invalidate();
                    // Keeps the last slider value in the current field.
                    current = progress;
                    seekbar_textView.setText(progress + "");

                }

            }


            @Override
            public void onStartTrackingTouch(SeekBar p0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

                Toast.makeText(CreateCard_Landscape.this, "done", Toast.LENGTH_SHORT).show();
                if (sticker_view.getCurrentSticker() != null) {
                    // Applies the final slider position again when the drag ends, in case the
                    // sticker selection changed during the drag.
                    sticker_view.getCurrentSticker().setAlpha(seekbar.getProgress());
                }
            }
        });
        // Loaded after the icon click listener was created. That listener reads the field only
        // when tapped, and by then it has been set.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sample_animation);

        // A white default background, replaced later by a preset, a picked colour or a cleared
        // state when a photo is used.
        sticker_view.setBackgroundColor(Color.WHITE);
        sticker_view.setLocked(false);
        sticker_view.setAnimation(animation);
        sticker_view.setConstrained(true);
        sticker_view.setOnStickerOperationListener(new StickerView_mbh.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker_mbh sticker) {

                Log.d("", "onStickerAdded");
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }

            // Restores the slider from the alpha stored on the sticker. setProgress fires
            // onProgressChanged, which writes the same value back to the now-current sticker. The
            // two loadFaceBookInterstitialAd calls mean a single click can advance counter twice.
            @Override
            public void onStickerClicked(@NonNull Sticker_mbh sticker) {
                loadFaceBookInterstitialAd();
                // Shows the sticker's current height as a toast.
                Toast.makeText(CreateCard_Landscape.this, sticker.getCurrentHeight() + "", Toast.LENGTH_SHORT).show();
                lytpgandclr.setVisibility(View.VISIBLE);
                seekBar.setProgress(sticker.getalphavalue());
                sticker.setAlpha(sticker.getalphavalue());

                Log.d(TAG, "onStickerClicked");
                backline.setVisibility(View.INVISIBLE);
                loadFaceBookInterstitialAd();

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerDeleted");
                backline.setVisibility(View.INVISIBLE);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerDragFinished");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerTouchedDown");
                backline.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerZoomFinished");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onStickerFlipped");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker_mbh sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                backline.setVisibility(View.INVISIBLE);
            }
        });

        // Builds the preset background list; it is independent of the icon list set up above.
        setupbackgroundcard();

    }

    /**
     * Function to show Facebook AdView(banner)
     */

    private void ShowFacebookBanner() {
        // The banner is added to banner_container before loading, so a successful load appears
        // there without further code.
        adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);


        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Any Facebook banner error falls back to the AdMob banner declared in the layout.
                ShowAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Function to show AdMob AdView(banner)
     */

    private void ShowAdmobBanner() {
        // The AdMob view is taken from the layout and loaded only on this fallback path.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * At first Facebook Interstitial ad will load to display
     * if Facebook Interstitial Ad impression failed then it try to load AdMob Interstitial Ad
     */

    private void loadFaceBookInterstitialAd() {
        // Each call replaces the field with a new ad and a new listener. Listeners on earlier
        // instances can still fire and still update the shared counter.
        interstitialFacebookAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.facebook_interstitial_id));
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                /**
                 * If the Facebook Interstitial Ad fails, load the AdMob Interstitial Ad instead
                 */

                loadAdsMobInterstitialAd();

            }

        @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                // only every third loaded ad is shown
                switch (counter) {
                    // Worked through: counter starts at 1, the first load raises it to 2, the
                    // second to 3, and the third load finds 3, shows the ad and resets it to 1. So
                    // one ad is shown for every three successful loads.
                    case 3:
                        if (((InterstitialAd) ad).isAdLoaded()) {
                            ((InterstitialAd) ad).show();
                        }
                        // Resets even when isAdLoaded is false, so the cycle restarts without a
                        // display in that case.
                        counter = 1;

                        break;


                    default:
                        counter++;
                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Interstitial ad impression logged!");


            }
        };

        // Load an ad
        interstitialFacebookAd.loadAd(interstitialFacebookAd.buildLoadAdConfig().withAdListener(adListener).build());

    }


    /**
     * Function to load AdsMob Interstitial ad
     */

    private void loadAdsMobInterstitialAd() {


        // Builds the AdMob fallback and sets its unit id; requestNewInterstitial needs both to be
        // in place before it is called.
        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        requestNewInterstitial();
        mInterstitialAdMob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }
        });


    }

    /**
     * Requests a new AdMob interstitial ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        // Sends the request on mInterstitialAdMob, so this must not run before
        // loadAdsMobInterstitialAd has assigned the field.
        mInterstitialAdMob.loadAd(adRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stores the array in the field and builds the adapter from the same array and its length,
     * which keeps tap positions and displayed icons in step.
     */
    private void setupiconsrecyler(int[] arrmain) {
        this.arrmain = arrmain;
        adaptermain = new Adapter_foricons(this.arrmain, this.arrmain.length);
        recyclerView2.setAdapter(adaptermain);

        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 101 comes from pickFromGallery's storage request; on a grant the picker is opened
        // again, and the permission check now passes. An empty grantResults array, as when the
        // request is cancelled, is treated as a denial.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        }

        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // After a grant the capture intent is started directly, without the chooser that
                // fun_bgimg_camera uses.
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        // REQUEST_CODE_SAVE comes from Savecardpermission. A grant goes on with the save.
        if (requestCode == REQUEST_CODE_SAVE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Passing null is fine because funsavecard never reads its View argument.
                funsavecard(null);
            }
        }
    }

    /**
     * Opens a colour picker that starts from DefaultColor. Confirming clears every image and
     * background on bg_img so that the colour set on sticker_view can show, and stores the colour
     * as the next starting value.
     */
    public void fun_bgcolor_selectbucket(View view) {
        lytpgandclr.setVisibility(View.INVISIBLE);
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, @ColorInt int color) {
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);
                DefaultColor = color;

                sticker_view.setBackgroundColor(color);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }
        });
        colorPicker.show();
    }

    /**
     * Request code 13 is handled in onActivityResult, which crops the picked image and applies it
     * as the background (whichcrop 3).
     */
    public void fun_bgimg_gallery(View view) {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");

        startActivityForResult(intent, 13);
    }

    /**
     * Binds the preset backgrounds to a horizontal list. A tap clears bg_img first, so that the
     * preset set on sticker_view is not covered by an earlier photo.
     */
    private void setupbackgroundcard() {


        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.clearOnChildAttachStateChangeListeners();
        recyclerView.setAdapter(new Adapter_forbg(imglisdrawable, imglisdrawable.length));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
                // Preset taps also count toward the every-third interstitial display.
                loadFaceBookInterstitialAd();
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);

                sticker_view.setBackgroundResource(imglisdrawable[position]);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * On API 23 and above, this either asks for CAMERA or opens a capture chooser; below API 23
     * neither branch runs.
     */
    public void fun_bgimg_camera(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                Intent cameraIntent = Intent.createChooser(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), "");
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Request code 15 makes onActivityResult show the pick in the card icon view and then crop it
     * (whichcrop 2).
     */
    public void funselectcircleimg() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 15);


    }

    /**
     * Without read access on API 16 and above, it requests the permission under code 101 and
     * returns; onRequestPermissionsResult calls it again on a grant. Otherwise it opens a chooser
     * for openable images, limited to JPEG and PNG on API 19 and above, using requestMode as the
     * request code.
     */
    private void pickFromGallery() {
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 101);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), requestMode);
        }


    }

    /**
     * Shows the add-text dialog with the slider panel hidden. The entry animation and transparent
     * window background are set before show, and the window size is set after it.
     */
    public void funaddtext(View view) {
        lytpgandclr.setVisibility(View.INVISIBLE);
        Dialog_Addtext dialog_addtext = new Dialog_Addtext(this, "l");
        dialog_addtext.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_addtext.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_addtext.show();
        dialog_addtext.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces the default back action with a confirmation dialog; super is not called, so back
     * alone does not close the activity.
     */
    @Override
    public void onBackPressed() {

        lytpgandclr.setVisibility(View.INVISIBLE);
        Dialog_backpress2 dialog_backpress2 = new Dialog_backpress2(this);
        dialog_backpress2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_backpress2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_backpress2.show();
    }

    /**
     * Rebinds the icon list to the email set, relabels it and moves the highlight to the email
     * tab. The four methods below differ only in the array, the label and the highlighted tab.
     */
    public void funloademailicon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));

    }

    public void funloadcallicon(View view) {


        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(callicon_array);
        whichrecyler.setText("Call Icons");
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
    }

    public void funloadlocicon(View view) {

        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(addressicon_array);
        whichrecyler.setText("Location Icons");
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
    }

    public void funloadsocailicon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(socialmedia_array);
        whichrecyler.setText("Social Media Icons");
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
    }

    public void funloadothericon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(othersicon_array);
        whichrecyler.setText("Others Icons");
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
    }

    /**
     * Crops into a fixed cache file, applies the aspect-ratio and JPEG settings, then runs UCrop
     * either in the fragment container or as its own activity, depending on requestMode.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;
        destinationFileName += ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        if (requestMode == REQUEST_SELECT_PICTURE_FOR_FRAGMENT) {
            setupFragment(uCrop);
        } else {
            uCrop.start(this);
        }
    }

    /**
     * Crops with the aspect ratio of the source image.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // Keeps the source image's aspect ratio as the crop ratio, so the user is not forced to a
        // fixed shape.
        uCrop = uCrop.useSourceImageAspectRatio();

        return uCrop;
    }

    /**
     * Sets further options via {@link com.yalantis.ucrop.UCrop.Options}.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        // JPEG output matches the .jpg extension that startCrop gives the destination file.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        return uCrop.withOptions(options);
    }

    /**
     * Reads the UCrop output URI and sends it either to the background or to a new sticker
     * according to imgwhich; a null output only shows a toast.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            if (imgwhich == 1) {
                /**
                 * For the background image
                 */
                sticker_view.setBackground(null);
                sticker_view.setBackgroundResource(0);
                sticker_view.setBackgroundColor(Color.TRANSPARENT);

                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);

                bg_img.setImageURI(resultUri);

                try {
                    // Decodes the cropped file again into a Drawable and sets it as bg_img's
                    // background as well as its image. If opening the stream fails, the catch
                    // block leaves just the image set from the URI.
                    Drawable d = Drawable.createFromStream(getContentResolver().openInputStream(resultUri), resultUri.toString());
                    bg_img.setBackground(d);
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);
                } catch (FileNotFoundException e) {

                    sticker_view.setBackground(null);
                    sticker_view.setBackgroundResource(0);
                    sticker_view.setBackgroundColor(Color.TRANSPARENT);
                    bg_img.invalidate();
                    bg_img.setImageBitmap(null);
                    bg_img.setBackground(null);
                    bg_img.setImageResource(0);
                    bg_img.setBackgroundColor(Color.TRANSPARENT);

                    bg_img.setImageURI(resultUri);

                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);

                }
            } else {

                Drawable drawable = null;
                try {
                    // If the cropped file cannot be opened, the error is only logged and no
                    // sticker is added.
                    drawable = Drawable.createFromStream(getContentResolver().openInputStream(resultUri), resultUri.toString());
                    sticker_view.addSticker(new DrawableSticker_mbh(drawable), 24);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Toast.makeText(CreateCard_Landscape.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows UCrop's error message when one exists, and a generic error toast otherwise.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadingProgress(boolean showLoader) {
        // Refreshes the options menu whenever the crop fragment reports a change in loading state.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        // An OK result is applied and an error result shows a toast and finishes the activity;
        // other result codes are ignored. In every case the fragment is removed afterwards.
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(result.mResultData);
                finish();
                break;
        }
        removeFragmentFromScreen();

    }

    /**
     * Removes the fragment stored by setupFragment; it relies on that field having been set.
     */
    public void removeFragmentFromScreen() {
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commit();
    }

    public void setupFragment(UCrop uCrop) {
        // Builds the fragment from the extras of UCrop's own intent so that it receives the same
        // source, destination and options as the activity path.
        fragment = uCrop.getFragment(uCrop.getIntent(this).getExtras());
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, at the cost of the change possibly being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, UCropFragment.TAG)
                .commitAllowingStateLoss();
    }


    /**
     * Colours the selected sticker. A text sticker has its text colour changed in place. Any other
     * sticker's drawable is wrapped, tinted and swapped in as a new DrawableSticker_mbh that
     * replaces the current one. With nothing selected, confirming does nothing.
     */
    public void funtintselet(View view) {
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(CreateCard_Landscape.this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, @ColorInt int color) {
                if (sticker_view.getCurrentSticker() != null) {
                    if (sticker_view.getCurrentSticker() instanceof TextSticker_mbh) {
                        TextSticker_mbh textSticker = (TextSticker_mbh) sticker_view.getCurrentSticker();
                        textSticker.setTextColor(color);
                        sticker_view.invalidate();
                    } else {

                        Drawable drawable = sticker_view.getCurrentSticker().getDrawable();
                        // DrawableCompat.wrap returns a drawable that accepts setTint on all API
                        // levels.
                        drawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(drawable, color);

                        Sticker_mbh sticker = new DrawableSticker_mbh(drawable);
                        sticker_view.replace(sticker);
                    }
                }

            }


        });
        colorPicker.show();

    }
    /**
     * Last value from the alpha slider, written in onProgressChanged.
     */
    private int current = 0;
    /**
     * Only hides the text edit button and the slider panel.
     */
    public void stclink(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

    }

    /**
     * With WRITE_EXTERNAL_STORAGE missing, this only requests it under REQUEST_CODE_SAVE and
     * returns without saving; the save runs when the permission is held or once it is granted.
     */
    private void Savecardpermission() {
        int permission = ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);

        boolean hasPermission = (permission == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, SAVE_PERMISSION, REQUEST_CODE_SAVE);
        } else {
            // A save that already has permission also counts toward the interstitial cycle.
            loadFaceBookInterstitialAd();
            savecard();
        }
    }

    /**
     * Renders the canvas through its drawing cache and writes it as a quality-100 JPEG into the
     * "bussines cards" folder in external storage, naming the file after the current time in
     * milliseconds. The cache is destroyed and disabled whatever the outcome, and a custom toast
     * reports whether the save worked. If storage is not mounted, nothing is written and the
     * failure message is shown.
     */
    private void savecard() {


        sticker_view.setDrawingCacheEnabled(true);
        sticker_view.buildDrawingCache();
        Bitmap bm = sticker_view.getDrawingCache();
        boolean saved = false;
        OutputStream fOutputStream = null;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {

            File folder = new File(Environment.getExternalStorageDirectory(), "bussines cards");
            // The mkdirs result is not checked, so a folder that already exists is fine.
            folder.mkdirs();
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            try {

                fOutputStream = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
                fOutputStream.close();
                // Only a file that was written is handed to the media scanner.
                MediaScannerConnection.scanFile(CreateCard_Landscape.this, new String[]{file.getAbsolutePath()}, null,
                        null);
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sticker_view.destroyDrawingCache();
        sticker_view.setDrawingCacheEnabled(false);
        toast(saved ? "Image Saved to Gallery!" : "Image could not be saved!");
    }

    /**
     * Shows a long custom-layout toast at the bottom centre of the screen, replacing the stock
     * toast style.
     */
    @SuppressLint("ResourceType")
    public void toast(String s) {
        Toast toast = new Toast(CreateCard_Landscape.this);
        View v = LayoutInflater.from(CreateCard_Landscape.this).inflate(R.layout.custom_toast, null);
        TextView tv = v.findViewById(R.id.custom_toast_text);
        tv.setText(s);
        toast.setView(v);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Inserts a history row holding the given name and a JPEG of the current canvas through the
     * history content provider. The sticker view is locked only while its drawing cache is built
     * and read.
     */
    public void historyofintents(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);

        sticker_view.setLocked(true);
        sticker_view.buildDrawingCache();

        values.put("photo", profileImage(sticker_view.getDrawingCache()));
        sticker_view.setLocked(false);

        getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI, values);
    }


    /**
     * Compresses with quality 0, the lowest on Bitmap.compress's 0 to 100 scale, which gives the
     * smallest byte array for the database row.
     */
    private byte[] profileImage(Bitmap b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 0, bos);
        return bos.toByteArray();
    }

    /**
     * Locks the canvas around the save. When permission still has to be requested, the view is
     * unlocked at once, and the later grant calls this method again, so the lock is applied again
     * for the real save.
     */
    public void funsavecard(View view) {

        sticker_view.setLocked(true);
        Savecardpermission();
        sticker_view.setLocked(false);


    }

    /**
     * Starts the card icon flow: gallery pick with request code 15, followed by a crop.
     */
    public void fun_circleselect(View view) {
        funselectcircleimg();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * GET IMAGES FROM GALLERY
         */
        if (requestCode == 13 && resultCode == RESULT_OK) {
            CropImage.activity(data.getData())
                    .start(this);
            whichcrop = 3;
        }


        // Code 14 comes from funaddimg; the crop result becomes an image sticker (whichcrop 1).
        if (requestCode == 14 && resultCode == RESULT_OK) {
            CropImage.activity(data.getData())
                    .start(this);
            whichcrop = 1;
        }

        /**
         * GET IMAGES FROM CAMERA
         */

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Uri photo = data.getData();

            sticker_view.setBackground(null);
            sticker_view.setBackgroundResource(0);
            sticker_view.setBackgroundColor(Color.TRANSPARENT);
            bg_img.invalidate();
            bg_img.setImageBitmap(null);
            bg_img.setBackground(null);
            bg_img.setImageResource(0);
            bg_img.setBackgroundColor(Color.TRANSPARENT);

            // With no output location given, the camera hands back only a thumbnail in "data".
            if (photo != null) {
                bg_img.setImageURI(photo);
            } else {
                // Uses the thumbnail Bitmap stored under the "data" extra.
                bg_img.setImageBitmap((Bitmap) data.getExtras().get("data"));
            }
            textedit.setVisibility(View.GONE);
            lytpgandclr.setVisibility(View.INVISIBLE);


        }
        // The raw pick is shown in the card icon immediately; when the crop finishes, the
        // whichcrop 2 branch replaces it with the cropped image.
        if (requestCode == 15 && resultCode == RESULT_OK) {
            img_cardicon.setVisibility(View.VISIBLE);
            Uri photo = data.getData();

            img_cardicon.setImageURI(photo);

            CropImage.activity(photo)
                    .start(this);
            whichcrop = 2;
        }

        // Routes the crop result using the whichcrop value from the most recent launch; both
        // success and the library's error code reach this branch.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && (resultCode == RESULT_OK
                || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri = result.getUri();

            if (resultCode == RESULT_OK) {
                if (whichcrop == 1) {


                    // Decodes the cropped URI through the hidden testimg view, takes its Drawable
                    // as a new sticker, then hides the view again.
                    ImageView imageView = findViewById(R.id.testimg);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageURI(resultUri);

                    sticker_view.addSticker(new DrawableSticker_mbh(imageView.getDrawable()));
                    imageView.setVisibility(View.INVISIBLE);
                }
                if (whichcrop == 2) {
                    img_cardicon.setImageURI(resultUri);
                }
                if (whichcrop == 3) {

                    // Clears both layers, loads the crop into bg_img, then moves the decoded
                    // drawable to the view's background and clears the image source, so that only
                    // the background copy remains.
                    sticker_view.setBackground(null);
                    sticker_view.setBackgroundResource(0);
                    sticker_view.setBackgroundColor(Color.TRANSPARENT);
                    bg_img.invalidate();
                    bg_img.setImageBitmap(null);
                    bg_img.setBackground(null);
                    bg_img.setImageResource(0);
                    bg_img.setBackgroundColor(Color.TRANSPARENT);

                    bg_img.setImageURI(resultUri);

                    Drawable drawable = bg_img.getDrawable();

                    bg_img.setBackground(drawable);
                    bg_img.setImageURI(null);
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);


                }


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error, shows the library's error message as a toast.
                Exception error = result.getError();
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Opens the gallery with request code 14, so the picked image is cropped and added as a
     * sticker.
     */
    public void funaddimg(View view) {

        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");

        startActivityForResult(i, 14);
    }

    public void edittrxx(View view) {

    }
}
