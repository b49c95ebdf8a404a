/*
 * Hosts the libGDX game inside an Android activity and acts as its bridge to the platform through
 * the Settings interface. onCreate sets up a fullscreen window, the two ad views, the checksummed
 * preference store and the asset manager, then builds the game view once and adds it to the frame.
 * The game's requests for dialogs, toasts, shares, ads and the free-coin button are wrapped in
 * small Runnable tasks and handed to the UI thread. Its settings and progress are written and read
 * as preference keys, and offer results feed back into the coin balance.
 */
package vn.telmebex.doidacnhiem;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.rey.libgdx.ResourceFileHandleResolver;

import vn.alvirix.util.ads.AdEventInterface;
import vn.alvirix.util.ads.AlvirixAdView;
import vn.alvirix.util.offers.OfferManager;
import vn.alvirix.util.offers.OfferManager.OfferEventListener;
import vn.calridor.hostage.GameMain;
import vn.calridor.hostage.Assets;
import vn.calridor.menu.util.Callback;
import vn.calridor.menu.util.Settings;
import vn.calridor.util.security.InvalidChecksumException;
import vn.calridor.util.security.CalridorPreferenceManager;

public class MainActivity extends AndroidApplication implements AdEventInterface, OfferEventListener, Settings {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which comes further down; called
        // after it, Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.activity_main);

        smallAdView = (AlvirixAdView) findViewById(R.id.main_menu_adView);
        // Either ad view may be absent from the layout, and only views that are found get this
        // activity as their listener; setSmallAdVisible and setLargeAdVisible need the matching
        // view to be present.
        if(smallAdView != null){
            smallAdView.setEventListener(this);
        }
        largeAdView = (AlvirixAdView) findViewById(R.id.main_menu_adViewLarge);
        if(largeAdView != null){
            largeAdView.setEventListener(this);
        }
        preferences = createPreferenceManager(this);

