/*
 * Robolectric tests for the user's own album. They seed album entries through `OwnApi`, open
 * `MyXiangceActivity` from the me tab, and answer picker requests with files written to the cache.
 * They then drive the red-packet, burn-after-reading and delete actions and read the backend's
 * album listing back with `album` to check the outcome. The helpers `login`, `other`, `album`,
 * `row` and `open` come from `MeJobsTest`; the array `login` returns has the token at index 1,
 * which is passed wherever a token is needed.
 */
package com.lorleria.catstreet.me;

import static com.lorleria.catstreet.me.MeJobsTest.album;
import static com.lorleria.catstreet.me.MeJobsTest.confirmLastDialog;
import static com.lorleria.catstreet.me.MeJobsTest.login;
import static com.lorleria.catstreet.me.MeJobsTest.meTab;
import static com.lorleria.catstreet.me.MeJobsTest.open;
import static com.lorleria.catstreet.me.MeJobsTest.other;
import static com.lorleria.catstreet.me.MeJobsTest.row;
import static com.lorleria.catstreet.me.MeJobsTest.text;
import static com.lorleria.catstreet.me.MeJobsTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.AppTestBase;
import com.lorleria.catstreet.PickedMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyXiangceActivity;
import com.lorleria.catstreet.ui.activity.own.ChargePhotosActivity;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.MoreActionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backendstub.ServerStore;

/** Jobs I1-I4: my album (MyXiangceActivity), red-packet media, burn-after-reading and delete. */
public class AlbumJobsTest extends AppTestBase {

    /** A picked media file on the device, as the picker's provider hands it out. */
    static Uri pickedFile(String name, String content) throws IOException {
        // Writes the content into the app's cache directory under the given name, then turns the
        // path into the URI the picker would return.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return PickedMedia.of(file.getAbsolutePath());
    }

    static void upload(String token, String key, int albumType) {
        // Registers an already stored key as an album entry without going through the UI. The
        // `albumType` passed is 1 for the photos here, matching the "1" the photo uploads get.
        OwnApi.getOwnService().uploadOssImgeUrl(token, 3, albumType, key).toBlocking().first();
    }

    static int icon(ImageView view) {
        // Compares icons by the resource id the drawable was built from, since drawable objects
        // cannot be compared directly.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static MyXiangceActivity myAlbum() {
        return open(meTab(), R.id.me_xiangce, MyXiangceActivity.class);
    }

    @Test
    public void viewMyAlbumWithTags() {
        String[] me = login("2");
        upload(me[1], "album/plain.jpg", 1);
        upload(me[1], "album/fire.jpg", 1);
        List<MeImageListBean> mine = album(me[1], me[0]);
        // The listing order is not assumed: for example, if the first item is fire.jpg then `fire`
        // is 0 and the plain photo is row 1.
        int fire = "album/fire.jpg".equals(mine.get(0).getPicturePath()) ? 0 : 1;
        OwnApi.getOwnService().uploadAlbumIsFire(me[1], mine.get(fire).getId(), 1).toBlocking().first();
        MyXiangceActivity page = myAlbum();
        RecyclerView grid = page.findViewById(R.id.myxiangce_recy);
        // Only the row marked burn-after-reading shows a tag text; the other row shows none.
        assertEquals("阅后即焚|", texts(row(grid, fire)));
        assertEquals("", texts(row(grid, 1 - fire)));
        // The footer counts both entries.
        assertEquals("—2张图片/视频已经全部展示—", text(page.findViewById(android.R.id.content), R.id.xiangce_shuliang));
    }

