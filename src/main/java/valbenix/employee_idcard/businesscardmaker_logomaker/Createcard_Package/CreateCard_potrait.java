/*
 * Runs the portrait business-card editor, built on a StickerView_mbh canvas. The user places icon
 * stickers, text and picked images on the canvas, chooses a background, and then saves the card as
 * an image or as a history row. The category buttons swap the array behind the icon list, and a
 * tap on a list item turns that resource into a new sticker. Every background choice (preset card,
 * colour, cropped gallery image, camera photo) first clears the other background holder, so only
 * one source shows. Gallery picks go through the cropper and return to onActivityResult, where the
 * whichcrop value set at pick time decides where the crop lands. Audience Network banners and
 * interstitials fall back to AdMob when a load fails.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package.Adapter_forbg;
import valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package.Adapter_foricons;
import valbenix.employee_idcard.businesscardmaker_logomaker.BaseActivty_Package.BaseActivity;
import valbenix.employee_idcard.businesscardmaker_logomaker.Dialogs_Package.Dialog_Addtext;
import valbenix.employee_idcard.businesscardmaker_logomaker.Dialogs_Package.Dialog_backpress;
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

public class CreateCard_potrait extends BaseActivity {

/**
 * Holds the runtime simple class name, so log lines from the listeners below carry this activity's
 * name.
 */
