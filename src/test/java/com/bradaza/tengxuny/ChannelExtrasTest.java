/*
 * Checks the GCChannelAccess features beyond login and pay: reward ads, role reports, image
 * sharing, anti-addiction prompts, crash extras, activity results and the WX entry activity. Each
 * test works on the inherited channel, activity and events list. It reads what reached YSDK from
 * YSDKApi.calls, where each call is an Object array led by its name. Ad and share callbacks append
 * short event names, so most tests assert the exact sequence of what happened.
 */
package com.bradaza.tengxuny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.stub.wxapi.WXEntryActivity;
import com.bradaza.tengxuny.activity.GDTRewardVideo;
import com.bradaza.tengxuny.adutil.GCContent;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.impl.ShareRet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChannelExtrasTest extends ChannelTestBase {
    /**
     * The full callback sequence of one ad that loads and plays through without a click.
     */
    private static final List<String> PLAYED = Arrays.asList("loadBegin", "loaded", "beginPlay", "shown", "rewarded", "completed");

    private GCADChannelCallback adCallback(Runnable onLoaded) {
        return new GCADChannelCallback() {
            public void onVideoAdLoadBegin() { events.add("loadBegin"); }
            // onLoaded runs right after the loaded event is recorded, so a test can change state,
            // here the clock, between loading and showing.
            public void onAdLoadSuccess() { events.add("loaded"); onLoaded.run(); }
            public void onAdVideoBeginPlay() { events.add("beginPlay"); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onRewarded() { events.add("rewarded"); }
            public void onAdCompleted() { events.add("completed"); }
            public void onAdError(int code, String msg) { events.add("error " + code + " " + msg); }
        };
    }

    private void showAd(String adType, String adParams, Runnable onLoaded) {
        // Clearing first leaves only this ad's callbacks in the list.
        events.clear();
        channel.showAd(activity, adType, "1", adParams, adCallback(onLoaded));
    }

    @Test
    public void rewardAdPlaysThrough() {
        showAd("rewardAD", "{\"rewardAD\":\"pos1\"}", () -> { });

        // The position id is read from the params JSON under the ad type's name and kept in
        // GCContent.gcAdRewardID.
        assertEquals("pos1", GCContent.gcAdRewardID);
        assertEquals(PLAYED, events);
    }

    @Test
    public void rewardAdBranches() throws Exception {
        // An ad expiring within a second is loaded again, then shown.
        boolean[] aged = {false};
        showAd("rewardAD", "{\"rewardAD\":\"pos1\"}", () -> {
            // Only the first load ages the ad; the reload leaves aged true, so the second ad is
            // shown.
            if (!aged[0]) {
                aged[0] = true;
                // 30 * 60 * 1000 - 500 moves the clock 1,799,500 ms ahead, which this test takes
                // as leaving the ad under a second from expiry.
                ShadowSystemClock.advanceBy(30 * 60 * 1000 - 500, TimeUnit.MILLISECONDS);
            }
        });
        // Two load rounds followed by a single playback show the aged ad was reloaded rather than
        // played.
        assertEquals(Arrays.asList("loadBegin", "loaded", "loadBegin", "loaded", "beginPlay", "shown", "rewarded", "completed"), events);

        // An ad already shown is loaded again when its video is cached.
        events.clear();
        // The ad object and its listener are private fields, reached by reflection so
        // onVideoCached can be fired directly.
        Object ad = field(GDTRewardVideo.getInstance(), "rewardVideoAD");
        ((RewardVideoADListener) field(ad, "listener")).onVideoCached();
        // The list must equal PLAYED exactly, with no loadBegin or loaded events before the
        // playback.
        assertEquals(PLAYED, events);

        // An empty position id still begins a load, then fails with code 4001.
        showAd("rewardAD", "{\"rewardAD\":\"\"}", () -> { });
        assertEquals(Arrays.asList("loadBegin", "error 4001 posId is empty"), events);
        // Params that are not JSON give a single error with code 0 and message "0", before any
        // load begins.
        showAd("rewardAD", "not json", () -> { });
        assertEquals(Arrays.asList("error 0 0"), events);
        // A bannerAD request produces no callback of any kind.
        showAd("bannerAD", "{\"bannerAD\":\"pos2\"}", () -> { });
        assertEquals(Arrays.asList(), events);
    }

    /**
     * getDeclaredField does not search superclasses, so the field must be declared on the owner's
     * own class. setAccessible lets private fields be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void roleReportsReachYSDK() {
        channel.channelSubmitExtendData("login", "{\"gameServerId\":\"s1\",\"gameServerName\":\"S1\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleCTime\":1700000000,\"userLevel\":3}");
        // The expected order is server id, server name, role id, role name, create time and level,
        // the numbers as longs, followed by -1 and null.
        assertEquals(Arrays.asList("reportGameRoleInfo", "s1", "S1", "r1", "Hero", 1700000000L, 3L, -1L, null),
                Arrays.asList(lastCall("reportGameRoleInfo")));

        channel.channelSubmitExtendData("levelUp", "{\"gameServerName\":\"S1\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleCTime\":1700000000,\"userLevel\":4}");
        // This levelUp leaves out gameServerId, yet the report still carries "s1", so the id from
        // the earlier login report is reused.
        assertEquals("s1", lastCall("reportGameRoleInfo")[1]);
        assertEquals(4L, lastCall("reportGameRoleInfo")[6]);

        int reports = YSDKApi.calls.size();
        channel.channelSubmitExtendData("levelUp", "{\"gameServerName\":\"S1\",\"roleId\":\"r1\",\"userLevel\":5}");
        channel.channelSubmitExtendData("createRole", "{\"gameServerName\":\"S1\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleCTime\":1700000000,\"userLevel\":4}");
        // A levelUp without roleName and roleCTime, and a createRole event, both leave the call
        // count unchanged.
        assertEquals(reports, YSDKApi.calls.size());
    }

    /**
     * Overwrites share.png on each call with a blank 3x2 PNG. The width of 3 lets a test recognise
     * the decoded Bitmap.
     */
    private String imageFile() throws Exception {
        File image = new File(activity.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image.getPath();
    }

    @Test
    public void shareHandsImageToYSDK() throws Exception {
        channel.share(activity, "", imageFile(), "title", "content", "ext_1", callback("share"));

        Object[] share = lastCall("share");
        // share[1] is the Bitmap decoded from the file, and indexes 2 to 4 hold title, content and
        // extra info.
        assertEquals(3, ((Bitmap) share[1]).getWidth());
        assertEquals(Arrays.asList("title", "content", "ext_1"), Arrays.asList(share).subList(2, 5));
        assertEquals(Arrays.asList("shareSuccess null"), events);
    }

    @Test
    public void shareBranches() throws Exception {
        ShareRet ret = new ShareRet();
        ret.shareType = ShareRet.ShareType.QQ;
        channel.share(activity, "", imageFile(), "title", "content", "ext", callback("share"));
        // Fires YSDK's error and then cancel results on the callback kept by the share. They add
        // one failed and one cancel event.
        ShareApi.getInstance().shareCallBack.onError(ret);
        ShareApi.getInstance().shareCallBack.onCancel(ret);
        // "extInfo_longer_than_20" is 22 characters long, and that share fails without calling
        // YSDK.
        channel.share(activity, "", imageFile(), "title", "content", "extInfo_longer_than_20", callback("share"));
        // With invalid image data disallowed, decoding a missing file yields no Bitmap, so this
        // share fails too.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        channel.share(activity, "", new File(activity.getCacheDir(), "missing.png").getPath(), "t", "c", "ext", callback("share"));

        assertEquals(Arrays.asList("shareSuccess null", "shareFailed null", "shareCancel null", "shareFailed null",
                "shareFailed null"), events);
        // Only the first share reached YSDK; the three failures all stopped before calling it.
        assertEquals(1, YSDKApi.calls.stream().filter(call -> call[0].equals("share")).count());
    }

    /** Runs out of memory on a full-size decode, as a large image would. */
    @Implements(BitmapFactory.class)
    public static class ShadowOutOfMemoryBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeFile(String pathName) {
            // Only the one-argument decodeFile is replaced. A decode through another BitmapFactory
            // method still goes to the inherited shadow and succeeds.
            throw new OutOfMemoryError();
        }
    }

    @Test
    @Config(shadows = ShadowOutOfMemoryBitmapFactory.class)
    public void shareRetriesDownsampledWhenOutOfMemory() throws Exception {
        channel.share(activity, "", imageFile(), "title", "content", "ext", callback("share"));
        // Success despite the thrown OutOfMemoryError shows that share caught it and decoded again
        // some other way.
        assertEquals(Arrays.asList("shareSuccess null"), events);
    }

    /**
     * ret 0 marks a prompt to act on. Per the tests below, type 1 shows a dialog, type 2 an exit
     * dialog and type 3 a web popup.
     */
    private AntiAddictRet prompt(int ret, int type) {
        AntiAddictRet prompt = new AntiAddictRet();
        prompt.ret = ret;
        prompt.type = type;
        prompt.ruleFamily = "xg_holiday_tip";
        prompt.title = "title " + type;
        prompt.content = "content " + type;
        prompt.url = "https://localhost/prompt";
        return prompt;
    }

    @Test
    public void antiAddictionPromptShowsAndIsReported() {
        AntiAddictRet prompt = prompt(0, 1);
        YSDKApi.antiAddictListener.onLoginLimitNotify(prompt);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("title 1", shadowOf(dialog).getTitle().toString());
        assertEquals("content 1", shadowOf(dialog).getMessage().toString());
        // The shown prompt is reported back to YSDK as the very same AntiAddictRet object.
        assertSame(prompt, lastCall("reportAntiAddictExecute")[1]);
    }

    @Test
    public void antiAddictionPromptBranches() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(prompt(0, 1));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // A second prompt while the first dialog is still showing opens no new dialog.
        YSDKApi.antiAddictListener.onTimeLimitNotify(prompt(0, 2));
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        // Closes the first dialog before the type 3 prompt is sent.
        click(first, AlertDialog.BUTTON_POSITIVE);

        // Type 3 shows a PopupWindow instead of a dialog, and its WebView loads the prompt's url.
        YSDKApi.antiAddictListener.onTimeLimitNotify(prompt(0, 3));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(id("pop_window_webview", "id"));
        assertEquals("https://localhost/prompt", shadowOf(web).getLastLoadedUrl());
        // The close button in the popup's layout dismisses the popup.
        popup.getContentView().findViewById(id("pop_window_close", "id")).performClick();
        assertFalse(popup.isShowing());

        int calls = YSDKApi.calls.size();
        // ret 1 is ignored: nothing is shown and no report reaches YSDK.
        YSDKApi.antiAddictListener.onLoginLimitNotify(prompt(1, 1));
        assertEquals(calls, YSDKApi.calls.size());

        YSDKApi.antiAddictListener.onLoginLimitNotify(prompt(0, 2));
        AlertDialog exitDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exitDialog.isShowing());
        assertEquals("content 2", shadowOf(exitDialog).getMessage().toString());
        // The type 2 dialog adds exactly one YSDK call, the report.
        assertEquals(calls + 1, YSDKApi.calls.size());
    }

    @Test
    public void crashExtrasCarryTheDate() {
        // The crash listener's extra message must contain today's date in yyyy-MM-dd form, and its
        // extra data is null.
        String message = YSDKApi.buglyListener.OnCrashExtMessageNotify();

        assertTrue(message.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertNull(YSDKApi.buglyListener.OnCrashExtDataNotify());
    }

    @Test
    public void activityResultReachesYSDK() {
        Intent data = new Intent();
        // Request code 10, result code 20 and the same Intent must all reach YSDK unchanged.
        channel.onActivityResult(activity, 10, 20, data);

        assertEquals(Arrays.asList("onActivityResult", 10, 20, data), Arrays.asList(lastCall("onActivityResult")));
    }

    @Test
    public void weChatEntryIsDeclaredAndStarts() throws Exception {
        Intent intent = new Intent(activity, WXEntryActivity.class);
        // getActivityInfo throws if WXEntryActivity is not declared in the manifest. The assert
        // after it checks that the activity also builds and starts.
        assertNotNull(activity.getPackageManager().getActivityInfo(new ComponentName(activity, WXEntryActivity.class), 0));
        assertNotNull(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get());
    }
}
