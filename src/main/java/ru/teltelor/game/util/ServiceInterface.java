package ru.teltelor.game.util;

/**
 * What the game asks of the platform that hosts it: ads, toasts, dialogs and orientation. On the
 * phone AndroidLauncher implements it; MyGame gets null where there is no such host.
 */
public interface ServiceInterface {

    void loadRewardedVideoAd();

    boolean hasVideoLoaded();

    void showRewardedVideoAd();

    void setVideoEventListener(VideoEventListener vel);

    void showInterstitialAd();

    void setOrientation(String orientation);

    void fabricEvent(String err);

    void showToast(String msg);

    void showAlertDialog(AlertDialogCallback callback);
}
