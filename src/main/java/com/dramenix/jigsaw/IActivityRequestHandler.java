package com.dramenix.jigsaw;

/**
 * What the game asks of the Android side (MainActivity): ads, dialogs, the SDK's pages and modes.
 */
public interface IActivityRequestHandler {
    void commentNow();

    void commentLater();

    void goToShare();

    void rate();

    void showBanner();

    void hideBanner();

    void gamePause(int score);

    void showAlertDialog(String msg);

    boolean isChildMode();

    void esc();

    boolean showMode();

    void setChildMode(boolean isChildMode);

    boolean isOppo();

    void initAd();

    boolean showPrivacy(int flag);

    String getCommentKey();
}
