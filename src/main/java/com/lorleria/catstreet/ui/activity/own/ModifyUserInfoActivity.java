/*
 * Loads the signed-in user's profile into an edit form, lets the user change each field, and saves
 * everything in one update request. obtainUserInfo fetches the profile and refreshView fills the
 * views, while the option lists behind each picker are fetched lazily by loadOtherInfo and handed
 * to handleOtherData, which fills the matching cache and reopens the picker. A new avatar is
 * picked through PictureSelector, returns in onActivityResult as a FileInfo plus a headUrl, and is
 * uploaded by prepareToUpload before updateUserInfo runs. Nickname and signature come back from
 * other screens as sticky EventBus events, and multi-choice selections come back as OtherEvent.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.ProvinceEntity;
import com.lorleria.catstreet.bean.own.OtherItem;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.event.InFoNamer;
import com.lorleria.catstreet.event.OtherEvent;
import com.lorleria.catstreet.event.QianMingEvent;
import com.lorleria.catstreet.httpservice.impl.CommonApiImpl;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.me.GaiMingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.GaiQianMingActivity;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.DateTimeUtils;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.dialog.radio.HopeSelectDialog;
import com.lorleria.catstreet.weight.view.SingleOptionsPicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Screen state lives in fields shared by the click handlers, the network callbacks and the
 * EventBus subscribers, all of which run on the main thread.
 */
