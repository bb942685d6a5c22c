/*
 * Runs the feedback screen, where the user picks a feedback type from a popup, types a message and
 * may attach images. Tapping a grid tile opens a camera or gallery choice. The chosen file goes to
 * getQNTk, which fetches an upload token and domain, and then to upToQN, which uploads the file
 * and writes the resulting URL into imgsBeanList. The grid adapter reads imgsBeanList directly,
 * and the list is kept ending with a placeholder entry (img_id -1) that is drawn as the add-image
 * tile. On submit, onViewClicked checks the text and the type, joins the image URLs and passes the
 * content to FeedBack, which posts it.
 */
package com.bradevik.miliao.view.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.SensitiveBean;
import com.bradevik.miliao.bean.login.ImgsBean;
import com.bradevik.miliao.bean.login.QNBean;
import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.common.api.URLs;
import com.bradevik.miliao.common.base.BaseActivity;
import com.bradevik.miliao.common.base.BaseBean;
import com.bradevik.miliao.common.utils.GsonHelper;
import com.bradevik.miliao.common.utils.UIhelper;
import com.bradevik.miliao.common.widget.MyGridView;
import com.bradevik.miliao.textpic.Bimp;
import com.bradevik.miliao.textpic.ScreenUtil;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.utils.WeChatPresenter;
import com.bradevik.miliao.view.popwindows.FeedBack_PopupWindows;
import com.bradevik.miliao.view.popwindows.FeedBack_Success_Popwindows;
import com.bradevik.miliao.view.popwindows.PopupWindows;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Description 反馈界面
 */
public class FeedBackActivity extends BaseActivity {

  @BindView(R.id.activity_title_include_center_tv) TextView activityTitleIncludeCenterTv;///标题

  /**
   * Holds each inflated grid item view, keyed by its position; getView reuses these instead of
   * convertView, so a position keeps the same view for the life of the activity.
   */
  private final HashMap<Integer, View> viewMap = new HashMap<>();
  FeedBack_PopupWindows feedBack_popupWindows;
  @BindView(R.id.gridview) MyGridView noScrollgridview;
  GridAdapter adapter;
  private final List<ImgsBean> imgsBeanList = new ArrayList<>();
  /**
   * The tapped tile's img_id as a string, set before picking. The upload callback only fills the
   * list when this is "-1" (the placeholder tile), and then resets it to "".
   */
  private String imgId = "";
  @BindView(R.id.feed_layout) RelativeLayout feed_layout;
  @BindView(R.id.up_layout) LinearLayout up_layout;
  @BindView(R.id.type_tv) TextView type_tv;
  @BindView(R.id.report_edt) EditText report_edt;
  private String type_;
  /**
   * Domain prefix from the token response; upToQN prepends it to the returned key to build the
   * image URL.
   */
  private String mQNDomainUrl = "";
  FeedBack_Success_Popwindows feedBack_success_popwindows;

  /**
   * Words that block submission; stays null when no cached list exists or the cached response is
   * not a success.
   */
  private List<String> sensitiveRowsBeanList;
  BaseBean<SensitiveBean> sensitiveBeanBaseBean;
  /**
   * Comma-joined image URLs, rebuilt on each submit before FeedBack reads it.
   */
  private String imgs = "";

