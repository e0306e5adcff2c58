/*
 * Publishes a text post with two pictures. A content provider registered under the media store
 * authority serves a gallery of two generated images, and the picker returns them to the compose
 * screen. The preview is opened once, and the post is then sent into a chosen circle. The provider
 * answers queries from an in-memory SQLite table, while picture() writes each image file and
 * inserts its row through the content resolver. The test then checks the stored post, its uploads
 * and its place at the top of its circle's feed.
 */
package com.tellalor.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.TestRun;
import com.tellalor.app.ui.community.activity.CircleActivity;
import com.tellalor.app.ui.community.activity.ImagesSelectorActivity;
import com.tellalor.app.ui.community.activity.PublishActivity;
import com.tellalor.app.ui.community.activity.PublishPicActivity;
import com.tellalor.app.ui.community.activity.photo.PhotoPreviewActivity;
import com.tellalor.app.ui.community.bean.CircleHomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.CommunityEndpoints;
import server.Store;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    /** The device's media store as a test host has it: image rows in a table, queried as asked. */
    public static class Gallery extends ContentProvider {
        /**
         * An in-memory database made in onCreate; it lives as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns are the ones picture() fills, MediaStore's DATA, SIZE and DATE_ADDED,
            // plus the row id.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored. The caller's projection, selection, arguments and sort order go
            // straight to the one table, so the picker's own query decides what it sees and in
            // what order.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new SQLite row id is appended to the given uri, the form an insert result takes.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            // Every row is reported as PNG, which is what picture() writes.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void publishingTextWithTwoPicturesPickedFromTheGallery() throws Exception {
        TestRun.backend();
        Store.User user = TestRun.login("13800000008");
        // Registered before picture() runs, since both rows go in through the content resolver.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        picture("IMG_1.png", Color.RED, 1000);
        picture("IMG_2.png", Color.BLUE, 2000);

        CircleActivity circle = Community.route("tellalor://jump/openCircle", CircleActivity.class);
        Community.tap(Community.circlePage(circle, "热门").findViewById(R.id.iv_publish));
        PublishPicActivity write = TestRun.next(PublishPicActivity.class);
        ((EditText) write.findViewById(R.id.et_content)).setText("白银跟涨，关注28.8压力");
        RecyclerView pics = write.findViewById(R.id.rv_pics);
        // Before any picture is picked, the grid holds only the add cell.
        TestRun.until("the add cell", () -> pics.getChildCount() == 1);
        Community.tap(pics.getChildAt(0));

        ImagesSelectorActivity picker = TestRun.next(ImagesSelectorActivity.class);
        RecyclerView grid = picker.findViewById(R.id.image_recycerview);
        TestRun.until("the gallery", () -> grid.getChildCount() == 2);
        Community.tap(grid.getChildAt(0));
        Community.tap(grid.getChildAt(1));
        // Both gallery items are selected, out of the 6 the picker allows.
        assertEquals("完成(2/6)", ((TextView) picker.findViewById(R.id.selector_button_confirm)).getText().toString());
        Community.tap(picker.findViewById(R.id.selector_button_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result code and intent are passed to the compose screen by hand.
        shadowOf(write).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three cells are the two picked pictures and the add cell. Cell 1 opens the preview at
        // 2/2, which shows that the pictures come first and the add cell last.
        TestRun.until("the picked pictures", () -> pics.getChildCount() == 3);

        Community.tap(pics.getChildAt(1));
        PhotoPreviewActivity preview = TestRun.next(PhotoPreviewActivity.class);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_indicator)).getText().toString());
        preview.finish();

        Community.tap(write.findViewById(R.id.tv_next));
        PublishActivity publish = TestRun.next(PublishActivity.class);
        ViewGroup circles = publish.findViewById(R.id.ll_container);
        // A tap before the circles have come has nothing to publish into and does nothing.
        assertEquals(0, circles.getChildCount());
        // The assertion below holds only if the tap opens no newer dialog than this one.
        Dialog shown = ShadowDialog.getLatestDialog();
        Community.tap(publish.findViewById(R.id.tv_publish));
        assertSame("no upload started", shown, ShadowDialog.getLatestDialog());
        // Three circles arrive, in the order checked next, and 黄金 is then picked by its text.
        TestRun.until("the circles to publish in", () -> circles.getChildCount() == 3);
        assertEquals("热门\n黄金\n外汇\n", TestRun.texts(circles));
        Community.tapText(circles, "黄金");
        Community.tap(publish.findViewById(R.id.tv_publish));
        // The publish screen finishing marks the upload and the post as done.
        TestRun.until("the post", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        CommunityEndpoints.Post post = Community.stand().posts.get(0);
        assertEquals(user.customerId, post.postmanId);
        assertEquals("白银跟涨，关注28.8压力", post.content);
        // circleTypeId holds the id of the circle picked above.
        assertEquals("3", post.circleTypeId);
        // Every file uploaded on the server side ends up on the post, two in all, one per picked
        // picture.
        assertEquals(Community.stand().uploads, post.picList);
        assertEquals(2, post.picList.size());
        ListView gold = Community.circlePage(circle, "黄金").findViewById(R.id.lv_listView);
        // The new post must be the first item of the chosen circle's feed.
        TestRun.until("the new post in its circle", () -> gold.getCount() > 0
                && post.circleId.equals(((CircleHomeItem.DataBeanX.DataBean) gold.getItemAtPosition(0)).getCircleId()));
    }

    /** A photo in the gallery (a file and its row in the media store), taken at the given time. */
    private static void picture(String name, int color, long taken) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file goes into the app's files dir under DCIM, and the folder is created if it does
        // not exist.
        File file = new File(app.getFilesDir(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // Noise seeded with the taken time makes the two pictures differ from each other yet stay
        // the same on every run. XOR with a value below 0x1000000 changes only the color channels,
        // so the 0xFF alpha of Color.RED or Color.BLUE is kept.
        java.util.Random grain = new java.util.Random(taken);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 120; y++) bitmap.setPixel(x, y, color ^ grain.nextInt(0x1000000));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as PNG; for this lossless format the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.SIZE, file.length());
        // DATE_ADDED carries the taken argument, so IMG_2 (2000) is newer than IMG_1 (1000).
        row.put(MediaStore.Images.Media.DATE_ADDED, taken);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }
}
