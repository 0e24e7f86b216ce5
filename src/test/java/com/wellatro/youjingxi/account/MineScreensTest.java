/*
 * Opens each screen reached from the Mine tab of a signed-in MainActivity. It checks what the
 * screen shows against the test backend's tables, and what it writes back to them. Screens started
 * for a result are built from the recorded intent, and their result is fed back to MainActivity by
 * hand so the tab's refresh can be seen. List screens are also checked with an empty first page
 * followed by a pull for more, using a row kept before the table is cleared.
 */
package com.wellatro.youjingxi.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.Ui;
import com.wellatro.youjingxi.activity.FriendListActivity;
import com.wellatro.youjingxi.activity.MainActivity;
import com.wellatro.youjingxi.activity.MessageDetailActivity;
import com.wellatro.youjingxi.activity.MyInfoActivity;
import com.wellatro.youjingxi.activity.ShareActivity;
import com.wellatro.youjingxi.activity.SuggestActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The screens the Mine tab opens: my info, messages, invite poster, team, suggestions. */
public class MineScreensTest extends AccountTest {

    @Test
    public void newAvatarAndNicknameAreSaved() throws Exception {
        MainActivity main = mine("10001");
        menu(main, "个人资料");
        // The profile screen is started for a result, so it is built from that recorded intent
        // rather than followed. The same intent hands the result back at the end.
        Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
        MyInfoActivity info = launch(MyInfoActivity.class, start);
        assertEquals("小鲸", text(info, R.id.et_name));
        click(info, R.id.iv_header);
        click(popup(info).findViewById(R.id.item_popupwindows_Photo));
        // Writes a real 30 by 30 PNG, so the upload has bytes that can later be compared with what
        // the avatar URL serves.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with the temp file's URI. The upload starts at once, so the
        // test waits for one row in the uploads table before editing the name.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(() -> backend.table("uploads").size() == 1);
        type(info, R.id.et_name, "大鲸");
        click(info, R.id.btn_commit);
        idle(info::isFinishing);
        assertEquals("修改信息成功", toast());
        // The screen finishes with result code 1.
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals("大鲸", user("10001").getString("nickname"));
        try (InputStream served = new URL(user("10001").getString("headimgurl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), served.readAllBytes());
        }
        // Replays that result code to MainActivity through the original start intent. The tab must
        // then show the new nickname.
        shadowOf(main).receiveResult(start, 1, null);
        idle(() -> text(main, R.id.tv_name).equals("大鲸"));
    }

    @Test
    public void noticesShowMineAndEveryonesMessages() {
        MainActivity main = mine("10001");
        menu(main, "消息通知");
        MessageDetailActivity messages = follow(main, MessageDetailActivity.class);
        // Waits for a notice that arrives only with the loaded list. It then checks that the
        // general notices appear and that one notice held in the table is left out.
        idle(() -> screen(messages).contains("发货通知"));
        String screen = screen(messages);
        assertTrue(screen.contains("通知消息") && screen.contains("欢迎加入"));
        assertFalse(screen.contains("邀请奖励"));
    }

    @Test
    public void noticesAfterAnEmptyFirstPageAreLoadedMore() {
        // Keeps the first notice before clearing the table, so it can be put back as more than a
        // page once the empty view has shown.
        Object notice = backend.table("messages").get(0);
        backend.table("messages").clear();
        MainActivity main = mine("10001");
        menu(main, "消息通知");
        MessageDetailActivity messages = follow(main, MessageDetailActivity.class);
        idle(() -> messages.findViewById(R.id.tv_no).isShown());
        moreThanAPage("messages", notice);
        // Pulling after the empty state must still bring in the refilled rows.
        pull(messages.findViewById(R.id.refreshLayout), false);
        idle(() -> screen(messages).contains("欢迎加入"));
    }

    @Test
    public void invitePosterIsRenderedAndHandedToWeChat() {
        MainActivity main = mine("10001");
        click(main, R.id.tv_share);
        ShareActivity share = follow(main, ShareActivity.class);
        // Waits for the rate to load before reading the invite condition text.
        idle(() -> screen(share).contains("20%"));
        assertTrue(screen(share).contains("条件:邀请10人，间接30人"));
        click(share, R.id.tv_share_code);
        // The copied invite code is the user's own uid.
        assertEquals("10001", clipboard());
        click(share, R.id.iv_share);
        Ui.idleUntil(() -> false, 1200); // the cards draw their QR codes after 1 s
        click(popup(share).findViewById(R.id.tv_wx_friend));
        // With no WeChat installed, sharing is refused, yet the poster is still saved to the media
        // store. The latest image row must lie under a /dh/ path and decode to a bitmap of nonzero
        // width.
        assertEquals("未安装微信，无法分享", toast());
        try (Cursor poster = share.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(poster.moveToLast());
            assertTrue(poster.getString(0).contains("/dh/"));
            assertTrue(BitmapFactory.decodeFile(poster.getString(0)).getWidth() > 0);
        }
        click(popup(share).findViewById(R.id.iv_close));
        // Reopening the share popup after closing it must rebuild its pager of poster cards.
        click(share, R.id.iv_share);
        assertTrue(((ViewGroup) popup(share).findViewById(R.id.viewpager)).getChildCount() > 0);
    }

    @Test
    public void teamListsTheUsersIInvited() {
        MainActivity main = mine("10001");
        click(main, R.id.tv_team);
        FriendListActivity team = follow(main, FriendListActivity.class);
        idle(() -> screen(team).contains("阿喜"));
        // The team shows the invited user with ID 10002.
        assertTrue(screen(team).contains("ID：10002"));
    }

    @Test
    public void aSuggestionIsSentUnlessEmpty() {
        MainActivity main = mine("10001");
        menu(main, "意见反馈");
        SuggestActivity suggest = follow(main, SuggestActivity.class);
        // An empty suggestion is refused on the screen with an immediate toast. The typed one ends
        // up as the first row of the suggestions table.
        click(suggest, R.id.tv_commit);
        assertEquals("请填写意见反馈后提交", toast());
        type(suggest, R.id.et_suggestion, "希望多上新品");
        click(suggest, R.id.tv_commit);
        idle(suggest::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("希望多上新品", backend.table("suggestions").getJSONObject(0).getString("content"));
    }
}