String TAG=getClass().getSimpleName();
    /**
     * Static, so other classes can reach the canvas without a reference to this activity. Each
     * onCreate reassigns it, so it always points at the most recently created instance.
     */
    public static StickerView_mbh sticker_view2;
    /**
     * Tags the camera permission request. CAMERA_REQUEST, on the next line, instead tags the
     * capture activity whose result becomes the background.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_REQUEST = 1888;
    private ImageView textedit;
    private TextSticker_mbh sticker;

    /**
     * Raw resource ids for the "Others" icon category. Whichever category array setupiconsrecyler
     * receives becomes arrmain, and a tapped list position indexes straight into it.
     */
    int[] othersicon_array = {R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8, R.raw.a9, R.raw.a10, R.raw.a11, R.raw.a12, R.raw.a13, R.raw.a14, R.raw.a15, R.raw.a16, R.raw.a17, R.raw.a18, R.raw.a19, R.raw.a20, R.raw.a21, R.raw.a22, R.raw.a23};
    int[] addressicon_array = {R.raw.address1,R.raw.address2,R.raw.address3,R.raw.address4,R.raw.address5,R.raw.address6,R.raw.address7,R.raw.address8,R.raw.address9};
    int[] emailicon_array = {R.raw.email1,R.raw.email2,R.raw.email3,R.raw.email4,R.raw.email5, R.raw.email6, R.raw.email7, R.raw.email8, R.raw.email9};
    int[] callicon_array = {R.raw.call1, R.raw.call2, R.raw.call3, R.raw.call4, R.raw.call5, R.raw.call6,R.raw.call7};
    int[] socialmedia_array = {R.raw.ic_facebook, R.raw.ic_whatsapp, R.raw.ic_nstagram, R.raw.ic_youtube, R.raw.ic_twitter, R.raw.ic_skype, R.raw.ic_snapchat, R.raw.ic_amazon, R.raw.ic_android, R.raw.ic_behance, R.raw.ic_bing, R.raw.ic_box, R.raw.ic_buffer, R.raw.ic_creative, R.raw.ic_delicious, R.raw.ic_deviantart, R.raw.ic_dribbble, R.raw.ic_dropbox, R.raw.ic_envato, R.raw.ic_etsy, R.raw.ic_flickr, R.raw.ic_foursquare, R.raw.ic_hi, R.raw.ic_howcast, R.raw.ic_html, R.raw.ic_hutterstock, R.raw.ic_inkedin, R.raw.ic_kickstarter, R.raw.ic_medium, R.raw.ic_medium, R.raw.ic_path, R.raw.ic_paypal, R.raw.ic_periscope, R.raw.ic_pinterest, R.raw.ic_plaxo, R.raw.ic_quora, R.raw.ic_reddit, R.raw.ic_rello, R.raw.ic_scribd, R.raw.ic_soundcloud, R.raw.ic_spotify, R.raw.ic_stumbleupon, R.raw.ic_tumblr, R.raw.ic_vimeo, R.raw.ic_vine, R.raw.ic_wikipedia, R.raw.ic_wordpress};

    /**
     * The category array currently shown in recyclerView2. The item click listener reads it at tap
     * time, so it must match the adapter installed beside it in setupiconsrecyler.
     */
    private int[] arrmain;
    Adapter_foricons adaptermain;
    private Animation animation;
    private RecyclerView recyclerView2;
    /**
     * Shared by Savecardpermission and onRequestPermissionsResult, so a save can resume once write
     * access is granted.
     */
    private static final int REQUEST_CODE_SAVE = 44;
    private static final String[] SAVE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Twelve preset card backgrounds. The horizontal list built in setupbackgroundcard shows them,
     * and a tap applies the entry at that position to sticker_view2.
     */
    int[] imglisdrawable = {R.drawable.cp1, R.drawable.cp2, R.drawable.cp3, R.drawable.cp4, R.drawable.cp5, R.drawable.cp6, R.drawable.cp7, R.drawable.cp8, R.drawable.cp9, R.drawable.cp10, R.drawable.cp11, R.drawable.cp12};
    /**
     * Counts successful interstitial loads from 1 to 3. onAdLoaded shows the ad when the count is
     * 3 and resets it to 1.
     */
    int counter=1;
    /**
     * Request code that pickFromGallery passes to its chooser.
     */
    private int requestMode = 1;
    ImageView backline;
    /**
     * Panel holding the opacity seek bar. Nearly every action hides it, and it is made visible
     * only when a sticker is clicked.
     */
    ConstraintLayout lytpgandclr;
    /**
     * One of two background holders; the other is sticker_view2's own background. Every background
     * change clears this view's image and background so the previous choice cannot show through.
     */
    public ImageView bg_img;
    SeekBar seekBar;
    TextView seekbar_textView;
    TextView whichrecyler;
    /**
     * The last opacity value that the seek bar wrote to the selected sticker.
     */
    private int current = 0;
    ImageView imgemail, imgcall, imgsocail, imgother, imglocation, img_cardicon;
    /**
     * Starting colour for both colour pickers. It is 0 until the background picker's OK stores a
     * chosen colour; the tint picker reads it but never changes it.
     */
    int DefaultColor;
    Ad adfacebook;
    AdView adView;
    private com.google.android.gms.ads.AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private InterstitialAd interstitialFacebookAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_potrait);

        // Audience Network is initialised here, before the first interstitial load that follows.
        AudienceNetworkAds.initialize(this);
        AdSettings.setTestMode(false);
        loadFaceBookInterstitialAd();

        sticker_view2 =  findViewById(R.id.sticker_view);
        whichrecyler = findViewById(R.id.whichrecy);
        img_cardicon = findViewById(R.id.img_cardicon);
        bg_img =  findViewById(R.id.imgbg);
        seekbar_textView =  findViewById(R.id.seekbartext);
        seekBar =  findViewById(R.id.seekBar);
        lytpgandclr = findViewById(R.id.lytpgandclr);
        textedit =  findViewById(R.id.textedit);
        backline =  findViewById(R.id.backlines);
        // The completion callback is empty, so ShowFacebookBanner does not wait for AdMob to
        // finish initialising. AdMob is used only if the Audience Network banner fails.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        ShowFacebookBanner();
/**   ***************************************************  Iconsss *********************************************************/
        imgemail =  findViewById(R.id.imgemail);
        imgcall =  findViewById(R.id.imgcall);
        imglocation = findViewById(R.id.imgloc);
        imgsocail =  findViewById(R.id.imgsocial);
        imgother =  findViewById(R.id.imgothers);

        recyclerView2 =  findViewById(R.id.recyclerviewicon);
        recyclerView2.removeOnItemTouchListener(null);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Each icon tap hides the text and opacity panels, starts a fresh interstitial load, and
        // adds arrmain[position] as a new drawable sticker with the entry animation. arrmain is
        // read at tap time, not captured, so the sticker always comes from whichever category is
        // current.
        recyclerView2.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView2, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
                loadFaceBookInterstitialAd();
                Drawable drawable = ContextCompat.getDrawable(CreateCard_potrait.this, arrmain[position]);
                sticker_view2.startAnimation(animation);
                // 24 is the sticker position flag value passed to the sticker view
                sticker_view2.addSticker(new DrawableSticker_mbh(drawable), 24);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // The screen opens on the Email category. Its array fills the list and its title is set.
        // Its button gets the accent tint while the other four buttons are tinted white.
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");
        imgemail.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgcall.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(this, R.color.colorwhite));
