/*
 * Hosts the libGDX game on Android and acts as its platform bridge through ServiceInterface, so
 * the game (MyGame receives this activity) can ask for ads, toasts, a dialog, an orientation
 * change or an analytics event. onCreate sets up crash reporting, the window and the game first,
 * then initializes mobile ads and starts loading one rewarded video and one interstitial.
 * Rewarded-video state moves through the RewardedVideoAdListener callbacks, which keep
 * is_video_ad_loaded current, reload after each close and forward events to the VideoEventListener
 * given to setVideoEventListener. Calls that touch ads or views are wrapped in runOnUiThread, so
 * they run on the Android UI thread whichever thread calls them.
 */
package ru.teltelor.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.fabric.sdk.android.Fabric;

import ru.teltelor.game.util.AlertDialogCallback;
import ru.teltelor.game.util.ServiceInterface;
import ru.teltelor.game.util.VideoEventListener;

public class AndroidLauncher extends AndroidApplication implements RewardedVideoAdListener, ServiceInterface {

    private static final String INITIALIZE_UNIT_ID = "ca-app-pub-0000000000000000~0000000000";
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Created and first loaded in onCreate; its close listener requests a new ad so a later
     * showInterstitialAd can find one ready.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd adRewardedVideoView;

    /**
     * Set by the first back press and cleared by a delayed Handler task, which gives the two-press
     * exit window.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Stays null until setVideoEventListener is called, so every forward below checks it first.
     */
    private VideoEventListener vel;

    /**
     * Set by onRewardedVideoAdLoaded and cleared by onRewardedVideoAdClosed, so hasVideoLoaded can
     * answer at once from any thread without asking the ad object.
     */
    private boolean is_video_ad_loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is registered before initialize, so failures while the game starts up
        // are also captured.
        Fabric.with(this, new Crashlytics());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The activity itself is passed in as the ServiceInterface the game calls back through.
        initialize(new MyGame(this), config);

        MobileAds.initialize(this, INITIALIZE_UNIT_ID);
        setupRewarded();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Without this reload only the first interstitial could ever be shown, because a
                // shown ad is spent.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void loadRewardedVideoAd() {
        // Each call sends a fresh request; the result arrives later through
        // onRewardedVideoAdLoaded.
        adRewardedVideoView.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    /**
     * Must run before any other rewarded method, since they all dereference adRewardedVideoView;
     * onCreate calls it.
     */
    public void setupRewarded() {
        adRewardedVideoView = MobileAds.getRewardedVideoAdInstance(this);
        adRewardedVideoView.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    @Override
    public boolean hasVideoLoaded() {
        if (is_video_ad_loaded) return true;

        // When the flag is false the method still returns false at once, but first queues a load
        // on the UI thread if none is held, so the game should ask again or wait for
        // onRewardedVideoAdLoadedEvent.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!adRewardedVideoView.isLoaded()) loadRewardedVideoAd();
            }
        });

        return false;
    }

    @Override
    public void showRewardedVideoAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adRewardedVideoView.isLoaded()) {
                    adRewardedVideoView.show();
                } else {
                    // With no ad ready nothing is shown; a load starts instead and the listener's
                    // loaded event signals when showing can succeed.
                    loadRewardedVideoAd();
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The listener is told before the flag is set, so hasVideoLoaded called inside that
        // callback still returns false.
        if (vel != null) vel.onRewardedVideoAdLoadedEvent();
        is_video_ad_loaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The flag is cleared and the next video requested before the listener hears of the close.
        is_video_ad_loaded = false;
        loadRewardedVideoAd();
        if (vel != null) vel.onRewardedVideoAdClosedEvent();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (vel != null) vel.onRewardedEvent(rewardItem.getType(), rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void setVideoEventListener(VideoEventListener vel) {
        this.vel = vel;
    }

    @Override
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    // Only logged; nothing requests a new interstitial at this point.
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    @Override
    public void setOrientation(String orientation) {
        // Any value other than exactly "landscape", including another letter case, selects
        // portrait; a null argument throws NullPointerException.
        if(orientation.equals("landscape")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void fabricEvent(String err) {
        // Only the two known keys log an Answers custom event, each under its own event name; any
        // other key is ignored, and a null key throws NullPointerException.
        switch(err){
            case "fiskaDlaChoda" :
                Answers.getInstance().logCustom(new CustomEvent("fiskaDlaChoda null"));
                break;
            case "tempKvadrat" :
                Answers.getInstance().logCustom(new CustomEvent("tempKvadrat nill"));
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(final String msg){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public void showAlertDialog(final AlertDialogCallback callback)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Each button calls one callback method; a dialog dismissed without a button (back
                // key or touching outside) calls neither.
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle("Test");
                alert.setMessage("Testing");

                alert.setPositiveButton("OKAY", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        callback.positiveButtonPressed();
                    }
                });

                alert.setNegativeButton("NO", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        callback.negativeButtonPressed();
                    }
                });

                alert.create().show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press inside the window falls through to the default behaviour, which closes
        // the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        // The first press only sets the flag and shows a short toast.
        Toast.makeText(this, "Нажмите НАЗАД еще раз что бы выйти", Toast.LENGTH_SHORT).show();

        // The Handler is built on the UI thread, where onBackPressed runs, and clears the flag
        // after 2000 ms, so the two presses must come within two seconds.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
}