public class ModifyUserInfoActivity extends AppBaseActivity {
    @BindView(R.id.profile)
    PorterShapeImageView profileIv;
    @BindView(R.id.nickname)
    TextView nickNameTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.weixin)
    EditText weixinEt;
    @BindView(R.id.qq)
    EditText qqEt;
    @BindView(R.id.profession)
    TextView professionTv;
    @BindView(R.id.height)
    TextView heightTv;
    @BindView(R.id.weight)
    TextView weightTv;
    @BindView(R.id.bust)
    TextView bustTv;
    @BindView(R.id.modify_bust)
    View bustView;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.appoint)
    TextView appointTv;
    @BindView(R.id.except)
    TextView exceptTv;
    @BindView(R.id.desc)
    TextView descEt;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.layout_right_action_text)
    RelativeLayout rightView;
    @BindView(R.id.tv_right_action)
    TextView rightTv;

    /**
     * Built on the first birthday click and reused afterwards, so its settings are applied only
     * once.
     */
    private TimePickerView pvTime;
    private RxPermissions rxPermissions;
    /**
     * Stays null until the profile request succeeds; prepareToUpload checks for null before
     * comparing against its stored head path.
     */
    private OwnInfoDetailEntity userInfoEntity;
    private OwnApiImpl ownImp;
    /**
     * Created once by initAreaView; its wheel data is set only after provices and cities are
     * filled.
     */
    private OptionsPickerView areaPickerView;
    /**
     * Kept parallel to cities: cities.get(i) holds the children of provices.get(i), so both lists
     * must be filled in the same order.
     */
    private List<ProvinceEntity> provices;
    private List<List<ProvinceEntity>> cities;
    private CommonApiImpl commonModel;
    /**
     * Non-null only after a new avatar is picked; while it is null, saving skips the upload step.
     */
    private FileInfo fileInfo;
    /**
     * Each field holds the latest request of its kind and is passed to loadData from the base
     * class.
     */
    private Subscription proviceSub, subscription;
    /**
     * 头像地址
     */
    private String headUrl;

    /**
     * Caches of option names fetched from the server, one per single-choice picker; while a list
     * is empty, opening its picker triggers a fetch instead.
     */
    private List<String> works = new ArrayList<>();
    private List<String> heights = new ArrayList<>();
    private List<String> weights = new ArrayList<>();
    private List<String> busts = new ArrayList<>();

    /**
     * These keep the OtherItem objects themselves, so the select flags set in the dialog survive
     * between openings.
     */
    private List<OtherItem> appoints = new ArrayList<>();
    private List<OtherItem> hopeEntities = new ArrayList<>();

    /**
     * The expectation options come from local string resources rather than from the server.
     */
    private int[] hopes = {
            R.string.hope_face, R.string.hope_fanny, R.string.hope_rich,
            R.string.hope_care, R.string.hope_feeling, R.string.hope_other
    };

    /**
     * Shared counter of selected items, recomputed just before each multi-choice dialog opens and
     * passed to it.
     */
    private int num = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public void onCreate(Bundle mBundle) {
        // initViews must run before initData, because initData attaches listeners to the two rows
        // that initViews looks up.
        super.onCreate(mBundle);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.modify_user_user);
        rightView.setVisibility(View.VISIBLE);
        rightTv.setText(getString(R.string.save));
        ownImp = new OwnApiImpl(this);
        provices = new ArrayList<>();
        cities = new ArrayList<>();
        commonModel = new CommonApiImpl(this);

        // Input is capped at 20 characters for nickname, QQ and WeChat and 240 for the
        // description; longer pasted text is cut by the filter.
        nickNameTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        qqEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        weixinEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        descEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});

        rxPermissions = new RxPermissions(this);

        // The profile request starts here, before initData runs, so refreshView may fill the views
        // at any time after this point.
        obtainUserInfo();

        // These rows open the separate rename and signature screens; their results come back
        // through the sticky events below.
        qugaiming = (RelativeLayout) findViewById(R.id.qugaiming);
        qugaiqianming = (RelativeLayout) findViewById(R.id.qugaiqianming);
    }
    private RelativeLayout qugaiming ;
    private RelativeLayout qugaiqianming ;
    @Override
    protected void initData() {

        // Both screens are started without a result code; their values reach this screen only
        // through nameEvent and qiannameEvent.
        qugaiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ModifyUserInfoActivity.this, GaiMingActivity.class);
                startActivity(i);
            }
        });
        qugaiqianming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ModifyUserInfoActivity.this, GaiQianMingActivity.class);
                startActivity(i);
            }
        });
    }






    /**
     * Sticky, so the most recent InFoNamer is delivered even if it was posted before this
     * subscriber was registered; it only updates the field, and the name is sent when the user
     * saves.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void nameEvent(InFoNamer infoNamer) {
        String name = infoNamer.infoname;
        nickNameTv.setText(name);



    }
    /**
     * Same sticky delivery as nameEvent, writing the new signature into the description field that
     * prepareToUpload reads.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void qiannameEvent(QianMingEvent qianMingEvent) {
        String qian = qianMingEvent.qian;
        descEt.setText(qian);


    }










    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routes each editable row to its picker or action; ids not listed fall through without
        // effect beyond the base handler.
        switch (v.getId()){
            case R.id.layout_right_action_text:
                prepareToUpload();
                break;
            case R.id.modify_profile:
                prepareToSelect();
                break;
            case R.id.modify_birthday:
                // Lazy construction means the first birthday tap pays the builder cost;
                // show(birthdayTv) passes the tapped view to the picker.
                if(pvTime==null){
                    initTimePicker();
                }
                pvTime.show(birthdayTv);
                break;
            case R.id.modify_profession:
                showWorks();
                break;
            case R.id.modify_appoint:
                showApponit();
                break;
            case R.id.modify_always_city:
                showAreaView();
                break;
            case R.id.modify_height:
                showHeight();
                break;
            case R.id.modify_bust:
                showBust();
                break;
            case R.id.modify_weight:
                showWeight();
                break;
            case R.id.modify_except:
                showHope();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OtherEvent mEvent) {
        // Types 4 and 5 match the type values this screen passes to HopeSelectDialog for the date
        // items and the expectation items; other types are ignored here.
        int type=mEvent.getType();
        switch (type){
            case 4:
                appointTv.setText(handleOtherResultData(mEvent.getOtherItems()));
                break;
            case 5:
                exceptTv.setText(handleOtherResultData(mEvent.getOtherItems()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves headUrl and fileInfo unchanged, so the old avatar stays in
        // effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing result list ends handling, keeping the earlier avatar
                    // state.
                    if(ArrayUtil.isEmpty(selectList))return;
                    // 图片选择结果回调
                    LocalMedia localMedia = selectList.get(0);
                    // Cropping is enabled in selectPhoto, so the cropped file is what the preview
                    // shows.
                    File file = new File(localMedia.getCutPath());
                    Glide.with(this).load(Uri.fromFile(file)).into(profileIv);
                    fileInfo=new FileInfo();
                    // The remote name is the user-head folder, then the device tid and the pick
                    // time, then the suffix of the original file. headUrl is set to the full URL now, before any
                    // upload, so prepareToUpload sees a non-empty value that no longer equals the
                    // stored path.
                    String path = UploadFileUtil.getUserHeadPath() + PhoneUtil.getTid(this) + System.currentTimeMillis() + FileUtils.getFileSuffix(localMedia.getPath());
                    headUrl = "http://images.example/"+path;
                    fileInfo.setFileName(path);
                    // The compressed copy is the one uploaded, while the remote name comes from
                    // the original file's suffix.
                    fileInfo.setFilePath(localMedia.getCompressPath());

                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void prepareToUpload() {
        // Checks run in a fixed order (avatar, birthday, nickname, then social accounts) and the
        // first failure shows a toast and stops, so only one message appears per tap.
        if(TextUtils.isEmpty(headUrl)){
            ToastUtils.shortToast(ModifyUserInfoActivity.this,"请选择头像哦");
            return;
        }

        String birthText = birthdayTv.getText().toString();
        if(TextUtils.isEmpty(birthText)){
            ToastUtils.shortToast(ModifyUserInfoActivity.this,"请选择生日哦");
            return;
        }

        // The displayed text uses the year-month-day layout set by refreshView and the time
        // picker; it is converted here into the form the update request receives.
        String birthday= DateTimeUtils.stringConvertFormater(birthText);

        String nickname = nickNameTv.getText().toString();
        if(TextUtils.isEmpty(nickname)){
            ToastUtils.shortToast(ModifyUserInfoActivity.this,"请填写昵称");
            return;
        }

        String qq = qqEt.getText().toString();
        String weixin = weixinEt.getText().toString();
        // The save is refused only when both QQ and WeChat are empty; one filled account is
        // enough.
        if(TextUtils.isEmpty(qq)&&TextUtils.isEmpty(weixin)){
            ToastUtils.shortToast(ModifyUserInfoActivity.this,"社交账号至少完善一个哦");
            return;
        }

        String profession = professionTv.getText().toString();
        String height = heightTv.getText().toString();
        String weight = weightTv.getText().toString();
        String bust = bustTv.getText().toString();
        String city = cityTv.getText().toString();
        String appoint = appointTv.getText().toString();
        String except = exceptTv.getText().toString();
        String desc = descEt.getText().toString();

        // The dialog stays up through the optional upload and the update; each failure path below
        // closes it.
        showProgressDialog(this,false);
        // No upload happens when no new image was picked, or when headUrl still equals the stored
        // path; otherwise the file must reach the server before the profile points at it.
        if(fileInfo == null||(userInfoEntity != null && headUrl.equals(userInfoEntity.getHeadPath()))){
            updateUserInfo(headUrl,birthday,nickname,weixin,qq,city,profession,except,appoint,height,weight,bust,desc);
        }else{
            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            fileInfos.add(fileInfo);

            // The list holds exactly one FileInfo, the avatar chosen in onActivityResult.
            UploadFileUtil.uploadFile(ModifyUserInfoActivity.this, fileInfos, new UploadCallBackListener() {
                @Override
                public void onError() {
                    ToastUtils.shortToast(ModifyUserInfoActivity.this,"图片上传失败");
                    closeProgressDialog();
                }

                @Override
                public void OnSucess(FileInfo fileInfo) {
                    // The FileInfo passed back is not read; headUrl was already fixed from the
                    // name chosen at pick time, so the upload only has to succeed.
                    updateUserInfo(headUrl,birthday,nickname,weixin,qq,city,profession,except,appoint,height,weight,bust,desc);
                }
            });
        }
    }

    private void refreshView(){
        // headUrl takes the stored path as is, which may be relative; that same value lets
        // prepareToUpload detect an unchanged avatar.
        headUrl = userInfoEntity.getHeadPath();
        String align = headUrl;
        // The host prefix is added only to the display copy, so headUrl stays equal to the stored
        // path. For example, a stored "user/a.jpg" loads from the prefixed URL while headUrl
        // remains "user/a.jpg".
        if(!TextUtils.isEmpty(headUrl)&&!headUrl.startsWith("http")){
            align = "http://images.example/" + headUrl;
        }

        Glide.with(this).load(align)
                .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                .into(profileIv);
        nickNameTv.setText(userInfoEntity.getNickName());
        birthdayTv.setText(DateTimeUtils.getStringByFormat(userInfoEntity.getBirthday(),"yyyy年MM月dd日"));
        weixinEt.setText(userInfoEntity.getWechatNo());
        qqEt.setText(userInfoEntity.getQq());
        professionTv.setText(userInfoEntity.getWorkName());
        heightTv.setText(userInfoEntity.getSelfheight());
        weightTv.setText(userInfoEntity.getSelfweight());
        bustTv.setText(userInfoEntity.getSelfBust());
        cityTv.setText(userInfoEntity.getAppointCity());
        appointTv.setText(userInfoEntity.getAppointItem());
        exceptTv.setText(userInfoEntity.getExpectedItem());
        descEt.setText(userInfoEntity.getSelfDesc());

        // The bust row is hidden unless InfoUtil.getSex returns "2"; its text is still filled and
        // still sent on save.
        String sex = InfoUtil.getSex();
        if(!"2".equals(sex)){
            bustView.setVisibility(View.GONE);
        }
    }

    /**
     * 整理数据
     */
    private String handleOtherResultData(List<OtherItem> others){
        // Joins the names of selected items with "/" and removes the leading separator. With items
        // A, B, C where A and C are selected, the loop builds "/A/C" and the result is "A/C"; with
        // none selected it returns "".
        String result = "";
        for(int i=0;i<others.size();i++){
            OtherItem other = others.get(i);
            if(other.isSelect()){
                result = result + "/"+other.getName();
            }
        }
        if(result.startsWith("/")){
            result = result.replaceFirst("/","");
        }
        return result;
    }

    /**
     * Turns a server type code into a local key, appends the fetched items to the matching cache
     * and reopens the picker that asked for them. For example, type "3" maps to key 1, fills busts
     * and calls showBust again.
     */
    private void handleOtherData(List<OtherItem> others,String type){
        // An empty response leaves the cache empty and opens nothing, so the next tap on that row
        // fetches again.
        if(TextUtils.isEmpty(type)||ArrayUtil.isEmpty(others))return;
        int key=-1;
        switch (type){
            case "0"://职业
                key=4;
                break;
            case "1"://身高
                key=2;
                break;
            case "2"://体重
                key=3;
                break;
            case "3"://胸围
                key=1;
                break;
            case "4"://约会
                key=0;
                break;
        }
        // An unknown type leaves key at -1 and matches no case, so the data is dropped.
        switch (key){
            case 0:
                // The items themselves are stored, unlike the single-choice lists, so their select
                // flags can be changed by the dialog.
                appoints.addAll(others);
                showApponit();
                break;
            case 1:
                for(OtherItem other:others){
                    busts.add(other.getName());
                }
                showBust();
                break;
            case 2:
                for(OtherItem other:others){
                    heights.add(other.getName());
                }
                showHeight();
                break;
            case 3:
                for(OtherItem other:others){
                    weights.add(other.getName());
                }
                showWeight();
                break;
            case 4:
                for(OtherItem other:others){
                    works.add(other.getName());
                }
                showWorks();
                break;
        }
    }

    private void showApponit(){
        if(ArrayUtil.isEmpty(appoints)){
            loadOtherInfo("4");
            return;
        }
        // The count is recomputed on each opening because earlier dialog sessions may have changed
        // the select flags.
        num = 0;
        for(int i = 0;i<appoints.size();i++){
            OtherItem item = appoints.get(i);
            if(item.isSelect()){
                num++;
            }
        }
        // Passes the shared list, so choices made in the dialog change these same OtherItem
        // objects.
        new HopeSelectDialog(this,appoints,4,num).show();
    }

    private void showHope(){
        // Built from the resource ids only on the first opening; afterwards the same items and
        // their select flags are reused.
        if(ArrayUtil.isEmpty(hopeEntities)){
            for(int i=0;i<hopes.length;i++){
                OtherItem item = new OtherItem();
                item.setName(getString(hopes[i]));
                hopeEntities.add(item);
            }
        }

        num = 0;
        for(int i = 0;i<hopeEntities.size();i++){
            OtherItem item = hopeEntities.get(i);
            if(item.isSelect()){
                num++;
            }
        }
        // Type 5 is the value onEventMainThread maps back to the expectation field.
        new HopeSelectDialog(this,hopeEntities,5,num).show();
    }

    private void showBust(){
        if(ArrayUtil.isEmpty(busts)){
            loadOtherInfo("3");
            return;
        }
        // The current text is handed to the picker as its starting value; an empty field falls
        // back to the default below.
        String value = bustTv.getText().toString();
        if(TextUtils.isEmpty(value)){
            value = "15cm";
        }
        SingleOptionsPicker picker = new SingleOptionsPicker(this,getString(R.string.select_bust),value,busts,(options1,op2,op3,v)->{
            bustTv.setText(busts.get(options1));
        });
        picker.show();
    }

    private void showWeight(){
        if(ArrayUtil.isEmpty(weights)){
            loadOtherInfo("2");
            return;
        }
        // Same flow as showBust, with its own default for an empty field.
        String value = weightTv.getText().toString();
        if(TextUtils.isEmpty(value)){
            value = "60kg";
        }
        SingleOptionsPicker picker = new SingleOptionsPicker(this,getString(R.string.select_weight),value,weights,(options1,op2,op3,v)->{
            weightTv.setText(weights.get(options1));
        });
        picker.show();
    }

    private void showHeight(){
        if(ArrayUtil.isEmpty(heights)){
            loadOtherInfo("1");
            return;
        }
        // Same flow as showBust, with its own default for an empty field.
        String value = heightTv.getText().toString();
        if(TextUtils.isEmpty(value)){
            value = "175cm";
        }
        SingleOptionsPicker picker = new SingleOptionsPicker(this,getString(R.string.select_height),value,heights,(options1,op2,op3,v)->{
            heightTv.setText(heights.get(options1));
        });
        picker.show();
    }

    private void showWorks(){
        if(ArrayUtil.isEmpty(works)){
            loadOtherInfo("0");
            return;
        }
        // Unlike the other single pickers, no default is supplied, so an empty field passes an
        // empty string.
        String value = professionTv.getText().toString();
        SingleOptionsPicker picker = new SingleOptionsPicker(this,getString(R.string.select_work),value,works,(options1,op2,op3,v)->{
            professionTv.setText(works.get(options1));
        });
        picker.show();
    }

    private void prepareToSelect(){
        // requestEachCombined emits one result for all three permissions: granted only if every
        // one is granted, a rationale case if any was denied without "don't ask again", and
        // otherwise the settings dialog is shown.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                selectPhoto();
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.shortToast(this, "用户拒绝了权限无法完成");
            } else {
                PermissionDialog  permissionDialog = new PermissionDialog();
                permissionDialog.show(getSupportFragmentManager(),"");
            }
        });
    }

    /**
     * Exactly one image is allowed, from the gallery or the camera, cropped and compressed; the
     * result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    public void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)              // 是否裁剪
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .freeStyleCropEnabled(false)     // 裁剪框是否可拖拽
                .circleDimmedLayer(false)               //是否圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)
                //图片的压缩质量
                .cropCompressQuality(90)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The picker shows only year, month and day wheels with matching labels, runs as a dialog, and
     * writes to the birthday field only when a date is confirmed.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils.i(AppBaseActivity.class.getSimpleName(), "onTimeSelect");
                // Dates that fail DateTimeUtils.checkAdult are rejected with a toast and leave the
                // previous birthday in place.
                if(DateTimeUtils.checkAdult(date)){
                    birthdayTv.setText(DateTimeUtils.getStringByFormat(date,"yyyy年MM月dd日"));
                }else{
                    ToastUtils.shortToast(ModifyUserInfoActivity.this,"年龄不能小于18岁哦");
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                LogUtils.i(AppBaseActivity.class.getSimpleName(), "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setLabel("年", "月", "日", "", "", "")
                .addOnCancelClickListener(view -> {
                    LogUtils.i(AppBaseActivity.class.getSimpleName(), "onCancelClickListener");
                }).build();

        // The container spans the full width with no side margins and sits at the bottom, with a
        // slide animation and a light dim behind it.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * The picker is built before any data check, so the response handler in loadProvicesData can
     * set data on it and show it.
     */
    private void showAreaView() {
        if (areaPickerView == null) {
            initAreaView();
        }

        // If either list is empty the data is fetched and shown by the response handler, so this
        // method returns without showing anything.
        if (ArrayUtil.isEmpty(provices) || ArrayUtil.isEmpty(cities)) {
            loadProvicesData();
            return;
        }

        // The data is set again on each opening; both lists are only ever appended to after a
        // successful fetch.
        areaPickerView.setPicker(provices,cities);

        showDialogArea();
    }

    private void showDialogArea(){
        areaPickerView.show(cityTv);
    }

    /**
     * Fetches provinces with their child cities for the current token and opens the area picker
     * when data arrives.
     */
    private void loadProvicesData() {
        showProgressDialog(this, false);
        proviceSub = commonModel.getArea(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<List<ProvinceEntity>, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<List<ProvinceEntity>, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                super.onNext(response);
                // A null, failed or empty response leaves the lists empty, so the next tap fetches
                // again.
                if(response==null||!response.isOk())return;
                List<ProvinceEntity> allProvices = response.getData();
                if(ArrayUtil.isEmpty(allProvices))return;

                // One child list is added per province in the same order, which keeps the two
                // lists index-aligned.
                provices.addAll(allProvices);
                for(ProvinceEntity pro:provices){
                    cities.add(pro.getChildren());
                }

                areaPickerView.setPicker(provices,cities);

                showDialogArea();
            }
        });
        // A null subscription skips loadData, and in that case the progress dialog shown above is
        // not closed here.
        if (proviceSub != null) {
            loadData(proviceSub);
        }
    }

    /**
     * Builds the area picker with a custom layout whose buttons control it, plus bottom-sheet
     * styling for its dialog.
     */
    private void initAreaView() {
        areaPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Only the city name is stored: options1 picks the province and options2 the city
            // within it, so cities.get(2).get(0) is the first city of the third province.
            cityTv.setText(cities.get(options1).get(options2).getName());
        })
                .setLayoutRes(R.layout.dialog_city_select, v -> {
                    View cancelTv = v.findViewById(R.id.cancel);
                    View sureTv = v.findViewById(R.id.sure);
                    cancelTv.setOnClickListener(v1 -> {
                        areaPickerView.dismiss();
                    });
                    // returnData hands the current wheel positions to the select listener above,
                    // which writes the city field.
                    sureTv.setOnClickListener(v1 -> {
                        areaPickerView.dismiss();
                        areaPickerView.returnData();
                    });
                })
                .isDialog(true)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.5f)
                .setDividerColor(getResources().getColor(R.color.gray_29))
                .setTextColorCenter(getResources().getColor(R.color.folower_color))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setTitleSize((int)getResources().getDimension(R.dimen.x30))
                .setCyclic(false, false, false)
                .build();

        // Unlike the time picker, this container keeps side and bottom margins and uses its own
        // background.
        Dialog dialog = areaPickerView.getDialog();
        if(dialog!=null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = (int)getResources().getDimension(R.dimen.x32);
            params.rightMargin = (int)getResources().getDimension(R.dimen.x32);
            params.bottomMargin = (int)getResources().getDimension(R.dimen.x32);
            areaPickerView.getDialogContainerLayout().setLayoutParams(params);
            areaPickerView.getDialogContainerLayout().setBackgroundResource(R.drawable.follow_bg);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Requests the current user's details with app version and the stored coordinates, then fills
     * the form through refreshView.
     */
    private void obtainUserInfo(){
        showProgressDialog(this, true);
        subscription = ownImp.getOwnUserDetailByToken(InfoUtil.getToken(), PhoneUtil.getAppVersion(this), AppConfig.getLongitude(), AppConfig.getLatitude(), new BaseSubscriber<BaseResponse<UserM, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(ModifyUserInfoActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<UserM, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                // A null payload on success leaves userInfoEntity null, so the form stays empty
                // and prepareToUpload skips its stored-path comparison.
                if (response.isOk()) {
                    UserM userM = response.getData();
                    if(userM == null)return;
                    userInfoEntity = userM.getUserM();
                    refreshView();
                }else{
                    ToastUtils.shortToast(ModifyUserInfoActivity.this,""+response.getMsg());
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(String headPath,String birthdayTime,String fullname,String wecheatNo
        ,String qqNo,String appointCity,String workName,String expectedItem,String appointItem,
                String selfHeight,String selfWeight,String selfBust,String selfDesc){
        // The same subscription field is reused, so it now refers to the update request rather
        // than the profile request.
        showProgressDialog(this, true);
        subscription = ownImp.updateOwnUserInfo(InfoUtil.getToken(),headPath,birthdayTime,fullname,wecheatNo,qqNo,appointCity,workName,expectedItem,
                appointItem,selfHeight,selfWeight,selfBust,selfDesc, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(ModifyUserInfoActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                // On success the cached avatar URL and the chat profile are updated and the
                // picker's cache files are removed before the screen closes.
                if (response.isOk()) {
                    // A head path kept from refreshView may be relative; it is made absolute here
                    // before being cached and sent to the chat profile, matching the prefix used
                    // for new picks.
                    if(!TextUtils.isEmpty(headUrl)&&!headUrl.startsWith("http")){
                        headUrl = "http://images.example/" + headUrl;
                    }
                    InfoUtil.setHeadUrl(headUrl);
                    TimUtil.getInstance().updateProfile(headUrl,fullname);
                    PictureFileUtils.deleteCacheDirFile(ModifyUserInfoActivity.this);
                    finish();
                }
                // The server message is shown on both success and failure, since this line runs
                // whichever branch was taken.
                ToastUtils.shortToast(ModifyUserInfoActivity.this,""+response.getMsg());
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Fetches the option list for one type code and passes it to handleOtherData, which fills the
     * cache and reopens the picker that needed it.
     */
    private void loadOtherInfo(String type) {
        Subscription otherSetItem = ownImp.getOtherSetItem(InfoUtil.getToken(), type, new BaseSubscriber<BaseResponse<List<OtherItem>, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(ModifyUserInfoActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<List<OtherItem>, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    // The type captured from the argument tells handleOtherData which cache to
                    // fill.
                    handleOtherData(response.getData(), type);
                }
            }
        });
        if (otherSetItem != null) {
            // The progress dialog opens only once a subscription exists, and the callbacks above
            // close it.
            showProgressDialog(this, true);
            loadData(otherSetItem);
        }
    }
}