/**   ***************************************************  Iconsss *********************************************************/

/**   ***************************************************  sticker View *********************************************************/
        BitmapStickerIcon_mbh scaleCustomIcon = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_scale), 3);
        scaleCustomIcon.setIconEvent(new ZoomIconEvent_mbh());

        BitmapStickerIcon_mbh ic_flip = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_flip), 1);
        ic_flip.setIconEvent(new FlipHorizontallyEvent_mbh());

        BitmapStickerIcon_mbh ic_delete = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_close), 0);
        ic_delete.setIconEvent(new DeleteIconEvent_mbh());

        BitmapStickerIcon_mbh rotation = new BitmapStickerIcon_mbh(ContextCompat.getDrawable(this, R.drawable.ic_rotate_right_black_24dp), 2);
        rotation.setIconEvent(new Rotationevent_mbh());

        sticker_view2.setIcons(Arrays.asList(ic_delete, scaleCustomIcon, ic_flip, rotation));
        // The seek bar sets the selected sticker's opacity. Each change is written both through
        // setAlpha and into the sticker's stored alphavalue, which onStickerClicked reads back.
        // When no sticker is selected, the panels are hidden instead.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("log", "" + progress);
                if (sticker_view2.getCurrentSticker() != null) {
                    sticker_view2.getCurrentSticker().setAlpha(progress);
                    sticker_view2.getCurrentSticker().setalphavalue(progress);
                    sticker_view2.invalidate();
                    current = progress;
                    seekbar_textView.setText("" + progress);
                } else {
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(CreateCard_potrait.this, "done", Toast.LENGTH_SHORT).show();
                // When the drag ends, the final progress is applied once more to the current
                // sticker, if there is one.
                if (sticker_view2.getCurrentSticker() != null) {
                    sticker_view2.getCurrentSticker().setAlpha(seekBar.getProgress());
                }
            }
        });
        // The touch listeners registered above read this field only when tapped, so loading it
        // here still gives them the animation.
        animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sample_animation);
        // A white canvas is the default background until a preset, colour, crop or photo replaces
        // it.
        sticker_view2.setBackgroundColor(Color.WHITE);
        sticker_view2.setLocked(false);
        sticker_view2.setAnimation(animation);
        sticker_view2.setConstrained(true);
        // The backline guide appears on touch-down. It is hidden again on click, drag end, zoom
        // end, flip, double tap and delete, so it shows only while a sticker is being handled.
        sticker_view2.setOnStickerOperationListener(new StickerView_mbh.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker_mbh sticker_mbh) {
                Log.d("", "onStickerAdded");
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerClicked(@NonNull Sticker_mbh sticker_mbh) {
                Toast.makeText(CreateCard_potrait.this, "" + sticker_mbh.getCurrentHeight(), Toast.LENGTH_SHORT).show();
                // Clicking a sticker is the only place the opacity panel becomes visible.
                // setProgress moves the seek bar to the sticker's stored value; when that differs
                // from the current position, onProgressChanged fires and writes the same value
                // back.
                lytpgandclr.setVisibility(View.VISIBLE);
                seekBar.setProgress(sticker_mbh.getalphavalue());
                sticker_mbh.setAlpha(sticker_mbh.getalphavalue());
                // Every sticker click also starts a new interstitial load, which advances counter
                // when it succeeds.
                loadFaceBookInterstitialAd();
                if (sticker_mbh instanceof TextSticker_mbh) {
                }
                Log.d(TAG, "onStickerClicked");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker_mbh sticker_mbh) {
                Log.d(TAG, "onStickerDeleted");
                backline.setVisibility(View.INVISIBLE);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker_mbh sticker_mbh) {
                Log.d(TAG, "onStickerDragFinished");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker_mbh sticker_mbh) {
                Log.d(TAG, "onStickerTouchedDown");
                backline.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker_mbh sticker_mbh) {
                Log.d(TAG, "onStickerZoomFinished");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker_mbh sticker_mbh) {
                Log.d(TAG, "onStickerFlipped");
                backline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker_mbh sticker_mbh) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                backline.setVisibility(View.INVISIBLE);
            }
        });