  @Override
  public void initData() {
    darkImmerseFontColor();
    activityTitleIncludeCenterTv.setText("提交反馈");
    adapter = new GridAdapter(this);
    noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    noScrollgridview.setAdapter(adapter);
    ImgsBean imgsBean = new ImgsBean();
    imgsBean.setImg("");
    imgsBean.setImg_id(-1);
    // Seeds the list with the placeholder entry so that the grid starts with just the add tile.
    imgsBeanList.add(imgsBean);
    adapter.update();
    // Every tile opens the same photo popup: type 1 takes a photo and type 2 picks a single
    // non-GIF image from the gallery. Both paths show the loading dialog and send only the first
    // item's path to getQNTk.
    noScrollgridview.setOnItemClickListener((parent, view, position, id) -> {
      PopupWindows popupWindows = new PopupWindows(FeedBackActivity.this, noScrollgridview, this);
      popupWindows.setHasDelete(false);
      popupWindows.setShowPhoto(type -> {
        // Captured when the option is chosen, before the asynchronous pick, because the upload
        // callback later decides from it whether to grow the list.
        imgId = "" + imgsBeanList.get(position).getImg_id();
        if (type == 1) {
          ImagePicker.takePhoto(FeedBackActivity.this, null, true, (ArrayList<ImageItem> items) -> {
            if (items.size() > 0) {
              UIhelper.showLoadingDialog(this);
              getQNTk(items.get(0).getPath());
            }
          });
        } else if(type == 2) {
          ImagePicker.withMulti(new WeChatPresenter()) // 设置presenter
              .setMaxCount(1)// 设置最大选择图片数目
              .setColumnCount(4)// 设置列数
              .mimeTypes(MimeType.ofImage())// 设置要加载的文件类型，可指定单一类型
              .filterMimeTypes(MimeType.GIF)// 设置要过滤掉的文件类型
              .showCamera(false)// 是否显示拍照按钮
              .setPreview(true)// 是否开启预览模式
              .setPreviewVideo(true)// 是否开启预览模式播放视频选项
              .setSinglePickImageOrVideoType(true)// 单选模式下图片还是视频二选一
              .setSinglePickWithAutoComplete(false)// 单选模式下预览界面是否显示完成按钮
              .setOriginal(false)// 是否开启原图选项
              .setDefaultOriginal(false)// 是否默认原图功能
              .setSelectMode(0)// 设置选择模式
              .setLastImageList(null)// 设置默认选中图片
              .setShieldList(null)// 设置屏蔽图片的id列表
              .pick(FeedBackActivity.this, (ArrayList<ImageItem> items) -> {
                if (items.size() > 0) {
                  UIhelper.showLoadingDialog(this);
                  getQNTk(items.get(0).getPath());
                }
              });
        }
      });
    });
    Bimp.setSelectMaxPhoto(1);
    // The sensitive-word response is read from shared preferences under "Sensitive" and parsed as
    // BaseBean<SensitiveBean>; its rows are only kept if the response is a success.
    String sensitive = Tools.getSharedPreferencesValues(AppContext.applicationContext, "Sensitive");
    if (!Tools.isEmpty(sensitive)) {
      Type type = new TypeToken<BaseBean<SensitiveBean>>() {
      }.getType();
      sensitiveBeanBaseBean = GsonHelper.gson.fromJson(sensitive, type);
      if (sensitiveBeanBaseBean.isSuccess()) {
        sensitiveRowsBeanList = sensitiveBeanBaseBean.getData().getRows();
      }
    }
  }

  /**
   * Fetches an upload token and domain first, then uploads the file. The loading dialog stays up
   * until the upload finishes, or until a non-success or failed token request is handled below.
   */
  private void getQNTk(final String fileCropUri) {
    HttpParams params = new HttpParams();
    Tools.getSign(params);
    OkGo.<String>post(URLs.GET_QIUNIU_PIC_TOKEN).params(params).execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        Type type = new TypeToken<BaseBean<QNBean>>() {
        }.getType();
        BaseBean<QNBean> qnBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
        if (qnBeanBaseBean.isSuccess()) {
          // Stored in a field before the upload starts because the upload callback runs later and
          // needs it to build the URL.
          mQNDomainUrl = qnBeanBaseBean.getData().getUrl();
          // The current millisecond time is used as the file name, so upToQN uploads under the key
          // "<millis>.jpg"; for example, 123456 gives 123456.jpg.
          upToQN(new File(fileCropUri), System.currentTimeMillis() + "", qnBeanBaseBean.getData().getToken());

        } else {
          // The dialog shown by the picker callback is closed here and in onError, because no
          // upload follows on these paths.
          UIhelper.stopLoadingDialog();
          Tools.showTip(FeedBackActivity.this, qnBeanBaseBean.getMsg());
        }
      }

