/*
 * Checks how pro items, index 3 in Fx.server's list, unlock on the effect screens. setUp starts
 * the content server, keeps the current AdConfig.rewardDripActivityShow so tests can change it,
 * and supplies the input figure; tearDown writes the saved value back and stops the server. drip
 * opens the Drip screen, askReward clicks item 3 and checks that the newest dialog is the showing
 * reward dialog, and styled and showsBlue tell whether an item was applied. Tests cover closing
 * the dialog, the premium offer, a watched ad, the fallback, premium users and six other screens'
 * reward chains.
 */
package rose.photo.frame.flower.editor.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdConfig;
import app.prefs.AppConfig;
import app.prefs.PrefStore;
import app.prefs.SharedBitmaps;
import photoeditor.core.AppConstants;
import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.Screens;
import rose.photo.frame.flower.editor.activities.RoseDripActivity;
import rose.photo.frame.flower.editor.activities.RoseInAppPurchaseActivity;

/**
 * Unlocking a pro item (J35) on the Drip styles (item 3 is pro): the reward dialog, the rewarded ad
 * through the ad stand-in, the fallback to the item when no rewarded ad loads, and premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class RewardTest {
    private HttpServer server;
    /**
     * The static's value from before the test; restoring it stops a value set by one test from
     * leaking into later tests in the same run.
     */
    private String rewardShow;

    @Before
    public void setUp() throws Exception {
        server = Fx.server();
        rewardShow = AdConfig.rewardDripActivityShow;
        SharedBitmaps.sharedBitmap = Fx.figure();
    }

    @After
    public void tearDown() {
        AdConfig.rewardDripActivityShow = rewardShow;
        server.stop(0);
    }

    private Activity drip() throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), RoseDripActivity.class)
                .putExtra(AppConstants.openFromKey, AppConstants.openDripItemKey), 1500);
    }

    private static boolean styled(Activity a) {
        // Any drawable in ivStyle counts as applied, since ivStyle starts empty until a style is
        // chosen.
        return ((ImageView) a.findViewById(R.id.ivStyle)).getDrawable() != null;
    }

    /** Clicks the pro item and returns the reward dialog it opens. */
    private static Dialog askReward(Activity a) throws Exception {
        // Position 3 is the only item Fx.server marks isPro 1, so clicking it must open the reward
        // dialog.
        Fx.clickItem(a, R.id.recyclerViewStyle, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The watch button confirms the newest dialog is the reward dialog and not some other one.
        assertNotNull(dialog.findViewById(R.id.btn_watch_reward));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aLockedItemStaysLockedWithoutRewardOrPremium() throws Exception {
        Activity a = drip();
        askReward(a).findViewById(R.id.btn_close_reward_dialog).performClick();
        // A fixed wait gives any wrongly started style load time to show before asserting nothing
        // was applied.
        Fx.await(() -> false, 1500);
        assertTrue(!styled(a));
        // premium is offered, not granted: the purchase screen opens and the item stays locked
        askReward(a).findViewById(R.id.tv_premium).performClick();
        // The started intent is only peeked at, so the purchase screen is checked without being
        // launched.
        assertEquals(RoseInAppPurchaseActivity.class.getName(), Fx.started(a).getComponent().getClassName());
        Fx.await(() -> false, 1500);
        assertTrue(!styled(a));
    }

    @Test
    public void aWatchedRewardedAdAppliesTheItem() throws Exception {
        // Set before drip() so the value is in place from the screen's start.
        AdConfig.rewardDripActivityShow = "Google";
        Activity a = drip();
        askReward(a).findViewById(R.id.btn_watch_reward).performClick();
        assertTrue(Fx.await(() -> styled(a), 10000));
    }

    @Test
    public void whenNoRewardedAdLoadsTheItemIsAppliedAfterTheFallback() throws Exception {
        // Under this setting the watch button must still lead to the item being applied within 10
        // s.
        AdConfig.rewardDripActivityShow = "";
        Activity a = drip();
        askReward(a).findViewById(R.id.btn_watch_reward).performClick();
        assertTrue(Fx.await(() -> styled(a), 10000));
    }

    @Test
    public void premiumUsersGetProItemsAtOnce() throws Exception {
        // The premium flag is stored before the screen opens.
        PrefStore.putBoolean(AppConfig.premiumUserKey, true);
        Activity a = drip();
        Fx.clickItem(a, R.id.recyclerViewStyle, 3);
        Dialog d = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown or the newest one is not the reward dialog, so an
        // unrelated dialog does not fail the test.
        assertTrue("no reward dialog", d == null || d.findViewById(R.id.btn_watch_reward) == null);
        assertTrue(Fx.await(() -> styled(a), 10000));
    }

    private static boolean showsBlue(Activity a, int id) {
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // Any drawable that is not a BitmapDrawable, including none, counts as not showing the
        // item.
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) return false;
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        // Only the centre pixel is checked, and it must equal Color.BLUE exactly.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == android.graphics.Color.BLUE;
    }

    /** Each screen's own reward chain: pro item, watch, no rewarded ad loads, the fallback applies the item. */
    @Test
    public void eachScreensRewardChainFallsBackToTheItem() throws Exception {
        // Each row holds the screen class, its openFrom key, its style list id and the view that
        // shows the applied item.
        Object[][] screens = {
                {rose.photo.frame.flower.editor.activities.RoseRemoveBgActivity.class, AppConstants.openBgKey, R.id.recyclerViewStyle, R.id.ivCover},
                {rose.photo.frame.flower.editor.activities.RoseNeonActivity.class, AppConstants.openNeonKey, R.id.rvStyle, R.id.imageViewFont},
                {rose.photo.frame.flower.editor.activities.RosePixActivity.class, AppConstants.openPixKey, R.id.rvStyle, R.id.ivProfile},
                {rose.photo.frame.flower.editor.activities.RosePortraitActivity.class, AppConstants.openPortraitKey, R.id.recyclerViewStyle, R.id.ivStyle},
                {rose.photo.frame.flower.editor.activities.RoseProfileActivity.class, AppConstants.openProfileKey, R.id.rvStyle, R.id.ivProfile},
                {rose.photo.frame.flower.editor.activities.RoseSilhouetteActivity.class, AppConstants.openSilhouetteKey, R.id.rvStyle, R.id.ivBg},
        };
        for (Object[] screen : screens) {
            // Every screen gets a fresh figure, since the previous screen may have changed the
            // shared field.
            SharedBitmaps.sharedBitmap = Fx.figure();
            @SuppressWarnings("unchecked")
            Activity a = Screens.start(new Intent(RuntimeEnvironment.getApplication(), (Class<? extends Activity>) screen[0])
                    .putExtra(AppConstants.openFromKey, (String) screen[1]), 1500);
            int target = (Integer) screen[3];
            Fx.clickItem(a, (Integer) screen[2], 3);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The screen class leads each message, so a failure names the screen whose chain
            // broke.
            assertTrue(screen[0] + ": reward dialog", dialog.isShowing() && dialog.findViewById(R.id.btn_watch_reward) != null);
            // Checked before watching, so a screen that applies the pro item straight away fails.
            assertTrue(screen[0] + ": locked", !showsBlue(a, target));
            dialog.findViewById(R.id.btn_watch_reward).performClick();
            // The item only has to show up within 10 s after the watch button is pressed; the
            // reward setting is left as setUp found it.
            assertTrue(screen[0] + ": applied", Fx.await(() -> showsBlue(a, target), 10000));
        }
    }
}
