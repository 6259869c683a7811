/*
 * Checks the Android activity under Robolectric, one set-up activity per test. The tests drive its
 * ServiceInterface methods, back button and ad callbacks, and read the results as toasts, dialogs,
 * log lines and window flags through Robolectric's shadows. The ad objects expose a loaded flag
 * and counters of load requests and shows. The tests read and set these by reflection on the
 * activity's private fields.
 */
package ru.teltelor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.fabric.sdk.android.Fabric;
import ru.teltelor.game.util.AlertDialogCallback;
import ru.teltelor.game.util.VideoEventListener;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * activity and an empty heard list.
     */
    AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    List<String> heard = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <T> T field(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = AndroidLauncher.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    @Test
    public void startsTheGameWithCrashReportingAndAds() throws Exception {
        assertEquals("the manifest's target", 34, activity.getApplicationInfo().targetSdkVersion);
        assertTrue(Fabric.isInitialized());
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The listener libGDX runs is a MyGame whose host is this very activity.
        assertSame(activity, ((MyGame) activity.getApplicationListener()).serviceInterface);
        assertEquals("ca-app-pub-0000000000000000~0000000000", MobileAds.appId);
        // Setup has asked for exactly one rewarded video and one interstitial.
        assertEquals(1, this.<RewardedVideoAd>field("adRewardedVideoView").requests);
        assertEquals(1, this.<InterstitialAd>field("mInterstitialAd").requests);
    }

    @Test
    public void showToastShowsALongToast() {
        activity.showToast("Мы работаем над этой функцией");
        assertEquals("Мы работаем над этой функцией", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void alertDialogButtonsReachTheCallback() {
        AlertDialogCallback callback = new AlertDialogCallback() {
            @Override
            public void positiveButtonPressed() {
                heard.add("yes");
            }

            @Override
            public void negativeButtonPressed() {
                heard.add("no");
            }
        };
        activity.showAlertDialog(callback);
        // The latest dialog is the one just shown, and its buttons carry the labels OKAY and NO.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("OKAY", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("NO", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A button click posts its handling to the main looper; idling the looper runs the
        // callback before the next step.
        ShadowLooper.idleMainLooper();
        activity.showAlertDialog(callback);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The order shows that each button reached only its own callback method.
        assertEquals(List.of("yes", "no"), heard);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press only warns with a toast and the activity stays.
        activity.onBackPressed();
        assertEquals("Нажмите НАЗАД еще раз что бы выйти", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Exactly 2000 ms later the earlier press has expired, so this press again only warns and
        // shows the second toast.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse("after two seconds the first press counts again", activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // 1500 ms after the second press is inside the window, so this third press finishes the
        // activity.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orientationIsLandscapeOnlyWhenAskedSo() {
        activity.setOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Matching is case-sensitive: any other string, here "Landscape", gives portrait.
        activity.setOrientation("Landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void fabricEventLogsOnlyItsTwoKeys() {
        // Only these two keys write to the Answers log tag, each with its own fixed suffix;
        // "other" writes nothing.
        activity.fabricEvent("fiskaDlaChoda");
        activity.fabricEvent("tempKvadrat");
        activity.fabricEvent("other");
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            events.add(item.msg);
        }
        assertEquals(List.of("fiskaDlaChoda null", "tempKvadrat nill"), events);
    }

    @Test
    public void rewardedVideoAndInterstitialFollowTheirEvents() throws Exception {
        // Follows one rewarded video through a show with nothing loaded, a load, a show, the
        // reward and the close, checking the load-request count at each stage.
        RewardedVideoAd video = field("adRewardedVideoView");
        activity.setVideoEventListener(new VideoEventListener() {
            @Override
            public void onRewardedVideoAdLoadedEvent() {
                heard.add("loaded " + activity.hasVideoLoaded());
            }

            @Override
            public void onRewardedVideoAdClosedEvent() {
                heard.add("closed");
            }

            @Override
            public void onRewardedEvent(String type, int amount) {
                heard.add(type + " " + amount);
            }
        });

        assertFalse(activity.hasVideoLoaded());
        // By the time of this check the activity has asked for a video twice in all.
        assertEquals("nothing loaded: asked again", 2, video.requests);
        activity.showRewardedVideoAd();
        // Showing with nothing loaded asks for another load instead, so the count goes to 3 and
        // nothing is shown.
        assertEquals(3, video.requests);

        video.loaded = true;
        // The listener hears of the load before hasVideoLoaded reports true, hence "loaded false"
        // in heard.
        activity.onRewardedVideoAdLoaded();
        assertTrue(activity.hasVideoLoaded());
        activity.showRewardedVideoAd();
        assertEquals(1, video.shown);
        activity.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 500;
            }
        });
        // Closing clears the loaded state and asks for the next video, the fourth request.
        activity.onRewardedVideoAdClosed();
        assertFalse(activity.hasVideoLoaded());
        assertEquals(4, video.requests);
        // The listener saw the load, the reward and the close in that order, the reward with its
        // type and amount.
        assertEquals(List.of("loaded false", "coins 500", "closed"), heard);

        InterstitialAd interstitial = field("mInterstitialAd");
        activity.showInterstitialAd();
        // An interstitial that has not loaded is not shown; the activity logs under the tag TAG
        // instead.
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        interstitial.loaded = true;
        activity.showInterstitialAd();
        assertEquals(1, interstitial.shown);
        // When the shown interstitial closes, its listener asks for the next one.
        interstitial.adListener.onAdClosed();
        assertEquals(2, interstitial.requests);
    }
}