      @Override public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
      }

      @Override public void onError(Response<String> response) {
        super.onError(response);
        UIhelper.stopLoadingDialog();
        Tools.showTip(FeedBackActivity.this, "网络错误，请重试");
      }
    });
  }

  /**
   * Uploads the file in 512 KB chunks over HTTPS, with a 10 s connect timeout and a 30 s response
   * timeout. The completion callback closes the loading dialog and, on success, adds the URL to
   * the grid.
   */
  private void upToQN(File file, final String photoStr, String token) {
    //初始化七牛上传
    // Each chunk is 512 * 1024 = 524288 bytes.
    Configuration config = new Configuration.Builder().chunkSize(512 * 1024)//分片上传时，每片的大小
        .connectTimeout(10)//链接超时（秒）
        .useHttps(true)//是否使用https上传域名
        .responseTimeout(30)//服务器响应超时（秒）
        .zone(FixedZone.zone0)//设置区域，指定不同区域的上传域名、备用域名、备用IP。
        .build();
    UploadManager uploadManager = new UploadManager(config);
    uploadManager.put(file, photoStr + ".jpg", token, (s, responseInfo, jsonObject) -> {
      UIhelper.stopLoadingDialog();
      if (responseInfo.isOK()) {
        Log.i("qiniu", "Upload Success");
        try {
          // The URL is the domain followed by the key returned by the server; for example, domain
          // D and key "5.jpg" give "D5.jpg".
          String data_url = mQNDomainUrl + jsonObject.getString("key");
          if (imgId.equals("-1")) {
            // Turns the placeholder into a real entry, with the current list size as its id, then
            // appends a fresh placeholder. For example, a list of [placeholder] becomes [id 1 with
            // url, placeholder], so the add tile stays last.
            imgsBeanList.get(imgsBeanList.size() - 1).setImg_id(imgsBeanList.size());
            imgsBeanList.get(imgsBeanList.size() - 1).setImg(data_url);
            ImgsBean imgsBean = new ImgsBean();
            imgsBean.setImg("");
            imgsBean.setImg_id(-1);
            imgsBeanList.add(imgsBean);
          }
          // Cleared so that a later upload does not reuse the old tile id.
          imgId = "";
          adapter.update();
          Log.e("QNUPUPUPUP", "最后上传文件路径：" + data_url);
        } catch (JSONException e) {
          // If the key cannot be read, the list is left unchanged; the dialog is already closed.
          e.printStackTrace();
        }
      } else {
        Log.i("qiniu", "Upload Fail");
        // On a failed upload the list is untouched and only a tip is shown.
        Tools.showTip(FeedBackActivity.this, "上传失败，请重试");
      }
      Log.i("qiniuInfo+++", s + ",\r\n " + responseInfo + ",\r\n " + jsonObject);
    }, null);
  }

  /**
   * Dispatches the back button, the type selector and the submit button.
   */
  @OnClick({ R.id.activity_title_include_left_iv, R.id.up_layout, R.id.affirm_tv }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.activity_title_include_left_iv:
        finish();
        break;
      case R.id.up_layout:
        // Opens the type popup below up_layout. The chosen type string is kept in type_, which
        // submit requires, and is also shown in type_tv.
        feedBack_popupWindows = new FeedBack_PopupWindows(this, feed_layout);
        showAsDropDown(feedBack_popupWindows, up_layout, 0, 0);
        feedBack_popupWindows.setPopOnClick(type -> {
          type_ = type;
          type_tv.setText(type);
          feedBack_popupWindows.dismiss();
        });
        break;
      case R.id.affirm_tv:
        String str = report_edt.getText().toString().trim();
        if (Tools.isEmpty(str)) {
          Toast.makeText(FeedBackActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
          return;
        }
        // Each listed word is checked as a substring of the trimmed text, and the first match
        // stops the submit.
        if (sensitiveRowsBeanList != null) {
          for (int a = 0; a < sensitiveRowsBeanList.size(); a++) {
            if (str.contains(sensitiveRowsBeanList.get(a))) {
              Toast.makeText(FeedBackActivity.this, "内容包含平台敏感词，请重新编辑!", Toast.LENGTH_SHORT).show();
              return;
            }
          }
        }
        // The checks run in order: empty text, then sensitive words, then missing type. Only the
        // first failure is reported.
        if (Tools.isEmpty(type_)) {
          Toast.makeText(FeedBackActivity.this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
          return;
        }
        imgs = "";
        // Skips the last entry, which is the placeholder. For example, URLs A and B plus the
        // placeholder give "A,B," and then "A,B"; with only the placeholder, imgs stays "".
        for (int b = 0; b < imgsBeanList.size() - 1; b++) {
          imgs = imgs + imgsBeanList.get(b).getImg() + ",";
        }
        if (imgs.length() > 0) {
          imgs = imgs.substring(0, imgs.length() - 1);
        }
        // The type is prefixed in brackets; for example, type "X" and text "hi" send "[X]hi".
        FeedBack("[" + type_ + "]" + str);
        break;
    }
  }

  /**
   * 反馈问题
   */
  private void FeedBack(String content) {
    HttpParams params = new HttpParams();
    params.put("content", content);
    params.put("type", 1);
    // imgs is only sent when it is longer than 5 characters, so an empty list adds no "imgs"
    // parameter.
    if (imgs.length() > 5) {
      params.put("imgs", imgs);
    }
    Tools.getSign(params);
    OkGo.<String>post(URLs.FEEDBACK).params(params).execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        Type type = new TypeToken<BaseBean>() {
        }.getType();
        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
        // Only a success response opens the success popup; its button dismisses the popup and
        // closes the activity. Any other response leaves the screen as it is.
        if (baseBean.isSuccess()) {
          feedBack_success_popwindows = new FeedBack_Success_Popwindows(FeedBackActivity.this, feed_layout);
          feedBack_success_popwindows.setFsPopListener(() -> {
            feedBack_success_popwindows.dismiss();
            FeedBackActivity.this.finish();
          });
        }
      }

      @Override public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
      }

      @Override public void onError(Response<String> response) {
        super.onError(response);
        Tools.showTip(FeedBackActivity.this, "网络错误，请重试");
      }
    });
  }

  /**
   * On API 24 and up, the popup height is set to the space between the anchor's visible bottom
   * edge and the screen bottom before showing it. For example, a screen 1920 px tall with the
   * anchor bottom at 600 gives 1320. Older versions show the popup with its own height.
   */
  public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Rect visibleFrame = new Rect();
      anchor.getGlobalVisibleRect(visibleFrame);
      int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
      pw.setHeight(height);
      pw.showAsDropDown(anchor, xoff, yoff);
    } else {
      pw.showAsDropDown(anchor, xoff, yoff);
    }
  }

  @Override public int addContentView() {
    return R.layout.feedbackactivity;
  }

  /**
   * Renders imgsBeanList, the outer activity's list, as grid tiles; the last position is always
   * drawn as the add tile.
   */
  public class GridAdapter extends BaseAdapter {
    private final LayoutInflater inflater; // 视图容器
    private boolean shape;

    public boolean isShape() {
      return shape;
    }

    public void setShape(boolean shape) {
      this.shape = shape;
    }

    GridAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    public void update() {
      this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return imgsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
      return imgsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      View view;
      // A cached view is used only when the map has a non-null entry for this position; otherwise
      // a new view is inflated and cached.
      if (viewMap.containsKey(position) && viewMap.get(position) != null) {
        view = viewMap.get(position);
        holder = (ViewHolder) view.getTag();
      } else {
        view = inflater.inflate(R.layout.item_published_grida, parent, false);
        holder = new ViewHolder();
        holder.image = view.findViewById(R.id.item_grida_image);
        holder.text_v = view.findViewById(R.id.text_v);
        view.setTag(holder);
        viewMap.put(position, view);
      }
      LinearLayout.LayoutParams layoutParams;
      // Each image is a quarter of the screen width wide and 60 px taller than that; for example,
      // a 1080 px screen gives 270 x 330.
      layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(FeedBackActivity.this) / 4, ScreenUtil.getScreenWidthPix(FeedBackActivity.this) / 4 + 60);
      // The last position gets the add icon, the "添加图片说明" label and a tile background.
      if (position == imgsBeanList.size() - 1) {
        holder.image.setImageResource(R.mipmap.txf);
        holder.text_v.setVisibility(View.VISIBLE);
        holder.text_v.setText("添加图片说明");
        view.setBackground(view.getContext().getResources().getDrawable(R.mipmap.kb));
      } else {
        holder.text_v.setVisibility(View.GONE);
        // Uploaded URLs are loaded through Glide, which uses txf as the placeholder and error
        // image; entries with an empty URL skip loading.
        if (!Tools.isEmpty(imgsBeanList.get(position).getImg())) {
          Glide.with(FeedBackActivity.this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.txf).error(R.mipmap.txf)).load(imgsBeanList.get(position).getImg()).into(holder.image);
        }
      }
      layoutParams.setMargins(3, 3, 3, 3);
      holder.image.setLayoutParams(layoutParams);
      return view;
    }

    public class ViewHolder {
      public ImageView image;
      public TextView text_v;
    }
  }
}