    @Test
    public void uploadPhotosThroughThePicker() throws IOException {
        String[] me = login("2");
        MyXiangceActivity page = myAlbum();
        page.findViewById(R.id.myxiangce_chuan).performClick();
        // Confirms the dialog's photo choice, which leads to a multi-select picker request.
        confirmLastDialog("上传图片");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // Two files travel in one `ClipData`, the way a multi-select picker returns them; the
        // first item sets the empty label.
        ClipData clip = ClipData.newRawUri("", pickedFile("a.jpg", "photo-a"));
        clip.addItem(new ClipData.Item(pickedFile("b.jpg", "photo-b")));
        picked.setClipData(clip);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, picked);
        waitFor("the upload", () -> toastIs("上传成功"));
        List<MeImageListBean> mine = album(me[1], me[0]);
        assertEquals(2, mine.size());
        for (MeImageListBean item : mine) {
            assertEquals("1", item.getAlbumType());
            String key = item.getPicturePath();
            // Uploaded photos get keys under the `AlbumRequestSee/` prefix that keep the `.jpg`
            // extension.
            assertTrue(key, key.startsWith("AlbumRequestSee/") && key.endsWith(".jpg"));
            // The object upload finishes after the listing is updated, so the test waits for each
            // key's bytes separately.
            waitFor("the OSS object " + key, () -> ServerStore.object(key) != null);
        }
        assertTrue(new String(ServerStore.object(mine.get(0).getPicturePath())).startsWith("photo-"));
    }

    @Test
    public void uploadAVideoThroughThePicker() throws IOException {
        String[] me = login("2");
        MyXiangceActivity page = myAlbum();
        page.findViewById(R.id.myxiangce_chuan).performClick();
        // This time the dialog's other button is clicked; it leads to the request that is answered
        // with an mp4 file, stored as album type "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.block_delete_quxiao).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedFile("v.mp4", "video")));
        waitFor("the upload", () -> toastIs("上传成功"));
        MeImageListBean video = album(me[1], me[0]).get(0);
        assertEquals("2", video.getAlbumType());
        waitFor("the OSS object", () -> ServerStore.object(video.getPicturePath()) != null);
    }

    @Test
    public void makeARedPacketPhoto() {
        String[] me = login("2");
        // A second user, used to check how the album looks to someone else.
        String[] viewer = other("1");
        upload(me[1], "album/red.jpg", 1);
        MyXiangceActivity page = myAlbum();
        page.findViewById(R.id.xingce_quhongbao).performClick();
        // Idling commits the action menu fragment so the loop below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        MoreActionDialog menu = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreActionDialog) {
                menu = (MoreActionDialog) f;
            }
        }
        assertNotNull(menu);
        menu.getView().findViewById(R.id.layout_action1).performClick();
        Intent next = nextStarted(page);
        // The first menu action opens the charge screen with `chargeType` 1.
        assertEquals(1, next.getExtras().getInt("chargeType"));
        ChargePhotosActivity charge = start(ChargePhotosActivity.class, next);
        View root = charge.findViewById(android.R.id.content);
        // Waits until the photos load, which shows as the price appearing in the top hint.
        waitFor("the photos", () -> text(root, R.id.textView_topHint).contains("5.0元"));
        row(charge.findViewById(R.id.recyclerView_chargePhotos), 0).performClick();
        row(charge.findViewById(R.id.recyclerView_chargePhotos), 0);
        charge.findViewById(R.id.layout_right_action_text).performClick();
        // The charge screen finishes itself once the change is saved.
        waitFor("the change", () -> charge.isFinishing());
        assertEquals("设置成功", lastToast());
        MeImageListBean seen = album(viewer[1], me[0]).get(0);
        // The other user sees the photo as priced (privacy 1) and still locked (unlock 0).
        assertEquals(1, seen.getPicturePrivacy());
        assertEquals(0, seen.getIsPicturePrivacyUnlock());
    }

    @Test
    public void toggleBurnAfterReadingThenDelete() {
        String[] me = login("2");
        upload(me[1], "album/one.jpg", 1);
        MyXiangceActivity page = myAlbum();
        row(page.findViewById(R.id.myxiangce_recy), 0).findViewById(R.id.recy_myxiangce).performClick();
        Intent next = nextStarted(page);
        // Opening one's own photo passes `editable` true, and the countdown bar, shown here to be
        // hidden, does not appear for the owner.
        assertTrue(next.getBooleanExtra("editable", false));
        ShowPictureActivity show = start(ShowPictureActivity.class, next);
        assertTrue(show.findViewById(R.id.countdown_progressbar).getVisibility() != View.VISIBLE);
        ImageView fire = show.findViewById(R.id.imageView_setfire);
        show.findViewById(R.id.textView_setfire).performClick();
        // Each tap toggles burn-after-reading. The icon turns to the blue drawable while on and
        // the backend stores "1"; tapping again gives the gray drawable and "0".
        waitFor("the burn icon on", () -> icon(fire) == R.drawable.my_wallet_icon_withdraw_start_blue);
        assertEquals("1", album(me[1], me[0]).get(0).getIsFireDestroy());
        show.findViewById(R.id.textView_setfire).performClick();
        waitFor("the burn icon off", () -> icon(fire) == R.drawable.my_wallet_icon_withdraw_start_gray);
        assertEquals("0", album(me[1], me[0]).get(0).getIsFireDestroy());
        show.findViewById(R.id.layout_right_action_text).performClick();
        // Idling commits the delete confirmation so the loop below can find it.
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog ask = null;
        for (Fragment f : show.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) {
                ask = (CommonDialog) f;
            }
        }
        assertEquals("要删除这张照片吗？", text(ask.getView(), R.id.tv_content));
        ask.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the delete finishes the viewer, and afterwards the backend lists no photos.
        waitFor("the delete", () -> show.isFinishing());
        assertEquals(0, album(me[1], me[0]).size());
    }
}