        // Other assets resolve through the resource-based resolver, while the music and sound
        // loaders are given libGDX internal-file resolvers, so audio comes from internal files
        // instead.
        ResourceFileHandleResolver fileHandleResolver = new ResourceFileHandleResolver(this.getApplicationContext());
        Assets.assets = new AssetManager(fileHandleResolver);
        Assets.assets.setLoader(Music.class, new MusicLoader(new InternalFileHandleResolver()));
        Assets.assets.setLoader(Sound.class, new SoundLoader(new InternalFileHandleResolver()));
        // Assets.assets is replaced on every onCreate, but the game and its view are built only
        // while game is still null.
        if(game == null) {
            game = new GameMain(this);
            AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
            cfg.useGL20 = false;
            gameView = initializeForView(game, cfg);
        }
        ((FrameLayout) findViewById(R.id.main_frame)).addView(gameView);
    }

    View gameView;
    AlvirixAdView smallAdView;
    AlvirixAdView largeAdView;
    GameMain game;
    AlertDialog messageDialog;
    private CalridorPreferenceManager preferences;

    public static CalridorPreferenceManager createPreferenceManager(Context context) {
        // Static so other code can open the same store with just a Context; every call passes the
        // same arguments, so all instances share one set of values.
        return new CalridorPreferenceManager(context, "vn.telmebex.dacnhiem", "numOfGame", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdViewClose() {

    }

    @Override
    public void showExitDialog(Callback callback) {
        // The game calls these methods off the UI thread, so dialogs, toasts and shares are posted
        // through gameView; it must already be set by onCreate.
        gameView.post(new ExitDialogTask(this, callback));
    }

    @Override
    public void shareScore(int score) {
        // shareScore and shareScoreForReward share the same way, but shareScore clears sharePending
        // and shareScoreForReward sets it.
        sharePending = false;
        gameView.post(new ShareRewardRetryTask(this, score));
    }

    @Override
    public void showToast(String text) {
        gameView.post(new ToastMessageTask(this, text));
    }

    boolean sharePending = false;

    @Override
    public void shareScoreForReward(int score) {
        sharePending = true;
        gameView.post(new ShareRewardTask(this, score));
    }

    @Override
    public void onLoadAdError(AdEventInterface.ErrorCode errorCode) {

    }

    @Override
    public void setSmallAdVisible(boolean visible) {
        // Ad and free-coin changes use runOnUiThread rather than posting to gameView, so they run
        // at once when the caller is already on the UI thread.
        runOnUiThread(new SmallAdTask(this, visible));
    }

    @Override
    public void setLargeAdVisible(boolean visible) {
        runOnUiThread(new LargeAdTask(this, visible));
    }

    @Override
    public void setFreeCoinButtonVisible(boolean visible) {
        runOnUiThread(new FreeCoinButtonTask(this, visible));
    }

    @Override
    public void setHearts(byte hearts) {
        // Each value is saved under a fixed preference key, and the matching getter below reads
        // the same key.
        preferences.saveValue("life", hearts);
    }

    @Override
    public void showMessage(String message) {
        // Skips posting while the reused dialog is on screen, so a new message is dropped rather
        // than replacing the one shown.
        if(messageDialog == null || !messageDialog.isShowing()) {
            gameView.post(new MessageDialogTask(this, message));
        }
    }

    @Override
    public void setStage(byte stage) {
        preferences.saveValue("levelpass", stage);
    }

    @Override
    public void setVibrationOn(boolean vibrationOn) {
        preferences.saveValue("vibrate", vibrationOn);
    }

    @Override
    public void setCoins(int coins) {
        preferences.saveValue("coins", coins);
    }

    @Override
    public void setMusicOn(boolean musicOn) {
        preferences.saveValue("sound", musicOn);
    }

    @Override
    public boolean isMusicOn() {
        // Missing keys fall back to defaults (music and vibration on, 3000 coins, stage 0, 3
        // hearts), but a checksum failure prints the trace and returns false or 0 instead.
        try {
            return preferences.getBooleanValue("sound", true);
        } catch (InvalidChecksumException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isVibrationOn() {
        try {
            return preferences.getBooleanValue("vibrate", true);
        } catch (InvalidChecksumException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getCoins() {
        try {
            return preferences.getIntValue("coins", 3000);
        } catch (InvalidChecksumException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public byte getStage() {
        try {
            // The stored int is cast back to byte, because setStage and setHearts save byte
            // values.
            return (byte) preferences.getIntValue("levelpass", 0);
        } catch (InvalidChecksumException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public byte getHearts() {
        try {
            return (byte) preferences.getIntValue("life", 3);
        } catch (InvalidChecksumException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void freeCoinClick(View view){
        // Takes a View so it can serve as a click handler; it only opens the offers, and any
        // reward arrives later through onOffersSuccess.
        OfferManager.getInstance().showOffers();
    }

    @Override
    public void onOffersSuccess(int amount) {
        // Each offer amount is doubled: an amount of 50 adds 100 to the stored coins, and the
        // toast reports the same 100.
        setCoins(getCoins() + amount*2);
        showToast("Bạn đã được cộng thêm "+amount*2 + " xu");
    }

    @Override
    public void onOfferViewOpen() {

    }

    @Override
    public void onOfferViewClosed() {
        // A check for completed offers runs each time the offer view closes, as it also does on
        // every resume.
        OfferManager.getInstance().checkSuccessOffer();
    }

    @Override
    public void onCheckOfferFail(OfferEventListener.FailCode failCode) {
        // Any other fail code shows nothing; these toasts are made directly, so this method
        // expects to be called on the UI thread.
        switch (failCode){
            case NO_PENDING_OFFER:
                Toast.makeText(this, "Bạn chưa thực hiện yêu cầu nào", Toast.LENGTH_LONG).show();
                break;
            case NO_SUCCESS_OFFER:
                Toast.makeText(this, "Chưa có yêu cầu nào được hoàn thành", Toast.LENGTH_LONG).show();
                break;
            case NETWORK_ERROR:
                Toast.makeText(this, "Lỗi kết nối đến máy chủ, vui lòng thử lại sau", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offer manager is prepared again and this activity registered as its listener on
        // every resume, before the completed-offer check runs.
        OfferManager.prepare(this, 2.0F, "xu");
        OfferManager.setOfferEventListener(this);
        OfferManager.getInstance().checkSuccessOffer();
    }
}
