/*
 * Lets the user pick three photos from the system gallery, one per slot, previews each one, and
 * passes their file paths to the next screen. Tapping a slot starts a pick with request code 2, 3
 * or 4, and onActivityResult maps that code back to its slot, decodes the image and reads a file
 * path from the media row. A slot's URI field stays non-null only while its path lookup succeeded.
 * The submit button checks all three URIs before it posts the paths on EventBus and opens
 * ShakyNewsActivity. initViews must run before initData, because initData wires listeners onto the
 * views that initViews finds.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.event.ShakyEventTwo;
import com.lorleria.catstreet.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShakyLifeActivity extends AppBaseActivity {

    private Button shakyLifeBt;
    private ImageView shakyLifeF;
    private ShakyEventTwo shakyEventTwo;
    //手机图片对象
    private Uri data1;
    /**
     * data1 to data3 hold the URI picked for slots one to three. Each one is set back to null when
     * its path cannot be found or reading fails, so a non-null value means the slot passes the
     * submit check.
     */
    private Uri data2;
    private Uri data3;

    private ImageView lifeone;
    private ImageView lifetwo;
    private ImageView lifethree;
    private RelativeLayout leftrelatone;
    private RelativeLayout leftrelattwo;
    private RelativeLayout leftrelatthree;

    private ImageView lifeAdd;
    private ImageView lifeAdd2;
    private ImageView lifeAdd3;
    /**
     * These are the file paths read from the picked media rows, and they are what ShakyEventTwo
     * carries to the next screen instead of the URIs.
     */
    private String path1;
    private String path2;
    private String path3;
    //选择返回集合
    private List<LocalMedia> selectList = new ArrayList<>();

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The projection holds only the DATA column. A provider may return a null cursor,
            // which the next check covers.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row or the column was found.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaky_life;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {             //沉浸式状态栏
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)             //顶部状态栏
                .statusBarColor(R.color.white)        //状态栏颜色
                .statusBarDarkFont(true, 0.2f)         //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initViews() {
        lifeAdd = (ImageView) findViewById(R.id.life_add);
        lifeAdd2 = (ImageView) findViewById(R.id.life_add2);
        lifeAdd3 = (ImageView) findViewById(R.id.life_add3);
        shakyLifeBt = (Button) findViewById(R.id.shaky_life_bt);
        shakyLifeF = (ImageView) findViewById(R.id.shaky_life_f);

        lifeone = (ImageView) findViewById(R.id.life_one);
        lifetwo = (ImageView) findViewById(R.id.life_two);
        lifethree = (ImageView) findViewById(R.id.life_three);
        leftrelatone = (RelativeLayout) findViewById(R.id.left_relatone);
        leftrelattwo = (RelativeLayout) findViewById(R.id.left_relattwo);
        leftrelatthree = (RelativeLayout) findViewById(R.id.left_relatthree);
    }

    @Override
    protected void initData() {
        // A new event and an empty list are made for each creation, and each successful pick
        // replaces the list again.
        shakyEventTwo = new ShakyEventTwo();
        selectList = new ArrayList<>();
        shakyLifeF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shakyLifeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three URIs must be non-null. A slot whose path lookup or read failed has had
                // its URI cleared, so the user gets the prompt toast instead.
                if (data1 != null && data2 != null && data3 != null) {
                    Intent intent = new Intent(ShakyLifeActivity.this, ShakyNewsActivity.class);
                    shakyEventTwo.lifeone = path1;
                    shakyEventTwo.lifetwo = path2;
                    shakyEventTwo.lifethree = path3;
                    // The event is posted sticky so that ShakyNewsActivity, which starts only
                    // after this post, can still receive the paths once it registers. The list on
                    // the next line is posted non-sticky, so it reaches only subscribers that are
                    // registered at that moment.
                    EventBus.getDefault().postSticky(shakyEventTwo);
                    EventBus.getDefault().post(selectList);
                    startActivity(intent);
                } else {
                    ToastUtils.shortToast(context, "请选择您的照片");
                }
            }
        });

        leftrelatone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转相册
                Intent wallpaperPickerIntent = new Intent(Intent.ACTION_PICK, null);
                wallpaperPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request codes 2, 3 and 4 stand for slots one, two and three in onActivityResult,
                // where the picked image arrives as the URI in the returned intent's data.
                startActivityForResult(wallpaperPickerIntent, 2);
            }
        });
        leftrelattwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转相册
                Intent wallpaperPickerIntent = new Intent(Intent.ACTION_PICK, null);
                wallpaperPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(wallpaperPickerIntent, 3);
            }
        });
        leftrelatthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转相册
                Intent wallpaperPickerIntent = new Intent(Intent.ACTION_PICK, null);
                wallpaperPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(wallpaperPickerIntent, 4);
            }
        });
    }

    /**
     * This method is limited to API 26 because the four-argument ContentResolver.query(Uri,
     * String[], Bundle, CancellationSignal) used below exists only from Android O.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three blocks below runs the same steps for one slot. A result with no intent
        // or no URI returns early and leaves the slot as it was.
        if (requestCode != 0) {//当选择系统图片
            if (requestCode == 2) {
                if (data == null || data.getData() == null) {//判断异常
                    return;
                }
                // The URI is stored before reading so that the path check and the catch below can
                // clear it again.
                this.data1 = data.getData();

                try {
                    if (this.data1 != null) {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo;
                        // try-with-resources closes the stream before the bitmap is shown.
                        // decodeStream returns null for data it cannot decode, and that leaves the
                        // image view empty.
                        try (InputStream in = getContentResolver().openInputStream(this.data1)) {
                            photo = BitmapFactory.decodeStream(in);
                        }
                        lifeone.setImageBitmap(photo);
                        // Hiding the add icon shows on screen that the slot is filled.
                        lifeAdd.setVisibility(View.GONE);
                        // A null projection returns every column, and the raw _data column holds
                        // the file path when the provider has it. When the column is missing, the
                        // index is -1 and the path becomes null.
                        Cursor cursor = getContentResolver().query(data1, null, null, null);
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex("_data");
                        path1 = index > -1 ? cursor.getString(index) : null;
                        cursor.close();
                        // Without a path the slot counts as unselected for the submit button, but
                        // the preview set above stays on screen.
                        if (path1 == null) {
                            this.data1 = null;
                        }
                        // selectList is rebuilt from this result intent on every successful pick,
                        // so submit posts the list from the latest pick only.
                        selectList = PictureSelector.obtainMultipleResult(data);
                    }
                } catch (IOException e) {
                    // A read failure also clears the slot's URI, so submit keeps asking for
                    // photos.
                    this.data1 = null;
                    e.printStackTrace();
                }
            }
            // These are the same steps as for slot one, but they write data2, path2 and the second
            // preview.
            if (requestCode == 3) {
                if (data == null || data.getData() == null) {//判断异常
                    return;
                }
                this.data2 = data.getData();

                try {
                    if (this.data2 != null) {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo;
                        try (InputStream in = getContentResolver().openInputStream(this.data2)) {
                            photo = BitmapFactory.decodeStream(in);
                        }
                        lifetwo.setImageBitmap(photo);
                        lifeAdd2.setVisibility(View.GONE);
                        Cursor cursor = getContentResolver().query(data2, null, null, null);
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex("_data");
                        path2 = index > -1 ? cursor.getString(index) : null;
                        cursor.close();
                        if (path2 == null) {
                            this.data2 = null;
                        }
                        selectList = PictureSelector.obtainMultipleResult(data);
                    }
                } catch (IOException e) {
                    this.data2 = null;
                    e.printStackTrace();
                }
            }
            // These are the same steps again for slot three, writing data3, path3 and the third
            // preview.
            if (requestCode == 4) {
                if (data == null || data.getData() == null) {//判断异常
                    return;
                }
                this.data3 = data.getData();
                try {
                    if (this.data3 != null) {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo;
                        try (InputStream in = getContentResolver().openInputStream(this.data3)) {
                            photo = BitmapFactory.decodeStream(in);
                        }
                        lifethree.setImageBitmap(photo);
                        lifeAdd3.setVisibility(View.GONE);
                        Cursor cursor = getContentResolver().query(data3, null, null, null);
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex("_data");
                        path3 = index > -1 ? cursor.getString(index) : null;
                        cursor.close();
                        if (path3 == null) {
                            this.data3 = null;
                        }
                        selectList = PictureSelector.obtainMultipleResult(data);
                    }
                } catch (IOException e) {
                    this.data3 = null;
                    e.printStackTrace();
                }
            }
        }
    }
}