/**   ***************************************************  sticker View *********************************************************/
        setupbackgroundcard();
    }/*Oncreate ends here*/

    /**
     * Adds a 50dp-high Audience Network banner to banner_container. A load error switches to the
     * AdMob banner in the layout's adView; a successful load needs no further step.
     */
    private void ShowFacebookBanner() {
        adView = new AdView(this,getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ShowAdmobBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        AdView.AdViewLoadConfig loadAdConfig =
                adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    /**
     * Loads the layout's AdMob banner with a default request. Its only caller is the Audience
     * Network banner's error callback.
     */
    private void ShowAdmobBanner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Each call builds a new interstitial and replaces interstitialFacebookAd, while a load
     * already in flight keeps its own listener. Callers are onCreate, each icon tap, each sticker
     * click and each preset background tap.
     */
    private void loadFaceBookInterstitialAd() {
        interstitialFacebookAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.facebook_interstitial_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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
                // A failed Audience Network load hands over to an AdMob interstitial load.
                loadAdsMobInterstitialAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The loaded ad is the one handed in, not the field, which a newer load may have
                // replaced in the meantime.
                if(counter==3){
                    if (((InterstitialAd) ad).isAdLoaded()) {
                        ((InterstitialAd) ad).show();}
                    // Worked example: counter starts at 1. The first successful load makes it 2
                    // and the second makes it 3. The third finds 3, shows that ad and resets to 1,
                    // so one in three successful loads is shown.
                    counter=1;
                }
                else{
                    counter++;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        InterstitialAd.InterstitialAdLoadConfig loadAdConfig = interstitialFacebookAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialFacebookAd.loadAd(loadAdConfig);
    }

    /**
     * Creates an AdMob interstitial and sets its unit id before requestNewInterstitial runs,
     * because that method loads into whatever mInterstitialAdMob holds.
     */
    private void loadAdsMobInterstitialAd() {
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
     * Sends a default AdRequest to the current mInterstitialAdMob. It relies on
     * loadAdsMobInterstitialAd having created that object and set its unit id first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    /**
     * Stores the category array in arrmain for the click listener and installs a fresh adapter
     * over the same array, so list contents and tap targets stay in step. Both panels are hidden
     * as well.
     */
    private void setupiconsrecyler(int[] arrmain) {
        this.arrmain = arrmain;
        adaptermain = new Adapter_foricons(this.arrmain, this.arrmain.length);
        recyclerView2.setAdapter(adaptermain);
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the system image picker with request code 15. onActivityResult shows the picked image
     * as the card icon, then sends it to the cropper.
     */
    public void funselectcircleimg() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 15);
    }

    // Target of the pending crop: 1 = new sticker, 2 = card icon, 3 = card background
    int whichcrop = 0;

    /**
     * Gallery picks with codes 13, 14 and 15 each start the cropper and record in whichcrop where
     * the crop should go. The crop result arrives later, as a separate call carrying the cropper's
     * request code. Camera results skip cropping. Apart from the cropper's error code, a result
     * other than RESULT_OK changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 13 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            CropImage.activity(selectedImage)
                    .start(this);
            // whichcrop is assigned after start(), which only launches the cropper. Its result
            // cannot arrive before this call returns, so the value is already in place.
            whichcrop = 3;
        }

        if (requestCode == 14 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            CropImage.activity(selectedImage)
                    .start(this);
            whichcrop = 1;
        }

        // CAMERA_REQUEST results come from either camera launch and set the card background
        // straight from the returned URI, or from the thumbnail when no URI is returned.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Uri photoUri = data.getData();
            // Every background source on both views is cleared first, so only the new photo
            // remains. The camera result is applied directly, with no crop step.
            sticker_view2.setBackground(null);
            sticker_view2.setBackgroundResource(0);
            sticker_view2.setBackgroundColor(Color.TRANSPARENT);
            bg_img.invalidate();
            bg_img.setImageBitmap(null);
            bg_img.setBackground(null);
            bg_img.setImageResource(0);
            bg_img.setBackgroundColor(Color.TRANSPARENT);
            // With no output location given, the camera hands back only a thumbnail in "data".
            if (photoUri != null) {
                bg_img.setImageURI(photoUri);
            } else {
                bg_img.setImageBitmap((Bitmap) data.getExtras().get("data"));
            }
            textedit.setVisibility(View.GONE);
            lytpgandclr.setVisibility(View.INVISIBLE);
        }
        if (requestCode == 15 && resultCode == RESULT_OK) {
            img_cardicon.setVisibility(View.VISIBLE);
            Uri selectedImage = data.getData();
            // The icon shows the uncropped pick at once. A successful crop later replaces it; a
            // cancelled crop leaves this image in place.
            img_cardicon.setImageURI(selectedImage);
            CropImage.activity(selectedImage)
                    .start(this);
            whichcrop = 2;
        }
        // Both success and the cropper's error code enter this branch. getActivityResult reads the
        // outcome from the returned Intent in either case.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && (resultCode == RESULT_OK
                || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri = result.getUri();
            if (resultCode == RESULT_OK) {
                if (whichcrop == 1) {
                    // The hidden testimg view decodes the cropped URI into a Drawable for the new
                    // sticker. It is made visible only for that step and hidden again right after.
                    ImageView imageView = findViewById(R.id.testimg);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageURI(resultUri);
                    sticker_view2.addSticker(new DrawableSticker_mbh(imageView.getDrawable()));
                    imageView.setVisibility(View.INVISIBLE);
                }
                if (whichcrop == 2) {
                    img_cardicon.setImageURI(resultUri);
                }
                if (whichcrop == 3) {
                    sticker_view2.setBackground(null);
                    sticker_view2.setBackgroundResource(0);
                    sticker_view2.setBackgroundColor(Color.TRANSPARENT);
                    bg_img.invalidate();
                    bg_img.setImageBitmap(null);
                    bg_img.setBackground(null);
                    bg_img.setImageResource(0);
                    bg_img.setBackgroundColor(Color.TRANSPARENT);

                    // bg_img first loads the crop as its image source. That drawable is then moved
                    // to the view background and the source is cleared, so it is stretched to the
                    // view's bounds rather than scaled as an image.
                    bg_img.setImageURI(resultUri);
                    Drawable drawable = bg_img.getDrawable();
                    bg_img.setBackground(drawable);
                    bg_img.setImageURI(null);
                    textedit.setVisibility(View.GONE);
                    lytpgandclr.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // When a crop fails, its error message is shown as a long toast and the card is
                // left unchanged.
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two switches read the same request code. The first handles the storage-read request from
     * pickFromGallery (101) and the save request; the second handles the camera request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            // REQUEST_CODE_SAVE comes from Savecardpermission. A grant goes on with the save.
            case REQUEST_CODE_SAVE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Trace: funsavecard(null) calls Savecardpermission, which now finds the
                    // permission held and calls savecard.
                    funsavecard(null);
                }
                break;
        }
        switch (requestCode) {
            case MY_CAMERA_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                    // A granted camera permission starts capture directly with CAMERA_REQUEST,
                    // whose result sets the background.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);

                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * Opens a colour picker seeded with DefaultColor. OK clears bg_img completely and paints
     * sticker_view2 with the chosen colour, which also becomes the next starting colour. Cancel
     * changes nothing.
     */
    public void fun_bgcolor_selectbucket(View view) {
        lytpgandclr.setVisibility(View.INVISIBLE);
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);
                DefaultColor = color;
                sticker_view2.setBackgroundColor(color);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Gallery pick with request code 13. Its result is cropped and then becomes the card
     * background, through whichcrop 3.
     */
    public void fun_bgimg_gallery(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 13);
    }

    /**
     * Fills the horizontal preset list. A tap clears bg_img and sets the preset as sticker_view2's
     * background resource, replacing any earlier colour or picture. It also starts an interstitial
     * load.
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
                loadFaceBookInterstitialAd();
                bg_img.invalidate();
                bg_img.setImageBitmap(null);
                bg_img.setBackground(null);
                bg_img.setImageResource(0);
                bg_img.setBackgroundColor(Color.TRANSPARENT);
                sticker_view2.setBackgroundResource(imglisdrawable[position]);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * On API 23 and above, the camera permission is checked first. Without it, a request goes out
     * with MY_CAMERA_PERMISSION_CODE and a grant starts capture from onRequestPermissionsResult.
     * With it, a chooser wrapping ACTION_IMAGE_CAPTURE starts at once with CAMERA_REQUEST.
     */
    public void fun_bgimg_camera(View view) {

        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_PERMISSION_CODE);
            } else {
                startActivityForResult(Intent.createChooser(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ""), CAMERA_REQUEST);
                textedit.setVisibility(View.GONE);
                lytpgandclr.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Without read-storage permission, it asks through requestPermission with code 101; a grant
     * for 101 calls this method again. With the permission, it opens a GET_CONTENT chooser limited
     * to openable images, and from KitKat to JPEG and PNG, using requestMode as the request code.
     */
    private void pickFromGallery() {
        lytpgandclr.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_read_storage_rationale),
                    101);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.putExtra(
                        Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            }
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), requestMode);
        }
    }

    /**
     * Shows the add-text dialog with a transparent window background and the DialogAnimation
     * style. The wrap-content window size is applied after show().
     */
    public void funaddtext(View view) {
        lytpgandclr.setVisibility(View.INVISIBLE);
        Dialog_Addtext dialog_addtext = new Dialog_Addtext(CreateCard_potrait.this, "p");
        dialog_addtext.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_addtext.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_addtext.show();
        dialog_addtext.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each of the five category handlers follows one pattern. It swaps the list array through
     * setupiconsrecyler, retitles the list, gives its own button the accent tint and tints the
     * other four white.
     */
    public void funloademailicon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(emailicon_array);
        whichrecyler.setText("Email Icons");
        imgemail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorAccent));
        imgcall.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
    }

    /**
     * Call category: the call icon array fills the list and only the call button is highlighted.
     */
    public void funloadcallicon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(callicon_array);
        whichrecyler.setText("Call Icons");
        imgemail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorAccent));
        imglocation.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
    }

    /**
     * Location category, backed by addressicon_array, with only the location button highlighted.
     */
    public void funloadlocicon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(addressicon_array);
        whichrecyler.setText("Location Icons");
        imgemail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorAccent));
        imgsocail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
    }

    /**
     * Social media category, backed by socialmedia_array, with only the social button highlighted.
     */
    public void funloadsocailicon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(socialmedia_array);
        whichrecyler.setText("Social Media Icons");
        imgemail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorAccent));
        imgother.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
    }

    /**
     * Adds the given amounts to the view's existing margins instead of replacing them. For
     * example, a left margin of 8 plus left 4 becomes 12. The view's params must be
     * LinearLayout.LayoutParams or null; null gets fresh wrap-content params starting from zero
     * margins.
     */
    public void addMargins(View v, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        lp.setMargins(lp.leftMargin + left, lp.topMargin + top, lp.rightMargin + right, lp.bottomMargin + bottom);
        v.setLayoutParams(lp);
    }

    /**
     * Others category, backed by othersicon_array, with only the others button highlighted.
     */
    public void funloadothericon(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
        setupiconsrecyler(othersicon_array);
        whichrecyler.setText("Others Icons");
        imgemail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgcall.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imglocation.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgsocail.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorwhite));
        imgother.setColorFilter(ContextCompat.getColor(CreateCard_potrait.this, R.color.colorAccent));
    }

    /**
     * Tints the selected sticker. A text sticker gets a new text colour in place. Any other
     * sticker's drawable is wrapped, tinted and put into a new DrawableSticker_mbh that replaces
     * the current sticker. With nothing selected, OK does nothing.
     */
    public void funtintselet(View view) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(CreateCard_potrait.this, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                if (sticker_view2.getCurrentSticker() != null) {
                    if (sticker_view2.getCurrentSticker() instanceof TextSticker_mbh) {
                        ((TextSticker_mbh) sticker_view2.getCurrentSticker()).setTextColor(color);
                        sticker_view2.invalidate();
                    } else {
                        Drawable drawable = DrawableCompat.wrap(sticker_view2.getCurrentSticker().getDrawable());
                        DrawableCompat.setTint(drawable, color);
                        sticker_view2.replace(new DrawableSticker_mbh(drawable));
                    }
                }
            }
        });
        dialog.show();
    }

    public void edittrxx(View view) {
    }

    /**
     * Only hides the text and opacity panels.
     */
    public void stclink(View view) {
        textedit.setVisibility(View.GONE);
        lytpgandclr.setVisibility(View.INVISIBLE);
    }

    /**
     * The card is saved only when write permission is already held. Otherwise permission is
     * requested with REQUEST_CODE_SAVE, and the save runs once it is granted.
     */
    private void Savecardpermission() {
        final boolean hasPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, SAVE_PERMISSION, REQUEST_CODE_SAVE);
        } else {
            savecard();
        }
    }

    /**
     * Renders sticker_view2 through its drawing cache into a bitmap. If external storage is
     * mounted, it writes the bitmap as a quality-100 JPEG inside a "bussines cards" folder, named
     * with the current time in milliseconds. The cache is released whatever happens, and the toast
     * reports whether the write finished; an IOException leaves saved false.
     */
    private void savecard() {
        sticker_view2.setDrawingCacheEnabled(true);
        sticker_view2.buildDrawingCache();
        Bitmap b = sticker_view2.getDrawingCache();
        boolean saved = false;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            File myDir = new File(Environment.getExternalStorageDirectory(), "bussines cards");
            // mkdirs also returns false when the folder already exists, so success is decided by
            // the write below, not by this call.
            myDir.mkdirs();
            String fname = System.currentTimeMillis() + ".jpg";
            File file = new File(myDir, fname);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Only a file that was written is handed to the media scanner.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
                saved = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sticker_view2.destroyDrawingCache();
        sticker_view2.setDrawingCacheEnabled(false);
        toast(saved ? "Image Saved to Gallery!" : "Image could not be saved!");
    }

    /**
     * Shows the message in the custom_toast layout, at the bottom centre, for the long duration.
     */
    public void toast(String message) {
        Toast toast = new Toast(CreateCard_potrait.this);
        View view = LayoutInflater.from(CreateCard_potrait.this).inflate(R.layout.custom_toast, null);
        TextView text = view.findViewById(R.id.custom_toast_text);
        text.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Stores a history row holding the given name and a PNG snapshot of the canvas, inserted
     * through the content resolver at HistoryEntry.CONTENT_URI. The canvas is locked while the
     * snapshot is taken and unlocked afterwards.
     */
    public void historyofintents(String name) {
        ContentValues value = new ContentValues();
        value.put("name", name);
        sticker_view2.setLocked(true);
        sticker_view2.buildDrawingCache();
        value.put("photo", profileImage(sticker_view2.getDrawingCache()));
        sticker_view2.setLocked(false);
        getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI, value);
    }

    /**
     * PNG is lossless, so the quality argument 0 does not reduce the output. The whole bitmap ends
     * up in the returned byte array.
     */
    private byte[] profileImage(Bitmap b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 0, bos);
        return bos.toByteArray();
    }

    /**
     * Locks the canvas around the permission check, so an immediate save runs while it is locked.
     * When permission must be requested, the canvas is unlocked before the user answers, and the
     * later grant re-enters through this method.
     */
    public void funsavecard(View view) {
        sticker_view2.setLocked(true);
        Savecardpermission();
        sticker_view2.setLocked(false);
    }

    /**
     * Gallery pick with request code 14. Its cropped result is added as a new sticker, through
     * whichcrop 1.
     */
    public void funaddimg(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 14);
    }

    /**
     * Matrices used by extraaa. moveMatrix keeps every scale posted to it, so repeated calls
     * compound.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();

    /**
     * Reads the selected sticker's centre and posts onto moveMatrix a uniform scale around that
     * centre, derived from its distance to the fixed point (5, 5). getCurrentSticker is
     * dereferenced directly, so a sticker must be selected.
     */
    public void extraaa() {
        Sticker_mbh iconSticker = sticker_view2.getCurrentSticker();
        PointF iconPointF = iconSticker.getCenterPoint();
        PointF dragPointF = new PointF(5, 5);
        float scale = calculateDistance(iconPointF.x, iconPointF.y, dragPointF.x, dragPointF.y) / 0.0f;
        moveMatrix.postScale(scale, scale, iconPointF.x, iconPointF.y);
    }

    /**
     * Euclidean distance, computed in double and narrowed to float. For example, (3, 4) to (0, 0)
     * gives sqrt(9 + 16) = 5.
     */
    protected float calculateDistance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * super.onBackPressed is not called here, so this method by itself never closes the activity.
     * It shows Dialog_backpress full-width with the dialog animation.
     */
    @Override
    public void onBackPressed() {
        lytpgandclr.setVisibility(View.INVISIBLE);
        Dialog_backpress dialogback = new Dialog_backpress(CreateCard_potrait.this);
        dialogback.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialogback.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogback.show();
        dialogback.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Layout button handler that forwards to funselectcircleimg, starting the card-icon pick with
     * request code 15.
     */
    public void fun_circleselect(View view) {
        funselectcircleimg();
    }
}
