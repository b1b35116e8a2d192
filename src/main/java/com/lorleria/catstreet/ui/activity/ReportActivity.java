/*
 * Lets the user pick report reasons by checkbox, optionally attach picked images, and send a
 * report for the user and type given in the launching extras. initViews calls initData to read the
 * extras. onEvent receives the chosen LocalMedia list over EventBus and fills fileInfos and
 * images. The right-hand action runs prepareToUpload, which builds the reason text, shows a
 * progress dialog and, through checkImageUpload, uploads any attached files before submit posts
 * the report with the joined file names. The dialog is closed on an upload or request failure and
 * on any response.
 */
package com.lorleria.catstreet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class ReportActivity   extends AppBaseActivity {

  @BindView(R.id.check1)
  CheckBox checkBox1;
  @BindView(R.id.check2)
  CheckBox checkBox2;
  @BindView(R.id.check3)
  CheckBox checkBox3;
  @BindView(R.id.check4)
  CheckBox checkBox4;
  @BindView(R.id.check5)
  CheckBox checkBox5;
  @BindView(R.id.check6)
  CheckBox checkBox6;
  @BindView(R.id.check7)
  CheckBox checkBox7;
  @BindView(R.id.check8)
  CheckBox checkBox8;
  @BindView(R.id.txt1)
  TextView text1;
  @BindView(R.id.txt2)
  TextView text2;
  @BindView(R.id.txt3)
  TextView text3;
  @BindView(R.id.txt4)
  TextView text4;
  @BindView(R.id.txt5)
  TextView text5;
  @BindView(R.id.txt6)
  TextView text6;
  @BindView(R.id.txt7)
  TextView text7;
  @BindView(R.id.txt8)
  TextView text8;
  @BindView(R.id.tv_title)
  TextView titleTv;
  @BindView(R.id.layout_right_action_text)
  RelativeLayout rightView;

  /**
   * Read from the launching extras; itemId stays null when the "itemId" key is absent.
   */
  private String bjbUserId;
  private int reportType;
  private String itemId;

  private RadioApiImpl radioModel;

  /**
   * 上传的照片的load
   */
  private List<String> images;
  /**
   * Each entry pairs a picked file's local path with the remote name built for it in onEvent;
   * generateUrls joins these names.
   */
  private ArrayList<FileInfo> fileInfos;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_report;
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white)
      .statusBarDarkFont(true, 0.2f).init();
  }

  @Override
  protected void initViews() {
    super.initViews();
    // Extras are read here, during view setup, so the fields are set before any click can reach
    // prepareToUpload.
    initData();
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.layout_right_action_text) {
      prepareToUpload();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    titleTv.setText(R.string.report);
    rightView.setVisibility(View.VISIBLE);
    images = new ArrayList<String>();
    fileInfos = new ArrayList<FileInfo>();

    radioModel = new RadioApiImpl(this);
    Bundle bundle = getIntent().getExtras();
    // Without extras there is no user or type to report, so the screen closes and the return skips
    // the reads below.
    if (bundle == null) {
      finish();
      return;
    }

    bjbUserId = bundle.getString("bjbUserId");
    reportType = bundle.getInt("reportType");
    if (bundle.containsKey("itemId")) {
      itemId = bundle.getString("itemId");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(List<LocalMedia> list) {
    fileInfos.clear();
    images.clear();
    if (ArrayUtil.isEmpty(list)) {
      return;
    }

    for (LocalMedia localMedia : list) {
      FileInfo info = new FileInfo();
      // Remote name is the upload folder path, then PhoneUtil.getTid, then the suffix taken from
      // the local file path.
      String userPhotoUrl =
        UploadFileUtil.getUserLifePath() + PhoneUtil.getTid(this) + FileUtils.getFileSuffix(localMedia.getPath());
      images.add(userPhotoUrl);
      info.setFileName(userPhotoUrl);
      info.setFilePath(localMedia.getPath());
      fileInfos.add(info);
    }
  }

  /**
   * 准备上传，检查类型
   */
  private void prepareToUpload() {
    // Each checked box adds its label followed by a full-width comma, in box order. With boxes 2
    // and 5 checked this gives "text2，text5，". With none checked the empty string is still
    // submitted.
    StringBuffer reason = new StringBuffer();
    if (checkBox1.isChecked()) {
      reason.append(text1.getText());
      reason.append("，");
    }
    if (checkBox2.isChecked()) {
      reason.append(text2.getText());
      reason.append("，");
    }
    if (checkBox3.isChecked()) {
      reason.append(text3.getText());
      reason.append("，");
    }
    if (checkBox4.isChecked()) {
      reason.append(text4.getText());
      reason.append("，");
    }
    if (checkBox5.isChecked()) {
      reason.append(text5.getText());
      reason.append("，");
    }
    if (checkBox6.isChecked()) {
      reason.append(text6.getText());
      reason.append("，");
    }
    if (checkBox7.isChecked()) {
      reason.append(text7.getText());
      reason.append("，");
    }
    if (checkBox8.isChecked()) {
      reason.append(text8.getText());
      reason.append("，");
    }

    // The dialog is shown before any upload starts, and each later path (upload error, request
    // error or response) closes it.
    showProgressDialog(this, false);
    checkImageUpload(reason.toString());
  }

  /**
   * With no files, the report is posted at once with an empty url string. Otherwise each file is
   * uploaded and success callbacks are counted. With 3 files, the third OnSucess makes count 3 and
   * triggers submit.
   */
  private void checkImageUpload(final String content) {
    if (ArrayUtil.isEmpty(fileInfos)) {
      images.clear();
      submit(content);
    } else {
      // Reset before each attempt so successes from an earlier, failed attempt do not count toward
      // this one.
      count = 0;
      UploadFileUtil.uploadFile(this, fileInfos, new UploadCallBackListener() {
        @Override
        public void onError() {
          ToastUtils.shortToast(ReportActivity.this, "图片上传失败");
          closeProgressDialog();
        }

        @Override
        public void OnSucess(FileInfo fileBean) {
          count++;
          if (count == fileInfos.size()) {
            submit(content);
          }
        }
      });
    }
  }

  /**
   * Successful file uploads in the current attempt, compared against fileInfos.size() to decide
   * when to submit.
   */
  private int count;

  private void submit(String content) {
    String generateUrls = generateUrls();
      Subscription subscription = null;
    subscription = radioModel.addReport(InfoUtil.getToken(), bjbUserId, reportType, itemId, content, generateUrls,
      new BaseSubscriber<BaseResponse<Object, Object>>(this) {
        @Override
        public void onError(ExceptionHandle.ResponseThrowable ex) {
          ToastUtils.shortToast(ReportActivity.this, R.string.http_request_fail);
          closeProgressDialog();
        }

        @Override
        public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
          super.onNext(objectObjectBaseResponse);
          closeProgressDialog();
          // On success the picture cache is deleted and the screen finishes; the server message is
          // toasted in every case, with + "" turning a null message into text.
          if (objectObjectBaseResponse.isOk()) {
            PictureFileUtils.deleteCacheDirFile(ReportActivity.this);
            finish();
          }
          ToastUtils.shortToast(ReportActivity.this, objectObjectBaseResponse.getMsg() + "");
        }
      });
    if (subscription != null) {
      loadData(subscription);
    }
  }

  /**
   * 拼接urls
   */
  private String generateUrls() {
    // Joins the remote names with commas and no trailing comma. For example, names a, b, c give
    // "a,b,c", and no files give "".
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < fileInfos.size(); i++) {
      sb.append(fileInfos.get(i).getFileName());
      if (i < fileInfos.size() - 1) {
        sb.append(",");
      }
    }
    return sb.toString();
  }
}
